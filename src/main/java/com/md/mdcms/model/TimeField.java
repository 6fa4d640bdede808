package com.md.mdcms.model;

/**
 * Holder of a time host field, intern HHMMSS.
 */
public class TimeField extends Field {

	private static final long serialVersionUID = 1L;
}
