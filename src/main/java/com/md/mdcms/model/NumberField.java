package com.md.mdcms.model;

/**
 * Holder of a numeric host field; the value is the decimal text of the number.
 */
public class NumberField extends Field {

	private static final long serialVersionUID = 1L;

	public void setValue(int number) {
		setValue(String.valueOf(number));
	}

	/**
	 * @return the value as a whole number, 0 when empty
	 */
	public int getNumber() {
		String number = getHtml().trim();
		return number.length() == 0 ? 0 : Integer.parseInt(number);
	}

	public void setNumber(int number) {
		setValue(number);
	}
}
