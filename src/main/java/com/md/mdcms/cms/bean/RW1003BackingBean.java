/*
 * Holds role, group and user text fields, a checkbox and two action fields for one row. It adds
 * two flags that tell a view whether the group or user value has HTML to show. The flags read the
 * fields directly, so mdgrp and mduser must be set, with non-null HTML, before the view asks.
 */
package com.md.mdcms.cms.bean;

import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.StringField;

public class RW1003BackingBean extends Bean {

    private static final long serialVersionUID = 1L;

    private StringField mdrole;
    private StringField mdgrpt;
    private CheckboxField gtreq;

    private StringField mdgrp;
    private StringField mduser;

    private StringField action1;
    private StringField action2;

    public RW1003BackingBean() {
        
    }
    
    public boolean isMdgrpMailRendered() {
        // True for any non-empty HTML, such as a group name; an empty string gives false.
        return !mdgrp.getHtml().equals("");
    }
    
    public boolean isMduserMailRendered() {
        // Same rule as the group flag, applied to mduser's HTML text.
        return !mduser.getHtml().equals("");
    }

    /**
     * The source goes only to the superclass constructor; the seven fields declared here start
     * null.
     */
    public RW1003BackingBean(RW1003BackingBean rw1003BackingBean) {
        
        super(rw1003BackingBean);
        
    }

    public StringField getMdrole() {
        return mdrole;
    }

    public void setMdrole(StringField mdrole) {
        this.mdrole = mdrole;
    }

    public StringField getMdgrpt() {
        return mdgrpt;
    }

    public void setMdgrpt(StringField mdgrpt) {
        this.mdgrpt = mdgrpt;
    }

    public CheckboxField getGtreq() {
        return gtreq;
    }

    public void setGtreq(CheckboxField gtreq) {
        this.gtreq = gtreq;
    }

    public StringField getMdgrp() {
        return mdgrp;
    }

    public void setMdgrp(StringField mdgrp) {
        this.mdgrp = mdgrp;
    }

    public StringField getMduser() {
        return mduser;
    }

    public void setMduser(StringField mduser) {
        this.mduser = mduser;
    }

    public StringField getAction1() {
        return action1;
    }

    public void setAction1(StringField action1) {
        this.action1 = action1;
    }

    public StringField getAction2() {
        return action2;
    }

    public void setAction2(StringField action2) {
        this.action2 = action2;
    }
}
