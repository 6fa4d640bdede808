package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * The statuses (list screen RW0911): a row click opens the status (RW0931), whose save returns here. The rows are
 * generic beans (fields by host name).
 */
@ManagedBean(name = RW0911BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0911BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	/** The id of this bean. */
	public static final String BEAN_NAME = "RW0911BackingBean";

	/**
	 * The holders are named like the SCREEN fields in lower case. create fills them through these
	 * setters, so renaming a property stops it being filled.
	 */
	private StringField mdsts;
	private StringField mddesc;
	private StringField mdsort;
	private StringField mdends;
	private StringField mdusep;
	private StringField mduset;

	/**
	 * Builds the screen from the host's last reply; without a signed-on user it goes to the login page.
	 */
	public RW0911BackingBeanManager() {
		super();
		// Without a job number, create is skipped and the browser is redirected to the login page
		// instead.
		if (loginCheckSuccessful()) {
			create();
		} else {
			gotoLogin();
		}
	}

	public StringField getMdsts() {
		return mdsts;
	}

	public void setMdsts(StringField mdsts) {
		this.mdsts = mdsts;
	}

	public StringField getMddesc() {
		return mddesc;
	}

	public void setMddesc(StringField mddesc) {
		this.mddesc = mddesc;
	}

	public StringField getMdsort() {
		return mdsort;
	}

	public void setMdsort(StringField mdsort) {
		this.mdsort = mdsort;
	}

	public StringField getMdends() {
		return mdends;
	}

	public void setMdends(StringField mdends) {
		this.mdends = mdends;
	}

	public StringField getMdusep() {
		return mdusep;
	}

	public void setMdusep(StringField mdusep) {
		this.mdusep = mdusep;
	}

	public StringField getMduset() {
		return mduset;
	}

	public void setMduset(StringField mduset) {
		this.mduset = mduset;
	}
}
