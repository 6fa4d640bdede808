/*
 * View-scoped JSF backing bean carrying eight StringField values, rowsel, orgsel and orgdft among
 * them, for the page to read and write through its accessors. On construction it calls create() if
 * the inherited login check succeeds and gotoLogin() otherwise, and no synchronization surrounds
 * that step. No accessor transforms its value: getters return the stored reference and setters
 * replace it, so each field is null until set.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * The page refers to this bean by the BEAN_NAME value, RW0929BackingBean, not by the class name.
 */
@ManagedBean(name = RW0929BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0929BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0929BackingBean";

	private StringField mdprjt;
	private StringField mdtdsc;
	private StringField rowsel;
	private StringField mdtskt;
	private StringField mddesc;
	private StringField mddftt;
	private StringField orgsel;
	private StringField orgdft;

	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0929BackingBeanManager() {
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

	public StringField getMdtdsc() {
		return mdtdsc;
	}

	public void setMdtdsc(StringField mdtdsc) {
		this.mdtdsc = mdtdsc;
	}

	public StringField getRowsel() {
		return rowsel;
	}

	public void setRowsel(StringField rowsel) {
		this.rowsel = rowsel;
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

	public StringField getMddftt() {
		return mddftt;
	}

	public void setMddftt(StringField mddftt) {
		this.mddftt = mddftt;
	}

	public StringField getOrgsel() {
		return orgsel;
	}

	public void setOrgsel(StringField orgsel) {
		this.orgsel = orgsel;
	}

	public StringField getOrgdft() {
		return orgdft;
	}

	public void setOrgdft(StringField orgdft) {
		this.orgdft = orgdft;
	}
}
