package com.md.mdcms.model;

import java.io.Serializable;

/**
 * Data of a select list (returned by ActionDependListBean.getSelectItemsData).
 */
public class SelectItemData implements Serializable {

	/**
	 * This version id is the class's only declared member.
	 */
	private static final long serialVersionUID = 1L;
}
