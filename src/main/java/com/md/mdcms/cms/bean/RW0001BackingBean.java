package com.md.mdcms.cms.bean;

import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.IconField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

/**
 * Row bean for page RW0001. It holds one field object per column and has plain getters and setters
 * with no logic of its own. Every field is null until its setter assigns it.
 */
public class RW0001BackingBean extends Bean {
	
	private static final long serialVersionUID = 1L;
	private StringField mdproj;
    private StringField mmdsc;
    private StringField mmprjt;
    private StringField mdagp;
    private StringField mmuser;
    private StringField mmassn;
    private NumberField mmpri;
    private StringField mmsts;
    private StringField mmodat;
    private StringField mmedat;
    private IconField url;
    private StringField urllnk;
    private NumberField mmtcnt;
    private NumberField links;
    private IconField attach;
	
	public RW0001BackingBean() {
	}

	/**
	 * Copying is left entirely to Bean's constructor; the fields declared here are not assigned by
	 * it.
	 */
	public RW0001BackingBean(RW0001BackingBean source) {
		super(source);
	}
    
	/**
	 * @return the mdproj
	 */
	public StringField getMdproj() {
		return mdproj;
	}
	/**
	 * @param mdproj the mdproj to set
	 */
	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}
	/**
	 * @return the mmdsc
	 */
	public StringField getMmdsc() {
		return mmdsc;
	}
	/**
	 * @param mmdsc the mmdsc to set
	 */
	public void setMmdsc(StringField mmdsc) {
		this.mmdsc = mmdsc;
	}
	/**
	 * @return the mmprjt
	 */
	public StringField getMmprjt() {
		return mmprjt;
	}
	/**
	 * @param mmprjt the mmprjt to set
	 */
	public void setMmprjt(StringField mmprjt) {
		this.mmprjt = mmprjt;
	}
	/**
	 * @return the mdagp
	 */
	public StringField getMdagp() {
		return mdagp;
	}
	/**
	 * @param mdagp the mdagp to set
	 */
	public void setMdagp(StringField mdagp) {
		this.mdagp = mdagp;
	}
	/**
	 * @return the mmuser
	 */
	public StringField getMmuser() {
		return mmuser;
	}
	/**
	 * @param mmuser the mmuser to set
	 */
	public void setMmuser(StringField mmuser) {
		this.mmuser = mmuser;
	}
	/**
	 * @return the mmassn
	 */
	public StringField getMmassn() {
		return mmassn;
	}
	/**
	 * @param mmassn the mmassn to set
	 */
	public void setMmassn(StringField mmassn) {
		this.mmassn = mmassn;
	}
	/**
	 * @return the mmpri
	 */
	public NumberField getMmpri() {
		return mmpri;
	}
	/**
	 * @param mmpri the mmpri to set
	 */
	public void setMmpri(NumberField mmpri) {
		this.mmpri = mmpri;
	}
	/**
	 * @return the mmsts
	 */
	public StringField getMmsts() {
		return mmsts;
	}
	/**
	 * @param mmsts the mmsts to set
	 */
	public void setMmsts(StringField mmsts) {
		this.mmsts = mmsts;
	}
	/**
	 * @return the mmodat
	 */
	public StringField getMmodat() {
		return mmodat;
	}
	/**
	 * @param mmodat the mmodat to set
	 */
	public void setMmodat(StringField mmodat) {
		this.mmodat = mmodat;
	}
	/**
	 * @return the mmedat
	 */
	public StringField getMmedat() {
		return mmedat;
	}
	/**
	 * @param mmedat the mmedat to set
	 */
	public void setMmedat(StringField mmedat) {
		this.mmedat = mmedat;
	}
	/**
	 * @return the url
	 */
	public IconField getUrl() {
		return url;
	}
	/**
	 * @param url the url to set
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
	 * @param urllnk the urllnk to set
	 */
	public void setUrllnk(StringField urllnk) {
		this.urllnk = urllnk;
	}
	/**
	 * @return the mmtcnt
	 */
	public NumberField getMmtcnt() {
		return mmtcnt;
	}
	/**
	 * @param mmtcnt the mmtcnt to set
	 */
	public void setMmtcnt(NumberField mmtcnt) {
		this.mmtcnt = mmtcnt;
	}
	/**
	 * @return the links
	 */
	public NumberField getLinks() {
		return links;
	}
	/**
	 * @param links the links to set
	 */
	public void setLinks(NumberField links) {
		this.links = links;
	}
	/**
	 * @return the attach
	 */
	public IconField getAttach() {
		return attach;
	}
	/**
	 * @param attach the attach to set
	 */
	public void setAttach(IconField attach) {
		this.attach = attach;
	}
	
	
	
}
