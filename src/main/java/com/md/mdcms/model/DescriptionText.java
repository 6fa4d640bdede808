package com.md.mdcms.model;

/**
 * One part of a text box sent to the host: its plain and its formatted text.
 */
public class DescriptionText {

	private final String mdlineConverted;
	private final String rtlineConverted;

	public DescriptionText(String mdlineConverted, String rtlineConverted) {
		this.mdlineConverted = mdlineConverted;
		this.rtlineConverted = rtlineConverted;
	}

	public String getMdlineConverted() {
		return mdlineConverted;
	}

	public String getRtlineConverted() {
		return rtlineConverted;
	}
}
