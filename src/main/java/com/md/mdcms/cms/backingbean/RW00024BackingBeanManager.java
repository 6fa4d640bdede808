package com.md.mdcms.cms.backingbean;

/**
 * Grid of the comments (SFLCMT) of a project or task.
 */
public class RW00024BackingBeanManager extends TextboxBackingBeanManager {

	private static final long serialVersionUID = 1L;

	public RW00024BackingBeanManager() {
		super();
	}

	/**
	 * The flag is passed to TextboxBackingBeanManager unchanged.
	 */
	public RW00024BackingBeanManager(boolean isCleanObject) {
		super(isCleanObject);
	}
}
