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

	/**
	 * @return the items chosen in a list of several choices, held comma separated in the value
	 */
	public String[] getValues() {
		return getHtml().length() == 0 ? new String[0] : getHtml().split(",");
	}

	public void setValues(String[] values) {
		setValue(String.join(",", values));
	}

	public int getMaxNumberOfItems() {
		return maxNumberOfItems;
	}

	public void setMaxNumberOfItems(int maxNumberOfItems) {
		this.maxNumberOfItems = maxNumberOfItems;
	}
}
