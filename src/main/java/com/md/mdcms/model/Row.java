package com.md.mdcms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One row of a grid container.
 */
@Root(name = "row", strict = false)
public class Row implements Serializable {

	private static final long serialVersionUID = 1L;

	@ElementList(inline = true, required = false, entry = "field")
	private List<Field> fields = new ArrayList<Field>();

	public List<Field> getFields() {
		return fields;
	}
}
