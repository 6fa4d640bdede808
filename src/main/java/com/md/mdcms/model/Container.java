package com.md.mdcms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A named part of an operation: GLOBAL, SCREEN, a grid (SFL...), BUTTONS or MESSAGES.
 */
@Root(name = "container", strict = false)
public class Container implements Serializable {

	private static final long serialVersionUID = 1L;

	@Attribute
	private String name;
	@ElementList(inline = true, required = false, entry = "field")
	private List<Field> fields = new ArrayList<Field>();
	@ElementList(inline = true, required = false, entry = "row")
	private List<Row> rows = new ArrayList<Row>();

	public Container() {
	}

	public Container(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return fields;
	}

	public List<Row> getRows() {
		if (rows == null) {
			rows = new ArrayList<Row>();
		}
		return rows;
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
	 * @return the value of the field, null when the container has no such field
	 */
	public String getFieldValue(String name) {
		Field field = getField(name);
		return field == null ? null : field.getValue();
	}

	/**
	 * Sets the value of the field, adding the field when it is missing.
	 */
	public void setContainerFieldValue(String name, String value) {
		Field field = getField(name);
		if (field == null) {
			addField(name, value);
		} else {
			field.setValue(value);
		}
	}
}
