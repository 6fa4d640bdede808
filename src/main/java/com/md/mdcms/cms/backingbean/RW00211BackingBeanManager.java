package com.md.mdcms.cms.backingbean;

/**
 * Grid of the log (SFLLOG) of a task.
 */
public class RW00211BackingBeanManager extends TextboxBackingBeanManager {

	private static final long serialVersionUID = 1L;

	public RW00211BackingBeanManager() {
		super();
	}

	/**
	 * The flag is passed to TextboxBackingBeanManager unchanged.
	 */
	public RW00211BackingBeanManager(boolean isCleanObject) {
		super(isCleanObject);
	}
}
