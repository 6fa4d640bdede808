/*
 * Backs a view-scoped JSF page. Construction runs a login check, then either the inherited create
 * step or gotoLogin. The page's values sit in StringField and NumberField holders reached through
 * getters and setters. An upload arrives through one of two holders, and each save action logs its
 * holder and then passes a SAVE press to the inherited btnPress.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.servlet.http.Part;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@ManagedBean(name = RW0005BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0005BackingBeanManager extends MdExportBackingBean {
	
	protected static final Logger LOG = LogManager.getLogger(RW0005BackingBeanManager.class);


	/**
	 * Version tag for Java serialization of this view-scoped bean.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String BEAN_NAME = "RW0005BackingBean";
	
	/**
	 * Tomahawk upload holder, set only through its setter and read here only by saveFileLink for
	 * logging.
	 */
	private UploadedFile uploadedFile;
	
	/**
	 * Servlet Part holder, set only through its setter and read here only by saveFileLink2 for
	 * logging.
	 */
	private Part file;
	
	private StringField mdproj;

	private NumberField mdtask;

	private NumberField mdstsk;

	private StringField mdsumm;
	
	private StringField mdflnk;
	
	private StringField mdulnk;

	private StringField mdlprj;

	private NumberField mdltsk;

	private NumberField mdlstk;
	
	/**
	 * Returns whatever btnPress gives for SAVE. When this is bound as an action, JSF uses that as
	 * the navigation outcome.
	 */
	public String saveFileLink() {
		LOG.info("uploaded file"+this.uploadedFile);
		return super.btnPress("SAVE");
	}
	
	public String saveFileLink2() {
		LOG.info("file"+this.file);
		return super.btnPress("SAVE");
	}

	/**
	 * Strips every double quote before storing, so "\"report.pdf\"" is stored as report.pdf. A
	 * null value leaves mdflnk unchanged, and mdflnk must already be set or the call throws
	 * NullPointerException.
	 */
	public void setMdflnkValue(String value) {
		LOG.debug("setMdflnkValue", value);
		if (value != null) {
			value = value.replaceAll("\"","");
			this.mdflnk.setValue(value);
		}
	}

	/**
	 * Reads through the holder, so it throws NullPointerException while mdflnk is still null.
	 */
	public String getMdflnkValue() {
		return this.mdflnk.getValue();
	}

	public RW0005BackingBeanManager() {
		// call the superclass constructor
		super();
		// Locking on the class object makes constructions of this bean run one at a time across
		// all sessions.
		synchronized (RW0005BackingBeanManager.class) {
			
			if (loginCheckSuccessful()) {
				create();
			} else {
				gotoLogin();
			}
			
			
		}
	}

	public UploadedFile getUploadedFile() {
		return uploadedFile;
	}

	public void setUploadedFile(UploadedFile uploadedFile) {
		this.uploadedFile = uploadedFile;
	}

	
	public Part getFile() {
		return file;
	}

	public void setFile(Part file) {
		this.file = file;
	}

	/**
	 * Overrides a superclass getter, so code in MdExportBackingBean calling getMdproj, getMdtask
	 * or getMdstsk receives this bean's own fields.
	 */
	@Override
	public StringField getMdproj() {
		return mdproj;
	}

	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}

	@Override
	public NumberField getMdtask() {
		return mdtask;
	}

	public void setMdtask(NumberField mdtask) {
		this.mdtask = mdtask;
	}

	@Override
	public NumberField getMdstsk() {
		return mdstsk;
	}

	public void setMdstsk(NumberField mdstsk) {
		this.mdstsk = mdstsk;
	}

	public StringField getMdsumm() {
		return mdsumm;
	}

	public void setMdsumm(StringField mdsumm) {
		this.mdsumm = mdsumm;
	}

	public StringField getMdflnk() {
		return mdflnk;
	}

	public void setMdflnk(StringField mdflnk) {
		this.mdflnk = mdflnk;
	}


	public StringField getMdulnk() {
		return mdulnk;
	}

	public void setMdulnk(StringField mdulnk) {
		this.mdulnk = mdulnk;
	}

	public StringField getMdlprj() {
		return mdlprj;
	}

	public void setMdlprj(StringField mdlprj) {
		this.mdlprj = mdlprj;
	}

	public NumberField getMdltsk() {
		return mdltsk;
	}

	public void setMdltsk(NumberField mdltsk) {
		this.mdltsk = mdltsk;
	}

	public NumberField getMdlstk() {
		return mdlstk;
	}

	/**
	 * Like every setter here, this replaces the holder object itself rather than its value, so a
	 * null argument leaves the field null.
	 */
	public void setMdlstk(NumberField mdlstk) {
		this.mdlstk = mdlstk;
	}




	
}
