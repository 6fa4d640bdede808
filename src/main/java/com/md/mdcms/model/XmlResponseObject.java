package com.md.mdcms.model;

/**
 * The text the host answered; it starts with "EXCEPTION" when the call failed.
 */
public class XmlResponseObject {

	private final String xmlResponseString;

	public XmlResponseObject(String xmlResponseString) {
		this.xmlResponseString = xmlResponseString;
	}

	public String getXmlResponseString() {
		return xmlResponseString;
	}
}
