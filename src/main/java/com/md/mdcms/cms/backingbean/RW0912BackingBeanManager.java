package com.md.mdcms.cms.backingbean;

/**
 * Grid of the custom fields (SFLFLD) of a project or task; rows are RW0912BackingBean.
 */
public class RW0912BackingBeanManager extends MdExportBackingBean {

	private static final long serialVersionUID = 1L;

	public RW0912BackingBeanManager() {
		super();
	}

	public RW0912BackingBeanManager(boolean isCleanObject) {
		super(isCleanObject);
	}
}
