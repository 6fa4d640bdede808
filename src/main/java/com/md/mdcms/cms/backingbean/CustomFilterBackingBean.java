package com.md.mdcms.cms.backingbean;

import com.md.mdcms.cms.bean.RW0912BackingBean;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class CustomFilterBackingBean.
 */
public class CustomFilterBackingBean extends MdBackingBean {

	/**
	 * Each selection is logged at debug level. The message string is built even when debug is off.
	 */
	protected static final Logger LOG = LogManager.getLogger(CustomFilterBackingBean.class);
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The custom field list 912. */
	public List<RW0912BackingBean> customFieldList912;

	/** The selected custom filter. */
	public RW0912BackingBean selectedCustomFilter;

	/**
	 * Gets the custom field list 912.
	 * 
	 * @return the custom field list 912
	 */
	public List<RW0912BackingBean> getCustomFieldList912() {
		return customFieldList912;
	}

	/**
	 * Sets the custom field list 912.
	 * 
	 * @param customFieldList912
	 *            the new custom field list 912
	 */
	public void setCustomFieldList912(List<RW0912BackingBean> customFieldList912) {
		this.customFieldList912 = customFieldList912;
	}

	/**
	 * Gets the selected custom filter.
	 * 
	 * @return the selected custom filter
	 */
	public RW0912BackingBean getSelectedCustomFilter() {
		return this.selectedCustomFilter;
	}

	/**
	 * Sets the selected custom filter.
	 * 
	 * @param selectedCustomFilter
	 *            the new selected custom filter
	 */
	public void setSelectedCustomFilter(RW0912BackingBean selectedCustomFilter) {
		LOG.debug("setSelectedCustomFilter: "+selectedCustomFilter);
		this.selectedCustomFilter = selectedCustomFilter;
	}
}
