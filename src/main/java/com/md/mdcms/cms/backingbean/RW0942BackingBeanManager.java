/*
 * View-scoped JSF bean for a page whose mdlvl choice depends on two other fields. Both the option
 * list and the display label for the selected level are looked up in the LvlListBean on every call
 * rather than kept. The getters for the list and the label read rlrloc and mdagp, so both must be
 * set before the page renders them. Construction calls create() after a passing login check and
 * gotoLogin() otherwise, with no lock. The remaining members are plain accessors.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.LvlListBean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.JsfSupporter;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.model.SelectItem;

@ManagedBean(name = RW0942BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0942BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	/** O ID deste bean. */
	public static final String BEAN_NAME = "RW0942BackingBean";

	private StringField mdagp;
	private StringField rlrloc;
	private StringField mdlvl;
	private StringField mdrfpa;
	private StringField mdnsts;
	private StringField mdfsts;
	private CheckboxField mdiprj;
	private CheckboxField mditsk;
	private CheckboxField mdistk;
	private CheckboxField mdmrg;
	private CheckboxField mdimed;
	private CheckboxField mdcsmm;
	private List<SelectItem> mdlvlList;

	public List<SelectItem> getMdlvlList()
	{
		// The list is rebuilt on each call from the current rlrloc and mdagp values and stored in
		// mdlvlList, overwriting anything setMdlvlList put there. For example, changing rlrloc
		// between two renders yields a different list on the second.
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean(LvlListBean.BEAN_NAME);
		mdlvlList = lvlListBean.getSelectItemsFor(rlrloc.getValue(), mdagp.getValue());
		return mdlvlList;
	}

	public String getMdlvlText()
	{
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean(LvlListBean.BEAN_NAME);
		// This overload receives the three StringField objects themselves rather than their values
		// and returns a single item for mdlvl. Its label is read directly, so the lookup must not
		// return null.
		SelectItem li = lvlListBean.getSelectItemsFor(rlrloc, mdagp, mdlvl);
		return li.getLabel();
	}
	
	/**
	 * Método de inicialização de classe para abrir o mapa diretamente. Previne o
	 * controlador JSF de chamar isto sem autenticação.
	 *
	 */
	public RW0942BackingBeanManager() {
		super();

		if (loginCheckSuccessful()) {
			create();
		} else {
			gotoLogin();
		}
	}

	public StringField getMdagp() {
		return mdagp;
	}

	public void setMdagp(StringField mdagp) {
		this.mdagp = mdagp;
	}

	public StringField getRlrloc() {
		return rlrloc;
	}

	public void setRlrloc(StringField rlrloc) {
		this.rlrloc = rlrloc;
	}

	public StringField getMdlvl() {
		return mdlvl;
	}

	public void setMdlvl(StringField mdlvl) {
		this.mdlvl = mdlvl;
	}

	public StringField getMdrfpa() {
		return mdrfpa;
	}

	public void setMdrfpa(StringField mdrfpa) {
		this.mdrfpa = mdrfpa;
	}

	public StringField getMdnsts() {
		return mdnsts;
	}

	public void setMdnsts(StringField mdnsts) {
		this.mdnsts = mdnsts;
	}

	public StringField getMdfsts() {
		return mdfsts;
	}

	public void setMdfsts(StringField mdfsts) {
		this.mdfsts = mdfsts;
	}

	public CheckboxField getMdiprj() {
		return mdiprj;
	}

	public void setMdiprj(CheckboxField mdiprj) {
		this.mdiprj = mdiprj;
	}

	public CheckboxField getMditsk() {
		return mditsk;
	}

	public void setMditsk(CheckboxField mditsk) {
		this.mditsk = mditsk;
	}

	public CheckboxField getMdistk() {
		return mdistk;
	}

	public void setMdistk(CheckboxField mdistk) {
		this.mdistk = mdistk;
	}

	public CheckboxField getMdmrg() {
		return mdmrg;
	}

	public void setMdmrg(CheckboxField mdmrg) {
		this.mdmrg = mdmrg;
	}

	public CheckboxField getMdimed() {
		return mdimed;
	}

	public void setMdimed(CheckboxField mdimed) {
		this.mdimed = mdimed;
	}

	public CheckboxField getMdcsmm() {
		return mdcsmm;
	}

	public void setMdcsmm(CheckboxField mdcsmm) {
		this.mdcsmm = mdcsmm;
	}

	/**
	 * A list stored here is replaced the next time getMdlvlList runs, so setting it does not
	 * change what the page displays.
	 */
	public void setMdlvlList(List<SelectItem> mdlvlList) {
		this.mdlvlList = mdlvlList;
	}
}
