/*
 * Turns an Operation into the XML text of a host request with Simple XML's Persister.
 */
package com.md.mdcms.xml;

import com.md.mdcms.model.Operation;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLStreamException;

import org.simpleframework.xml.core.Persister;

public class RequestXml implements Xml {

	/**
	 * Serializes the operation into the XML text sent to the host.
	 */
	public static String generateXmlRequestString(Operation operation) throws XMLStreamException, IOException {
		StringWriter writer = new StringWriter();
		try {
			new Persister().write(operation, writer);
		} catch (Exception e) {
			// Any serialization failure is rethrown as an IOException that keeps its cause.
			throw new IOException(e);
		}
		return writer.toString();
	}
}
