/*
 * View bean built on MdExportBackingBean, holding five StringField values and one NumberField for
 * the page to bind. Construction takes a lock on this class, then runs create() when the inherited
 * login check passes and gotoLogin() when it fails. All other members are plain accessors that
 * store and return the field references unchanged.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@ManagedBean(name = RW0938BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0938BackingBeanManager extends MdExportBackingBean {

	protected static final Logger LOG = LogManager.getLogger(RW0938BackingBeanManager.class);

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0938BackingBean";

	private StringField mdprjt;
	private StringField mdtskt;
	private StringField mdphas;
	private StringField mduser;
	/**
	 * mdsort is a NumberField here, whereas the RW0937 bean declares a field of the same name as a
	 * StringField, so the two pages cannot bind it the same way.
	 */
	private NumberField mdsort;
	private StringField mdcost;
	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0938BackingBeanManager() {
		super();

		synchronized (RW0938BackingBeanManager.class) {
			if (loginCheckSuccessful()) {
				create();
			} else {
				gotoLogin();
			}
		}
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

	public NumberField getMdsort() {
		return mdsort;
	}

	public void setMdsort(NumberField mdsort) {
		this.mdsort = mdsort;
	}

	public StringField getMdcost() {
		return mdcost;
	}

	public void setMdcost(StringField mdcost) {
		this.mdcost = mdcost;
	}

}
