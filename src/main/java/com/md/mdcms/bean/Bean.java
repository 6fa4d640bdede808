package com.md.mdcms.bean;

import com.md.mdcms.model.Field;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * A grid row: its number and its host fields, each by its name in fields and as a field holder property where the
 * row class has one.
 */
public class Bean implements Serializable {

	private static final long serialVersionUID = 1L;

	protected int rownr;
	protected Map<String, Field> fields = new LinkedHashMap<String, Field>();

	public Bean() {
	}

	/**
	 * Copies the properties of the source row.
	 */
	public Bean(Bean source) {
		try {
			PropertyUtils.copyProperties(this, source);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public int getRownr() {
		return rownr;
	}

	public void setRownr(int rownr) {
		this.rownr = rownr;
	}

	public Map<String, Field> getFields() {
		return fields;
	}

	public void setFields(Map<String, Field> fields) {
		this.fields = fields;
	}
}
