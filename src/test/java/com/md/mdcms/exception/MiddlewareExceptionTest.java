/*
 * Checks how MiddlewareException turns a severity string into a FacesMessage severity. Two-digit
 * host codes map by level, the toString of a Faces severity maps back to that severity, and other
 * text falls back to error.
 */
package com.md.mdcms.exception;

import static org.junit.Assert.assertEquals;

import javax.faces.application.FacesMessage;

import org.junit.Test;

public class MiddlewareExceptionTest {

	private static FacesMessage.Severity severity(Object as400severity) {
		// A Faces severity is passed by its toString, the same string route a host code takes.
		return new MiddlewareException("", as400severity == null ? null : as400severity.toString(), "m").getFacesSeverity();
	}

	@Test
	public void hostAndFacesSeveritiesMapToFacesSeverity() {
		assertEquals(FacesMessage.SEVERITY_INFO, severity("00"));
		assertEquals(FacesMessage.SEVERITY_WARN, severity("20"));
		assertEquals(FacesMessage.SEVERITY_ERROR, severity("30"));
		assertEquals(FacesMessage.SEVERITY_FATAL, severity("40"));
		assertEquals(FacesMessage.SEVERITY_ERROR, severity(FacesMessage.SEVERITY_ERROR));
		assertEquals(FacesMessage.SEVERITY_INFO, severity(FacesMessage.SEVERITY_INFO));
		assertEquals(FacesMessage.SEVERITY_ERROR, severity("x"));
	}
}
