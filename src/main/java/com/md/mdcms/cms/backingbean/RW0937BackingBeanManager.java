/*
 * List view bean built on CustomFilterBackingBean. The five f-prefixed StringField values are the
 * ones reset() clears, psort is a NumberField, and the md-prefixed fields are further text
 * bindings. reset() empties those five fields and then issues a REFRESH through btnPress, handing
 * its navigation outcome back to the page. Construction runs create() after a passing login check,
 * or gotoLogin() otherwise, while holding a lock.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.BaseBackingBean;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@ManagedBean(name = RW0937BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0937BackingBeanManager extends CustomFilterBackingBean {

	protected static final Logger LOG = LogManager.getLogger(RW0937BackingBeanManager.class);

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0937BackingBean";

	private StringField fprjt;
	private StringField ftskt;
	private StringField fphas;
	private StringField fuser;
	private StringField fcost;
	private NumberField psort;
	private StringField mdsort;
	private StringField mdprjt;
	private StringField mdtskt;
	private StringField mdphas;
	private StringField mduser;
	private StringField mdcost;
	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0937BackingBeanManager() {
		super();

		// The lock is BaseBackingBean.class rather than this class, so this construction contends
		// with any other code synchronized on that shared class object, not only with other
		// instances of this bean.
		synchronized (BaseBackingBean.class) {
			if (loginCheckSuccessful()) {
				create();
			} else {
				gotoLogin();
			}
		}
	}

	/**
	 * fcost, fphas, fprjt, ftskt and fuser must all be non-null here, or the first setter call
	 * that reaches a null field throws NullPointerException.
	 */
	public String reset() {
		fcost.setHtml("");
		fphas.setHtml("");
		fprjt.setHtml("");
		// ftskt is cleared through setValue, while the other four are cleared through setHtml.
		ftskt.setValue("");
		fuser.setHtml("");

		// The fields are emptied first so that the REFRESH request is handled with blank values in
		// them; the returned string is passed straight back as the action outcome.
		return btnPress("REFRESH");
	}
	public StringField getFprjt() {
		return fprjt;
	}

	public void setFprjt(StringField fprjt) {
		this.fprjt = fprjt;
	}

	public StringField getFtskt() {
		return ftskt;
	}

	public void setFtskt(StringField ftskt) {
		this.ftskt = ftskt;
	}

	public StringField getFphas() {
		return fphas;
	}

	public void setFphas(StringField fphas) {
		this.fphas = fphas;
	}

	public StringField getFuser() {
		return fuser;
	}

	public void setFuser(StringField fuser) {
		this.fuser = fuser;
	}

	public StringField getFcost() {
		return fcost;
	}

	public void setFcost(StringField fcost) {
		this.fcost = fcost;
	}

	public NumberField getPsort() {
		return psort;
	}

	public void setPsort(NumberField psort) {
		this.psort = psort;
	}

	public StringField getMdsort() {
		return mdsort;
	}

	public void setMdsort(StringField mdsort) {
		this.mdsort = mdsort;
	}

	public StringField getMdprjt() {
		return mdprjt;
	}

	public void setMdprjt(StringField mdprjt) {
		this.mdprjt = mdprjt;
	}

	public StringField getMdtskt() {
		return mdtskt;
	}

	public void setMdtskt(StringField mdtskt) {
		this.mdtskt = mdtskt;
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

	public StringField getMdcost() {
		return mdcost;
	}

	public void setMdcost(StringField mdcost) {
		this.mdcost = mdcost;
	}
}
