package com.md.mdcms.cms.backingbean;

/**
 * Grid of the dependencies (SFLTD) of a task.
 */
public class RW00214BackingBeanManager extends MdExportBackingBean {

	private static final long serialVersionUID = 1L;

	public RW00214BackingBeanManager() {
		super();
	}

	public RW00214BackingBeanManager(boolean isCleanObject) {
		super(isCleanObject);
	}
}
