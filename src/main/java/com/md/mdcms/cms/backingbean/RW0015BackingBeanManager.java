/*
 * Backs a view-scoped JSF page. Construction runs a login check, then either the inherited create
 * step or gotoLogin. After that, its fourteen fields are bound one by one through plain getters
 * and setters. mdtask and mdstsk are the only NumberField holders; every other field, mdhrsw and
 * mdcost included, is a StringField.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@ManagedBean(name = RW0015BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0015BackingBeanManager extends MdExportBackingBean {
	
	protected static final Logger LOG = LogManager.getLogger(RW0015BackingBeanManager.class);


	/**
	 * Version tag for Java serialization of this view-scoped bean.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String BEAN_NAME = "RW0015BackingBean";
	
	private StringField mddate;

	private StringField mdproj;

	private StringField mdprojd;

	/**
	 * NumberField, unlike the description-style fields around it, and returned through an override
	 * of the superclass getter.
	 */
	private NumberField mdtask;

	private StringField mdtaskd;	

	private NumberField mdstsk;	

	private StringField mdstskd;	

	private StringField mdphas;

	private StringField mduser;
	
	private StringField mduserd;
	
	private StringField mdhrsw;

	private StringField mdcmnt;

	private StringField mdcost;	

	private StringField mdcsta;	


	public RW0015BackingBeanManager() {
		// call the superclass constructor
		super();
		// Locking on the class object makes constructions of this bean run one at a time across
		// all sessions, so two views opening at once cannot overlap in the login check or create.
		synchronized (RW0015BackingBeanManager.class) {
			
			if (loginCheckSuccessful()) {
				create();
			} else {
				gotoLogin();
			}
			
			
		}
	}

	public StringField getMddate() {
		return mddate;
	}

	public void setMddate(StringField mddate) {
		this.mddate = mddate;
	}

	/**
	 * Overrides a superclass getter, so code in MdExportBackingBean calling getMdproj, getMdtask
	 * or getMdstsk receives this bean's own fields; the other getters here are not overrides.
	 */
	@Override
	public StringField getMdproj() {
		return mdproj;
	}

	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}

	public StringField getMdprojd() {
		return mdprojd;
	}

	public void setMdprojd(StringField mdprojd) {
		this.mdprojd = mdprojd;
	}

	@Override
	public NumberField getMdtask() {
		return mdtask;
	}

	public void setMdtask(NumberField mdtask) {
		this.mdtask = mdtask;
	}

	public StringField getMdtaskd() {
		return mdtaskd;
	}

	public void setMdtaskd(StringField mdtaskd) {
		this.mdtaskd = mdtaskd;
	}

	@Override
	public NumberField getMdstsk() {
		return mdstsk;
	}

	public void setMdstsk(NumberField mdstsk) {
		this.mdstsk = mdstsk;
	}

	public StringField getMdstskd() {
		return mdstskd;
	}

	public void setMdstskd(StringField mdstskd) {
		this.mdstskd = mdstskd;
	}

	public StringField getMdphas() {
		return mdphas;
	}

	public void setMdphas(StringField mdphas) {
		this.mdphas = mdphas;
	}

	public StringField getMduser() {
		return mduser;
	}

	public void setMduser(StringField mduser) {
		this.mduser = mduser;
	}

	public StringField getMduserd() {
		return mduserd;
	}

	public void setMduserd(StringField mduserd) {
		this.mduserd = mduserd;
	}

	/**
	 * Returns the holder itself, not its value, so callers must read or write through the
	 * StringField and must handle a holder that was never set.
	 */
	public StringField getMdhrsw() {
		return mdhrsw;
	}

	public void setMdhrsw(StringField mdhrsw) {
		this.mdhrsw = mdhrsw;
	}

	public StringField getMdcmnt() {
		return mdcmnt;
	}

	public void setMdcmnt(StringField mdcmnt) {
		this.mdcmnt = mdcmnt;
	}

	public StringField getMdcost() {
		return mdcost;
	}

	public void setMdcost(StringField mdcost) {
		this.mdcost = mdcost;
	}

	public StringField getMdcsta() {
		return mdcsta;
	}

	/**
	 * Like every setter here, this replaces the holder object rather than its value, so passing
	 * null leaves the field null and a later read through it fails.
	 */
	public void setMdcsta(StringField mdcsta) {
		this.mdcsta = mdcsta;
	}



	
}
