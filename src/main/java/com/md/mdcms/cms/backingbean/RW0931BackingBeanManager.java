/*
 * Backing bean for a JSF view that binds text fields, one NumberField and several CheckboxField
 * values, and adds one behaviour on top of the inherited button handling. btnbtnPress delegates to
 * linkBtnPress for the navigation outcome. Then, for a non-null outcome from a SAVE that leads to
 * RW0911, or from any SAVENEXT, it removes the MDSTAT list held by the listBean managed bean.
 * Construction locks this class and runs create() only when the login check passes, calling
 * gotoLogin() otherwise.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ListBean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.JsfSupporter;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean(name = RW0931BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0931BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0931BackingBean";
	private StringField mdsts;
	private StringField mddesc;
	private NumberField mdsort;
	private CheckboxField mdends;
	private CheckboxField mdusep;
	private CheckboxField mduset;
	private CheckboxField mdalwa;
	private CheckboxField mdalwm;
	private StringField mdgrpt;
	private StringField mdgtds;
	private CheckboxField alltrn;

	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0931BackingBeanManager() {
		super();
		synchronized (RW0931BackingBeanManager.class) {
			if (loginCheckSuccessful()) {
				create();
			} else {
				gotoLogin();
			}
		}

	}

	@Override
	public String btnbtnPress() {
		// startTime is an inherited field, set here to the current epoch milliseconds at the start
		// of the press.
		startTime = System.currentTimeMillis();
		// Obter paramentros submetidos ao servidor
		String requestcode = clickedButton;
		// The returned string is the JSF action outcome; null keeps the user on the current view
		// and also skips the cache removal below.
		String out = linkBtnPress();

		// Because && binds tighter than ||, the test reads: out is non-null and either the request
		// is SAVE with outcome RW0911, or the request is SAVENEXT with any outcome. For example,
		// SAVE returning RW0931 keeps the cache, while SAVENEXT returning RW0931 clears it.
		if (out != null
				&& (requestcode != null && requestcode.equals("SAVE") && out.equals("RW0911")
						|| requestcode != null && requestcode.equals("SAVENEXT"))) {
			ListBean listBean = (ListBean) JsfSupporter.findManagedBean("listBean");

			listBean.removeList("MDSTAT"); // Apagar a lista em cache para funções de pesquisa em termos
		}
		return out;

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

	public NumberField getMdsort() {
		return mdsort;
	}

	public void setMdsort(NumberField mdsort) {
		this.mdsort = mdsort;
	}

	public CheckboxField getMdends() {
		return mdends;
	}

	public void setMdends(CheckboxField mdends) {
		this.mdends = mdends;
	}

	public CheckboxField getMdusep() {
		return mdusep;
	}

	public void setMdusep(CheckboxField mdusep) {
		this.mdusep = mdusep;
	}

	public CheckboxField getMduset() {
		return mduset;
	}

	public void setMduset(CheckboxField mduset) {
		this.mduset = mduset;
	}

	public CheckboxField getMdalwa() {
		return mdalwa;
	}

	public void setMdalwa(CheckboxField mdalwa) {
		this.mdalwa = mdalwa;
	}

	public CheckboxField getMdalwm() {
		return mdalwm;
	}

	public void setMdalwm(CheckboxField mdalwm) {
		this.mdalwm = mdalwm;
	}

	public StringField getMdgrpt() {
		return mdgrpt;
	}

	public void setMdgrpt(StringField mdgrpt) {
		this.mdgrpt = mdgrpt;
	}

	public StringField getMdgtds() {
		return mdgtds;
	}

	public void setMdgtds(StringField mdgtds) {
		this.mdgtds = mdgtds;
	}

	public CheckboxField getAlltrn() {
		return alltrn;
	}

	public void setAlltrn(CheckboxField alltrn) {
		this.alltrn = alltrn;
	}
}
