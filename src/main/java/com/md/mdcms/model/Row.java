package com.md.mdcms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One row of a grid container: its fields by name.
 */
@Root(name = "row", strict = false)
public class Row implements Serializable {

	private static final long serialVersionUID = 1L;

	@ElementList(inline = true, required = false, entry = "field")
	private List<Field> fields = new ArrayList<Field>();

	public List<Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return fields;
	}

	public void addField(String name, String value) {
		getFields().add(new Field(name, value));
	}

	public Field getField(String name) {
		for (Field field : getFields()) {
			if (name.equals(field.getId())) {
				return field;
			}
		}
		return null;
	}

	/**
	 * @return the value of the field, null when there is no such field
	 */
	public String getFieldValue(String name) {
		Field field = getField(name);
		return field == null ? null : field.getValue();
	}
}
