/*
 * Holds ten StringField properties of the RW1003 screen in a bean that extends
 * CustomFieldBackingBeanManager, each exposed through a plain getter and setter pair. The class
 * adds no logic of its own: the fields start null and are filled only through the setters. Its
 * BEAN_NAME constant is the name of the bean. The mdproj accessors override members of the
 * superclass, so code working through the superclass type reads and writes this class's mdproj
 * field.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.StringField;

public class RW1003BackingBeanManager extends CustomFieldBackingBeanManager {

	private static final long serialVersionUID = 1L;
	public static final String BEAN_NAME = "RW1003BackingBean";
	private StringField urlpfx;
	private StringField mdproj;
	private StringField mmdsc;
	private StringField mdrole;
	private StringField mdgrpt;
	private StringField gtreq;
	private StringField mdgrp;
	private StringField mduser;
	private StringField action1;
	private StringField action2;

	public RW1003BackingBeanManager() {
		super();
	}

	public RW1003BackingBeanManager(boolean isCleanObject) {
		super(isCleanObject);
	}

	public StringField getUrlpfx() {
		return urlpfx;
	}

	public void setUrlpfx(StringField urlpfx) {
		this.urlpfx = urlpfx;
	}

	/**
	 * Overrides the superclass getter, so the superclass type returns this class's own mdproj
	 * rather than a field held above.
	 */
	@Override
	public StringField getMdproj() {
		return mdproj;
	}

	@Override
	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}

	public StringField getMmdsc() {
		return mmdsc;
	}

	public void setMmdsc(StringField mmdsc) {
		this.mmdsc = mmdsc;
	}

	public StringField getMdrole() {
		return mdrole;
	}

	public void setMdrole(StringField mdrole) {
		this.mdrole = mdrole;
	}

	public StringField getMdgrpt() {
		return mdgrpt;
	}

	public void setMdgrpt(StringField mdgrpt) {
		this.mdgrpt = mdgrpt;
	}

	public StringField getGtreq() {
		return gtreq;
	}

	public void setGtreq(StringField gtreq) {
		this.gtreq = gtreq;
	}

	public StringField getMdgrp() {
		return mdgrp;
	}

	public void setMdgrp(StringField mdgrp) {
		this.mdgrp = mdgrp;
	}

	public StringField getMduser() {
		return mduser;
	}

	public void setMduser(StringField mduser) {
		this.mduser = mduser;
	}

	public StringField getAction1() {
		return action1;
	}

	public void setAction1(StringField action1) {
		this.action1 = action1;
	}

	public StringField getAction2() {
		return action2;
	}

	public void setAction2(StringField action2) {
		this.action2 = action2;
	}

}
