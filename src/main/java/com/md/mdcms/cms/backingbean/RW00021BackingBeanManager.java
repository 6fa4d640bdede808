package com.md.mdcms.cms.backingbean;

/**
 * Grid of the log (SFLLOG) of a project.
 */
public class RW00021BackingBeanManager extends MdExportBackingBean {

	private static final long serialVersionUID = 1L;

	public RW00021BackingBeanManager() {
		super();
	}

	public RW00021BackingBeanManager(boolean isCleanObject) {
		super(isCleanObject);
	}
}
