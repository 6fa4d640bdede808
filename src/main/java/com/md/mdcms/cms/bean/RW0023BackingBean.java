/*
 * Holds the display fields of one row as StringField, NumberField and IconField objects, and adds
 * view helpers derived from them. The style helper parses the priority's HTML text. The
 * description helpers test the description for emptiness. The link helpers combine the reference
 * value with the link template held by the shared ApplicationConfigurationBean. Every field starts
 * null and is filled through its setter, so a helper's field must be set before a view calls it.
 */
package com.md.mdcms.cms.bean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.IconField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

public class RW0023BackingBean extends Bean implements IConstants {
	
	private static final long serialVersionUID = 1L;
	    
	private StringField mddued;
	/**
	 * getMdpriStyleClass parses the HTML text of this field as an integer.
	 */
	private StringField mdpri;
	private StringField mdproj;
	
	private NumberField mdtask;
	private NumberField mdstsk;
	private StringField mdtsks;
	
	private StringField mdtskt;
	private StringField mdiref;
	private StringField mddsc1;
	private StringField mdassn;
	private StringField mdodat;
	
	private NumberField links;
	private IconField url;
	private StringField urllnk;
	private IconField attach;
	
	public RW0023BackingBean() {
		
	}
	
	/**
	 * Only the superclass constructor receives the source; none of the fields declared here are
	 * assigned, so they stay null until set.
	 */
	public RW0023BackingBean(RW0023BackingBean rw0023BackingBean) {
		
		super(rw0023BackingBean);
		
	}
	
	// Priorities below 3 get the error style; unparsable values get none.
	public String getMdpriStyleClass() {
		// For example, "2" or "-1" yields "errors" and "3" or "7" yields "". " 2" with a space
		// fails Integer.valueOf and falls to the catch, as does a null mdpri.
		try {
			if(Integer.valueOf(mdpri.getHtml()) >= 3) {
				return "";	
			}
				return "errors";
}	catch(Exception exc) {
	
	
}
			return "";
		
}
	
	public boolean getMddscTextRendered() {
		// A null HTML value is not equal to "", so it counts as present and gives true.
		if (!"".equals(mddsc1.getHtml())) {
			return true;
		}
			return false;
	}

	public String getMddscText() {
		return mddsc1.getHtml();
	}
	
	public boolean getMdireflinkrendered() {
        // Tests the configured template, not this row's reference, so the answer is the same for
        // every row; a null template also gives true.
        if (!"".equals(ApplicationConfigurationBean.getInstance().getIreflink())) {
            return true;
        }
     return false;
	}
	
	public String getMdirefLink() {
		String irefValue = mdiref.getValue();
		String link = ApplicationConfigurationBean.getInstance().getIreflink();
		// replace swaps every "#iref#" in the template, so "ref=#iref#" with value 42 gives
		// "ref=42". With a null value the template comes back with the placeholder still in it.
		// Unlike the other helpers, this reads getValue, not getHtml.
		if(irefValue != null) {
			link = link.replace("#iref#", irefValue);
		}
		return link;
	}


	public StringField getMddued() {
		return mddued;
	}


	public void setMddued(StringField mddued) {
		this.mddued = mddued;
	}


	public StringField getMdpri() {
		return mdpri;
	}


	public void setMdpri(StringField mdpri) {
		this.mdpri = mdpri;
	}


	public StringField getMdproj() {
		return mdproj;
	}


	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}


	public NumberField getMdtask() {
		return mdtask;
	}


	public void setMdtask(NumberField mdtask) {
		this.mdtask = mdtask;
	}


	public NumberField getMdstsk() {
		return mdstsk;
	}


	public void setMdstsk(NumberField mdstsk) {
		this.mdstsk = mdstsk;
	}


	public StringField getMdtsks() {
		return mdtsks;
	}


	public void setMdtsks(StringField mdtsks) {
		this.mdtsks = mdtsks;
	}


	public StringField getMdtskt() {
		return mdtskt;
	}


	public void setMdtskt(StringField mdtskt) {
		this.mdtskt = mdtskt;
	}


	public StringField getMdiref() {
		return mdiref;
	}


	public void setMdiref(StringField mdiref) {
		this.mdiref = mdiref;
	}


	public StringField getMddsc1() {
		return mddsc1;
	}


	public void setMddsc1(StringField mddsc1) {
		this.mddsc1 = mddsc1;
	}


	public StringField getMdassn() {
		return mdassn;
	}


	public void setMdassn(StringField mdassn) {
		this.mdassn = mdassn;
	}


	public StringField getMdodat() {
		return mdodat;
	}


	public void setMdodat(StringField mdodat) {
		this.mdodat = mdodat;
	}


	public NumberField getLinks() {
		return links;
	}


	public void setLinks(NumberField links) {
		this.links = links;
	}


	public IconField getUrl() {
		return url;
	}


	public void setUrl(IconField url) {
		this.url = url;
	}


	public StringField getUrllnk() {
		return urllnk;
	}


	public void setUrllnk(StringField urllnk) {
		this.urllnk = urllnk;
	}


	public IconField getAttach() {
		return attach;
	}


	public void setAttach(IconField attach) {
		this.attach = attach;
	}

	
	
}
