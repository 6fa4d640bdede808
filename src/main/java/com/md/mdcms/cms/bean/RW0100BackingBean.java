/*
 * One row of a promotion-request grid. BaseBackingBean's fill sets each holder from the host field
 * with the same name in upper case, so MDRFP fills mdrfp. MdFunction.addFields sends each non-null
 * holder back under that name. getMdlvlText is a String property, not a field holder, so it is
 * only for display and never goes into a request.
 */
package com.md.mdcms.cms.bean;

import com.md.mdcms.backingbean.LvlListBean;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;
import com.md.mdcms.util.JsfSupporter;

/**
 * A promotion request of the calendar (RW0100).
 */
public class RW0100BackingBean extends Bean {

	private static final long serialVersionUID = 1L;
	/**
	 * The declared holder type decides what fill creates and copies the host field into: a
	 * NumberField, a StringField or a TimeField.
	 */
	private NumberField mdrfp;
	private StringField mdagp;
	private StringField rlrloc;
	private StringField mdlvl;
	private StringField mhsdat;
	private TimeField mhstim;
	private StringField mhrdat;
	private TimeField mhrtim;

	/**
	 * @return the label of the level in the level list
	 */
	public String getMdlvlText() {
		// The level list is looked up as a managed bean and asked for the entry of this location,
		// group and level. A holder the row's reply lacked is passed as null.
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean(LvlListBean.BEAN_NAME);
		return lvlListBean.getSelectItemsFor(rlrloc, mdagp, mdlvl).getLabel();
	}

	public NumberField getMdrfp() {
		return mdrfp;
	}

	public void setMdrfp(NumberField mdrfp) {
		this.mdrfp = mdrfp;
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

	public StringField getMhsdat() {
		return mhsdat;
	}

	public void setMhsdat(StringField mhsdat) {
		this.mhsdat = mhsdat;
	}

	public TimeField getMhstim() {
		return mhstim;
	}

	public void setMhstim(TimeField mhstim) {
		this.mhstim = mhstim;
	}

	public StringField getMhrdat() {
		return mhrdat;
	}

	public void setMhrdat(StringField mhrdat) {
		this.mhrdat = mhrdat;
	}

	public TimeField getMhrtim() {
		return mhrtim;
	}

	public void setMhrtim(TimeField mhrtim) {
		this.mhrtim = mhrtim;
	}
}
