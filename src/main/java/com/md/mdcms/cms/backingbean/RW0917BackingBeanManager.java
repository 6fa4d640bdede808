/*
 * Backing bean for one JSF view that holds seven StringField values for the page to read and write
 * through its getter and setter pairs. Construction runs under a lock on this class. When the
 * inherited login check passes, it first calls getMmprjt(true) on the listBean managed bean and
 * then calls create(). When the check fails, it calls gotoLogin() instead. Each field stays null
 * until its setter assigns it.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ListBean;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.JsfSupporter;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean(name = RW0917BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0917BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0917BackingBean";

	private StringField pprjt;
	private StringField mdprjt;
	private StringField mddesc;
	private StringField mdalwt;
	private StringField mdreqt;
	private StringField mdlreq;
	private StringField mddftt;

	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0917BackingBeanManager() {
		super();

		// Locking the class object means only one instance of this bean in the JVM can run this
		// check-and-create sequence at a time.
		synchronized (RW0917BackingBeanManager.class) {
			if (loginCheckSuccessful()) {
				ListBean listBean = (ListBean) JsfSupporter.findManagedBean("listBean");
				// The returned value is discarded, so the call is made only for its effect, and it
				// always runs before create().
				listBean.getMmprjt(true);
				create();
			} else {
				gotoLogin();
			}
		}
	}

	public StringField getPprjt() {
		return pprjt;
	}

	public void setPprjt(StringField pprjt) {
		this.pprjt = pprjt;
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

	public StringField getMdalwt() {
		return mdalwt;
	}

	public void setMdalwt(StringField mdalwt) {
		this.mdalwt = mdalwt;
	}

	public StringField getMdreqt() {
		return mdreqt;
	}

	public void setMdreqt(StringField mdreqt) {
		this.mdreqt = mdreqt;
	}

	public StringField getMdlreq() {
		return mdlreq;
	}

	public void setMdlreq(StringField mdlreq) {
		this.mdlreq = mdlreq;
	}

	public StringField getMddftt() {
		return mddftt;
	}

	public void setMddftt(StringField mddftt) {
		this.mddftt = mddftt;
	}
}
