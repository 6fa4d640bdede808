/*
 * Page bean that switches off the inherited isMdfldv flag on creation and keeps a reference to an
 * RWCBOXBackingBeanManager supplied through its setter.
 */
package com.md.mdcms.cms.bean;

import com.md.mdcms.cms.backingbean.RWCBOXBackingBeanManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RW0912BackingBean extends CustomBackingBean{
    
	protected static final Logger LOG = LogManager.getLogger(RW0912BackingBean.class);

    private static final long serialVersionUID = 1L;
    
    private RWCBOXBackingBeanManager rwcboxBackingBeanManager; 

    public RW0912BackingBean() {
	// Set here so every instance starts with the inherited flag false, whatever the superclass
	// leaves it as.
	isMdfldv = false;
    }

    public RWCBOXBackingBeanManager getRwcboxBackingBeanManager() {
	return rwcboxBackingBeanManager;
    }

    public void setRwcboxBackingBeanManager(RWCBOXBackingBeanManager rwcboxBackingBeanManager) {
	this.rwcboxBackingBeanManager = rwcboxBackingBeanManager;
    }

}
