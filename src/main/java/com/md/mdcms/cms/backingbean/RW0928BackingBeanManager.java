/*
 * View-scoped JSF backing bean whose state is two StringField values and seven CheckboxField
 * flags, exposed to the page as getter and setter pairs. Construction calls create() only when the
 * inherited login check passes and gotoLogin() when it does not, with no lock around the check.
 * Several names match fields in the RW0917 bean, but here mdalwt, mdreqt, mdlreq and mddftt are
 * CheckboxField rather than StringField, so the two pages cannot share bindings for them.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * View scope keeps one instance alive across postbacks of the same view, so the constructor and
 * its login check run once per view rather than once per request.
 */
@ManagedBean(name = RW0928BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0928BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0928BackingBean";

	private StringField mdprjt;
	private StringField mddesc;
	private CheckboxField mdalwt;
	private CheckboxField mdreqt;
	private CheckboxField mdlreq;
	private CheckboxField mddftt;
	private CheckboxField allfld;
	private CheckboxField alltrn;
	private CheckboxField alltyp;

	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0928BackingBeanManager() {
		super();
		if (loginCheckSuccessful()) {
			create();
		} else {
			gotoLogin();
		}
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

	public CheckboxField getAlltyp() {
		return alltyp;
	}

	public void setAlltyp(CheckboxField alltyp) {
		this.alltyp = alltyp;
	}
}
