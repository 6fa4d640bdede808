package com.md.mdcms.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A named part of an operation: GLOBAL, SCREEN, a grid (SFL...), BUTTONS or MESSAGES; its own fields and, for a
 * grid, its rows.
 */
@Root(name = "container", strict = false)
public class Container extends Row {

	private static final long serialVersionUID = 1L;

	@Attribute
	private String name;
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

	public List<Row> getRows() {
		if (rows == null) {
			rows = new ArrayList<Row>();
		}
		return rows;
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
