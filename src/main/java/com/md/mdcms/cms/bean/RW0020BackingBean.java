package com.md.mdcms.cms.bean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.IconField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

public class RW0020BackingBean extends Bean implements IConstants {

	private static final long serialVersionUID = 1L;
	private StringField mddued;
	private StringField mdpri;
	private NumberField mdtask;
	private NumberField mdstsk;
	private StringField mdtskt;
	private StringField mdtsks;
	private StringField mdassn;
	private StringField mdiref;
	private StringField mddsc1;
	private NumberField links;
	private IconField url;
	private StringField urllnk;
	private StringField mdodat;
	private IconField attach;
	
	public RW0020BackingBean() {
	}

	public RW0020BackingBean(RW0020BackingBean source) {
		super(source);
	}
	
	/**
	 * The text is styleclass ERRORS for priority lower than 3. 
	 * @return
	 */
	public String getMdpriStyleClass(){
		// Besides the documented rule, a null or non-numeric priority is caught and gets no style
		// class. For example, "1" gives "errors", while "5" and "x" give "".
		try {
			if(Integer.valueOf(mdpri.getHtml()) >= 3) {
				return "";
			}
			return "errors";
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * True for any html other than the empty string, including null.
	 */
	public boolean getMddscTextRendered() {
		if(!"".equals(mddsc1.getHtml())){
			return true;
		}
		return false;
	}
	
	public String getMddscText() {
		// Throws NullPointerException when mddsc1 is not set.
		return getMddsc1().getHtml();
	}
	
	
	/**
	 * The link is rendered whenever the configured ireflink is not the empty string. A null
	 * setting also counts as rendered.
	 */
	public boolean getMdireflinkrendered() {
		String iRefLink = ApplicationConfigurationBean.getInstance().getIreflink();
		boolean isIRefLink = false;
		if(!"".equals(iRefLink)){
			isIRefLink = true;
		}
		return isIRefLink;
	}
	
	/**
	 * Every "#iref#" in the configured template is replaced by the value, e.g. "ref-#iref#" with
	 * "42" gives "ref-42". A null value returns the template with the placeholder intact.
	 */
	public String getMdirefLink() {
		String irefValue = mdiref.getValue();
		String link = ApplicationConfigurationBean.getInstance().getIreflink();
		if(irefValue != null){
			link = link.replace("#iref#", irefValue);
		}
		return link;
	}

	/**
	 * @return the mddued
	 */
	public StringField getMddued() {
		return mddued;
	}

	/**
	 * @param mddued
	 *            the mddued to set
	 */
	public void setMddued(StringField mddued) {
		this.mddued = mddued;
	}

	/**
	 * @return the mdpri
	 */
	public StringField getMdpri() {
		return mdpri;
	}

	/**
	 * @param mdpri
	 *            the mdpri to set
	 */
	public void setMdpri(StringField mdpri) {
		this.mdpri = mdpri;
	}

	/**
	 * @return the mdtask
	 */
	public NumberField getMdtask() {
		return mdtask;
	}

	/**
	 * @param mdtask
	 *            the mdtask to set
	 */
	public void setMdtask(NumberField mdtask) {
		this.mdtask = mdtask;
	}

	/**
	 * @return the mdstsk
	 */
	public NumberField getMdstsk() {
		return mdstsk;
	}

	/**
	 * @param mdstsk
	 *            the mdstsk to set
	 */
	public void setMdstsk(NumberField mdstsk) {
		this.mdstsk = mdstsk;
	}

	/**
	 * @return the mdtskt
	 */
	public StringField getMdtskt() {
		return mdtskt;
	}

	/**
	 * @param mdtskt
	 *            the mdtskt to set
	 */
	public void setMdtskt(StringField mdtskt) {
		this.mdtskt = mdtskt;
	}

	/**
	 * @return the mdtsks
	 */
	public StringField getMdtsks() {
		return mdtsks;
	}

	/**
	 * @param mdtsks
	 *            the mdtsks to set
	 */
	public void setMdtsks(StringField mdtsks) {
		this.mdtsks = mdtsks;
	}

	/**
	 * @return the mdassn
	 */
	public StringField getMdassn() {
		return mdassn;
	}

	/**
	 * @param mdassn
	 *            the mdassn to set
	 */
	public void setMdassn(StringField mdassn) {
		this.mdassn = mdassn;
	}

	/**
	 * @return the mdiref
	 */
	public StringField getMdiref() {
		return mdiref;
	}

	/**
	 * @param mdiref
	 *            the mdiref to set
	 */
	public void setMdiref(StringField mdiref) {
		this.mdiref = mdiref;
	}

	/**
	 * @return the mddsc1
	 */
	public StringField getMddsc1() {
		return mddsc1;
	}

	/**
	 * @param mddsc1
	 *            the mddsc1 to set
	 */
	public void setMddsc1(StringField mddsc1) {
		this.mddsc1 = mddsc1;
	}

	/**
	 * @return the links
	 */
	public NumberField getLinks() {
		return links;
	}

	/**
	 * @param links
	 *            the links to set
	 */
	public void setLinks(NumberField links) {
		this.links = links;
	}

	/**
	 * @return the url
	 */
	public IconField getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(IconField url) {
		this.url = url;
	}

	/**
	 * @return the urllnk
	 */
	public StringField getUrllnk() {
		return urllnk;
	}

	/**
	 * @param urllnk
	 *            the urllnk to set
	 */
	public void setUrllnk(StringField urllnk) {
		this.urllnk = urllnk;
	}

	/**
	 * @return the mdodat
	 */
	public StringField getMdodat() {
		return mdodat;
	}

	/**
	 * @param mdodat
	 *            the mdodat to set
	 */
	public void setMdodat(StringField mdodat) {
		this.mdodat = mdodat;
	}

	/**
	 * @return the attach
	 */
	public IconField getAttach() {
		return attach;
	}

	/**
	 * @param attach
	 *            the attach to set
	 */
	public void setAttach(IconField attach) {
		this.attach = attach;
	}

}
