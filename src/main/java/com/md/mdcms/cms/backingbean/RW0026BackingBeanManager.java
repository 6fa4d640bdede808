package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class RW0026BackingBeanManager.
 */
@ManagedBean(name = "RW0026BackingBean")
@ViewScoped
public class RW0026BackingBeanManager extends MdExportBackingBean {
    
    /** The Constant LOG. */
    protected static final Logger LOG = LogManager.getLogger(RW0026BackingBeanManager.class);
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** The Constant BEAN_NAME. */
    public static final String BEAN_NAME = "RW0026BackingBean";
    /**
     * Value this screen hands to the parent export bean through getButtonsnottorender. It is the
     * only place this screen sets that value.
     */
    private static final String BUTTONSNOTTORENDER = "";
    
    /** The mdproj. */
    private StringField mdproj;
    
    /** The mmdsc. */
    private StringField mmdsc;

    /** The mdtask. */
    private NumberField mdtask;
    
    /** The mdtdsc. */
    private StringField mdtdsc;

    /** The mdstsk. */
    private NumberField mdstsk;
    
    /** The mdsdsc. */
    private StringField mdsdsc;

    /** The facod. */
    private StringField facod;
    
    /** The fuser. */
    private StringField fuser;
    
    /** The fmfld. */
    private StringField fmfld;
    
    /** The ftgtv. */
    private StringField ftgtv;
    
    /** The pdate. */
    private StringField pdate;
    
    /** The mddate. */
    private StringField mddate;

    /** The mdtime. */
    private StringField mdtime;
    
    /** The mduser. */
    private StringField mduser;
    
    /** The mdusrd. */
    private StringField mdusrd;
    
    /** The mdacod. */
    private StringField mdacod;
    
    /** The mdmfld. */
    private StringField mdmfld;
    
    /** The mdtgtv. */
    private StringField mdtgtv;
    
    /**
     * Overrides the parent so that the constant above is used for this screen.
     */
    @Override
	public String getButtonsnottorender() {
		return BUTTONSNOTTORENDER;
	}

    /**
     * Instantiates a new r w0026 backing bean manager.
     */
    public RW0026BackingBeanManager() {

        // create() runs only after a successful login check, and otherwise the user is sent to the
        // login page. This class has no constructor that skips the check.
        if (loginCheckSuccessful()) {
            create();
        } else {
            gotoLogin();
        }
    }

    // buttons
    /**
     * Reset.
     *
     * @return the string
     */
    public String reset() {
        // Only the four filter fields facod, fuser, fmfld and ftgtv are cleared, through setHtml,
        // before the refresh. pdate and the row fields keep their values.
        String emptyString = "";
        facod.setHtml(emptyString);
        fuser.setHtml(emptyString);
        fmfld.setHtml(emptyString);
        ftgtv.setHtml(emptyString);
        return btnPress("REFRESH");
    }

    /**
     * Overrides the parent getter so that it reads this screen's own mdproj field.
     */
    @Override
	public StringField getMdproj() {
		return mdproj;
	}
    
    /**
     * Sets the mdproj.
     *
     * @param mdproj the new mdproj
     */
    public void setMdproj(StringField mdproj) {
        this.mdproj = mdproj;
    }

    /**
     * Gets the mmdsc.
     *
     * @return the mmdsc
     */
    public StringField getMmdsc() {
        return mmdsc;
    }
    
    /**
     * Sets the mmdsc.
     *
     * @param mmdsc the new mmdsc
     */
    public void setMmdsc(StringField mmdsc) {
        this.mmdsc = mmdsc;
    }

    /**
     * Gets the mdtask.
     *
     * @return the mdtask
     */
    @Override
    public NumberField getMdtask() {
        return mdtask;
    }
    
    /**
     * Sets the mdtask.
     *
     * @param mdtask the new mdtask
     */
    public void setMdtask(NumberField mdtask) {
        this.mdtask = mdtask;
    }

    /**
     * Gets the mdtdsc.
     *
     * @return the mdtdsc
     */
    public StringField getMdtdsc() {
        return mdtdsc;
    }
    
    /**
     * Sets the mdtdsc.
     *
     * @param mdtdsc the new mdtdsc
     */
    public void setMdtdsc(StringField mdtdsc) {
        this.mdtdsc = mdtdsc;
    }

    /**
     * Gets the mdstsk.
     *
     * @return the mdstsk
     */
    @Override
    public NumberField getMdstsk() {
        // Overrides the parent getter with the NumberField kept in this class.
        return mdstsk;
    }
    
    /**
     * Sets the mdstsk.
     *
     * @param mdstsk the new mdstsk
     */
    public void setMdstsk(NumberField mdstsk) {
        this.mdstsk = mdstsk;
    }

    /**
     * Gets the mdsdsc.
     *
     * @return the mdsdsc
     */
    public StringField getMdsdsc() {
        return mdsdsc;
    }
    
    /**
     * Sets the mdsdsc.
     *
     * @param mdsdsc the new mdsdsc
     */
    public void setMdsdsc(StringField mdsdsc) {
        this.mdsdsc = mdsdsc;
    }

    /**
     * Gets the facod.
     *
     * @return the facod
     */
    public StringField getFacod() {
        return facod;
    }
    
    /**
     * Sets the facod.
     *
     * @param facod the new facod
     */
    public void setFacod(StringField facod) {
        this.facod = facod;
    }

    /**
     * Gets the fuser.
     *
     * @return the fuser
     */
    public StringField getFuser() {
        return fuser;
    }
    
    /**
     * Sets the fuser.
     *
     * @param fuser the new fuser
     */
    public void setFuser(StringField fuser) {
        this.fuser = fuser;
    }

    /**
     * Gets the fmfld.
     *
     * @return the fmfld
     */
    public StringField getFmfld() {
        return fmfld;
    }
    
    /**
     * Sets the fmfld.
     *
     * @param fmfld the new fmfld
     */
    public void setFmfld(StringField fmfld) {
        this.fmfld = fmfld;
    }

    /**
     * Gets the ftgtv.
     *
     * @return the ftgtv
     */
    public StringField getFtgtv() {
        return ftgtv;
    }
    
    /**
     * Sets the ftgtv.
     *
     * @param ftgtv the new ftgtv
     */
    public void setFtgtv(StringField ftgtv) {
        this.ftgtv = ftgtv;
    }

    /**
     * Gets the pdate. Reset does not clear it, unlike the four filter fields.
     */
    public StringField getPdate() {
        return pdate;
    }
    
    /**
     * Sets the pdate.
     */
    public void setPdate(StringField pdate) {
        this.pdate = pdate;
    }

    /**
     * Gets the mddate.
     *
     * @return the mddate
     */
    public StringField getMddate() {
        return mddate;
    }
    
    /**
     * Sets the mddate.
     *
     * @param mddate the new mddate
     */
    public void setMddate(StringField mddate) {
        this.mddate = mddate;
    }

    /**
     * Gets the mdtime.
     *
     * @return the mdtime
     */
    public StringField getMdtime() {
        return mdtime;
    }
    
    /**
     * Sets the mdtime.
     *
     * @param mdtime the new mdtime
     */
    public void setMdtime(StringField mdtime) {
        this.mdtime = mdtime;
    }

    /**
     * Gets the mduser.
     *
     * @return the mduser
     */
    public StringField getMduser() {
        return mduser;
    }
    
    /**
     * Sets the mduser.
     *
     * @param mduser the new mduser
     */
    public void setMduser(StringField mduser) {
        this.mduser = mduser;
    }

    /**
     * Gets the mdusrd.
     *
     * @return the mdusrd
     */
    public StringField getMdusrd() {
        return mdusrd;
    }
    
    /**
     * Sets the mdusrd.
     *
     * @param mdusrd the new mdusrd
     */
    public void setMdusrd(StringField mdusrd) {
        this.mdusrd = mdusrd;
    }

    /**
     * Gets the mdacod.
     *
     * @return the mdacod
     */
    public StringField getMdacod() {
        return mdacod;
    }
    
    /**
     * Sets the mdacod.
     *
     * @param mdacod the new mdacod
     */
    public void setMdacod(StringField mdacod) {
        this.mdacod = mdacod;
    }

    /**
     * Gets the mdmfld.
     *
     * @return the mdmfld
     */
    public StringField getMdmfld() {
        return mdmfld;
    }
    
    /**
     * Sets the mdmfld.
     *
     * @param mdmfld the new mdmfld
     */
    public void setMdmfld(StringField mdmfld) {
        this.mdmfld = mdmfld;
    }

    /**
     * Gets the mdtgtv.
     *
     * @return the mdtgtv
     */
    public StringField getMdtgtv() {
        return mdtgtv;
    }
    
    /**
     * Sets the mdtgtv.
     *
     * @param mdtgtv the new mdtgtv
     */
    public void setMdtgtv(StringField mdtgtv) {
        this.mdtgtv = mdtgtv;
    }

}
