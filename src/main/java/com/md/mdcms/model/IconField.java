package com.md.mdcms.model;

/**
 * Holder of a host field shown as an icon or link.
 */
public class IconField extends Field {

	private static final long serialVersionUID = 1L;
}
