/*
 * Holds a project text, a description and four checkbox fields for one row, with plain accessors
 * and no logic of its own; each field stays null until its setter runs.
 */
package com.md.mdcms.cms.bean;

import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.StringField;

public class RW0917BackingBean extends Bean {

	private static final long serialVersionUID = 1L;

	private StringField mdprjt;
	private StringField mddesc;

	private CheckboxField mdalwt;
	private CheckboxField mdreqt;
	private CheckboxField mdlreq;
	private CheckboxField mddftt;

	public RW0917BackingBean() {

	}

	/**
	 * Hands the source to the Bean constructor only; the six fields declared here are not assigned
	 * and start null.
	 */
	public RW0917BackingBean(RW0917BackingBean source) {

		super(source);

	}

	public StringField getMdprjt() {
		return mdprjt;
	}

	public void setMdprjt(StringField mdprjt) {
		this.mdprjt = mdprjt;
	}

	public StringField getMddesc() {
		return mddesc;
	}

	public void setMddesc(StringField mddesc) {
		this.mddesc = mddesc;
	}

	public CheckboxField getMdalwt() {
		return mdalwt;
	}

	public void setMdalwt(CheckboxField mdalwt) {
		this.mdalwt = mdalwt;
	}

	public CheckboxField getMdreqt() {
		return mdreqt;
	}

	public void setMdreqt(CheckboxField mdreqt) {
		this.mdreqt = mdreqt;
	}

	public CheckboxField getMdlreq() {
		return mdlreq;
	}

	public void setMdlreq(CheckboxField mdlreq) {
		this.mdlreq = mdlreq;
	}

	public CheckboxField getMddftt() {
		return mddftt;
	}

	public void setMddftt(CheckboxField mddftt) {
		this.mddftt = mddftt;
	}

}
