package com.md.mdcms.model;

/**
 * Holder of an alphanumeric host field.
 */
public class StringField extends Field {

	private static final long serialVersionUID = 1L;

	private int maxNumberOfItems;

	public StringField() {
	}

	public StringField(String id, String value) {
		super(id, value);
	}

	public void setValue(Object value) {
		setValue(value == null ? null : value.toString());
	}

	public int getMaxNumberOfItems() {
		return maxNumberOfItems;
	}

	public void setMaxNumberOfItems(int maxNumberOfItems) {
		this.maxNumberOfItems = maxNumberOfItems;
	}
}
