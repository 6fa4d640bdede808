package com.md.mdcms.model;

/**
 * Holder of a date host field, intern yyyyMMdd.
 */
public class DateField extends Field {

	private static final long serialVersionUID = 1L;
}
