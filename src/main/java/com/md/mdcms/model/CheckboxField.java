package com.md.mdcms.model;

/**
 * Holder of a yes/no host field; the value is "true" or "false".
 */
public class CheckboxField extends Field {

	private static final long serialVersionUID = 1L;

	public void setValue(boolean selected) {
		setValue(String.valueOf(selected));
	}

	public boolean isSelected() {
		return "true".equals(getValue());
	}

	public void setSelected(boolean selected) {
		setValue(selected);
	}
}
