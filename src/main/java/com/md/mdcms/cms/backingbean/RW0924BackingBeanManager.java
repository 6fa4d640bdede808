/*
 * View-scoped JSF backing bean holding two StringField values and nine CheckboxField flags that
 * the page binds to by name through the getter and setter pairs. The constructor gates creation on
 * the inherited login check: create() runs only after the check succeeds, and gotoLogin() is
 * called otherwise. Unlike the RW0917, RW0931, RW0937 and RW0938 beans, this one does not wrap the
 * check in a synchronized block, so concurrent constructions may run it in parallel. Each field is
 * null until assigned through its setter.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * The BEAN_NAME constant supplies the managed-bean name, so EL expressions and findManagedBean
 * lookups must use that string rather than the class name.
 */
@ManagedBean(name = RW0924BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0924BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0924BackingBean";

	private StringField mdtskt;
	private StringField mddesc;
	private CheckboxField mdlreq;
	private CheckboxField mdalwc;
	private CheckboxField mdjiri;
	private CheckboxField mdjire;
	private CheckboxField mdsnoi;
	private CheckboxField mdsnoe;
	private CheckboxField allfld;
	private CheckboxField alltrn;
	private CheckboxField allptt;

	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0924BackingBeanManager() {
		super();
		// The check runs only after super() has completed; when it fails, create() is skipped and
		// only gotoLogin() is invoked.
		if (loginCheckSuccessful()) {
			create();
		} else {
			gotoLogin();
		}
	}

	public StringField getMdtskt() {
		return mdtskt;
	}

	public void setMdtskt(StringField mdtskt) {
		this.mdtskt = mdtskt;
	}

	public StringField getMddesc() {
		return mddesc;
	}

	public void setMddesc(StringField mddesc) {
		this.mddesc = mddesc;
	}

	public CheckboxField getMdlreq() {
		return mdlreq;
	}

	public void setMdlreq(CheckboxField mdlreq) {
		this.mdlreq = mdlreq;
	}

	public CheckboxField getMdalwc() {
		return mdalwc;
	}

	public void setMdalwc(CheckboxField mdalwc) {
		this.mdalwc = mdalwc;
	}

	public CheckboxField getMdjiri() {
		return mdjiri;
	}

	public void setMdjiri(CheckboxField mdjiri) {
		this.mdjiri = mdjiri;
	}

	public CheckboxField getMdjire() {
		return mdjire;
	}

	public void setMdjire(CheckboxField mdjire) {
		this.mdjire = mdjire;
	}

	public CheckboxField getMdsnoi() {
		return mdsnoi;
	}

	public void setMdsnoi(CheckboxField mdsnoi) {
		this.mdsnoi = mdsnoi;
	}

	public CheckboxField getMdsnoe() {
		return mdsnoe;
	}

	public void setMdsnoe(CheckboxField mdsnoe) {
		this.mdsnoe = mdsnoe;
	}

	public CheckboxField getAllfld() {
		return allfld;
	}

	public void setAllfld(CheckboxField allfld) {
		this.allfld = allfld;
	}

	public CheckboxField getAlltrn() {
		return alltrn;
	}

	public void setAlltrn(CheckboxField alltrn) {
		this.alltrn = alltrn;
	}

	public CheckboxField getAllptt() {
		return allptt;
	}

	public void setAllptt(CheckboxField allptt) {
		this.allptt = allptt;
	}
}
