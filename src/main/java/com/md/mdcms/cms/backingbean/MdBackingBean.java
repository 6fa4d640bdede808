package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.BaseBackingBean;

/**
 * Base of the MDCMS screen managers.
 */
public abstract class MdBackingBean extends BaseBackingBean {

	private static final long serialVersionUID = 1L;
}
