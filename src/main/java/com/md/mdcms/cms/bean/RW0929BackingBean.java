/*
 * Row bean built on CustomBackingBean that holds a selection checkbox, a task text, a description
 * and three further checkbox fields, with accessors only.
 */
package com.md.mdcms.cms.bean;

import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.StringField;

public class RW0929BackingBean extends CustomBackingBean {

    private static final long serialVersionUID = 1L;

    private CheckboxField rowsel;
    private StringField mdtskt;
    private StringField mddesc;
    private CheckboxField mddftt;
    private CheckboxField orgsel;
    private CheckboxField orgdft;

    public RW0929BackingBean() {
        
    }

    /**
     * Only the superclass receives the source; the fields declared here are left null.
     */
    public RW0929BackingBean(RW0929BackingBean source) {
        
        super(source);
        
    }

    public CheckboxField getRowsel() {
        return rowsel;
    }

    public void setRowsel(CheckboxField rowsel) {
        this.rowsel = rowsel;
    }

    public StringField getMdtskt() {
        return mdtskt;
    }

    public void setMdtskt(StringField mdtskt) {
        this.mdtskt = mdtskt;
    }

	/**
	 * Overriding binds the getter and setter to this class's own mddesc field, so callers holding
	 * a CustomBackingBean reference read and write that field as well.
	 */
	@Override
	public StringField getMddesc() {
		return mddesc;
	}

	@Override
	public void setMddesc(StringField mddesc) {
		this.mddesc = mddesc;
	}

    public CheckboxField getMddftt() {
        return mddftt;
    }

    public void setMddftt(CheckboxField mddftt) {
        this.mddftt = mddftt;
    }

    public CheckboxField getOrgsel() {
        return orgsel;
    }

    public void setOrgsel(CheckboxField orgsel) {
        this.orgsel = orgsel;
    }

    public CheckboxField getOrgdft() {
        return orgdft;
    }

    public void setOrgdft(CheckboxField orgdft) {
        this.orgdft = orgdft;
    }
}
