/*
 * Turns an XML response, given as a string or a byte stream, into an Operation using a Simple XML
 * Persister. Both overloads return null instead of throwing when reading fails.
 */
package com.md.mdcms.xml;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.exception.MiddlewareException;
import com.md.mdcms.model.Operation;

import java.io.ByteArrayInputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ResponseXml implements Xml {
	
	protected final static Logger LOG = LogManager.getLogger(ResponseXml.class);
	
	public static Operation generateOperation(String xmlResponseString ) {
		Operation operation = null;
		Serializer serializer = new Persister();
		
		try {
			//Deserializes an object from the XML string and returns it 
			operation = serializer.read(Operation.class, xmlResponseString);
		} catch (Exception e) {
			LOG.fatal(e);
			
			// The message joins the exception's localized message and its cause with a slash,
			// under code "40", and is added to the user bean for later reporting.
			MiddlewareException ex = new MiddlewareException("","40",
					"Fatal Error in serializer.read " + e.getLocalizedMessage() + "/" + e.getCause());
			ApplicationHelper.getUserBean().addException(ex);
			
			return null;
		}
		
		return operation;
	}
	
	/**
	 * Unlike the string overload, a failure here is only logged, so nothing is added to the user
	 * bean.
	 */
	public static Operation generateOperation(ByteArrayInputStream xmlResponseStream) {
		Serializer serializer = new Persister();
		Operation operation;
		
		try {
			// Deserializes an object from the XML stream and returns it 
			operation = serializer.read(Operation.class, xmlResponseStream);
		} catch (Exception e) {
			LOG.fatal(e);
			return null;
		}
		
		return operation;
	}

}
