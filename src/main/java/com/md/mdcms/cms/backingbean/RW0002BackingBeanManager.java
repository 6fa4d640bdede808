/*
 * A view-scoped JSF bean that builds one screen out of several child grid managers on top of the
 * inherited custom-field handling. The constructor holds a lock on this class while it checks the
 * login. It then creates the four child managers, registers them in the inherited grids map under
 * fixed keys, sets the multi-grid and rich-text modes and calls create(). Finally it fills midfun
 * from the response state and runs the text-box calls. Button and link actions pass straight to
 * the superclass. Attachment upload and delete save the text fields first, and the many field
 * accessors exist for page binding.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.IBackingBean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;

import java.util.Hashtable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@ManagedBean(name = RW0002BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0002BackingBeanManager extends CustomFieldBackingBeanManager {

	protected static final Log LOG = LogFactory.getLog(RW0002BackingBeanManager.class);

	private static final long serialVersionUID = 1L;

	public static final String BEAN_NAME = "RW0002BackingBean";

	/**
	 * Comma-separated button codes returned by getButtonsnottorender; the superclass receives this
	 * exact string, so adding or removing a code is the only change needed here.
	 */
	private static final String BUTTONSNOTTORENDER = "ADDATT,MAIL,ADDCMT,ADDUSRS,DEFAULT,FULLHIST"; 

	/**
	 * These child managers are created in initBackingBeans and also stored in the grids map, so
	 * replacing one through its setter changes this field but not the map entry.
	 */
	private IBackingBean rw1003BackingBeanManager;
	private IBackingBean rw00021BackingBeanManager;
	private IBackingBean rw00024BackingBeanManager;
	/**
	 * Page-bound fields filled through the setters below; mmuser, mmagrp and mmassn also feed the
	 * mail-link rendering checks.
	 */
	private StringField mmprjt;
	private StringField mdagp;
	private StringField mmdsc;
	private StringField mmuser;
	private StringField usudsc;
	private StringField mmodat;
	private TimeField mmotim;
	private StringField mmedat;
	private StringField mmpri;
	private StringField mmsts;
	private StringField mmagrp;
	private StringField mmagds;
	private StringField mmassn;
	private StringField usadsc;
	private StringField grptitle;
	private StringField atttitle;
	private StringField cmttitle;
	private StringField logtitle;
	private StringField urlpfx;
	private CheckboxField cpytsk;
	private StringField attdir;
	private CheckboxField crtdir;
	private StringField mmhrse;
	private StringField mmhrsa;
	private StringField mmcste;
	private StringField mmcsta;
	private NumberField mmtcnt;
	private StringField mmthre;
	private StringField mmthra;
	private StringField mmtcse;
	private StringField mmtcsa;
	private NumberField mmstcn;
	private StringField mmsthe;
	private StringField mmstha;
	private StringField mmstce;
	private StringField mmstca;
	private StringField plinks;
	
	/**
	 * uploadedFile is handed to the inherited upload in uploadAttachment, while fileNameToDelete
	 * and fileNameToOpen are only stored and returned by this class.
	 */
	private UploadedFile uploadedFile;
	private String fileNameToDelete;
	private String fileNameToOpen;
	
	/**
	 * Passed alongside uploadedFile to the inherited upload call.
	 */
	private StringField newatt;	


	@Override
	public String getButtonsnottorender() {		
		return BUTTONSNOTTORENDER;
	}
	
	@Override
	public String browse() {
		return super.browse();
	}

	@Override
	public String btnPress() {
		
		return super.btnPress();
	}

	@Override
	public String linklistBtnPress() {
		
		return super.linklistBtnPress();
	}

	/**
	 * Sends the double-button action down the link-button path instead of the superclass
	 * btnbtnPress, so both actions behave the same.
	 */
	@Override
	public String btnbtnPress() {
		return linkBtnPress();
	}

	@Override
	public String linkBtnPress() {
		return super.linkBtnPress();
	}

	/**
	 * rw0912BackingBeanManager and grids are inherited fields; only the rw0912 manager is built
	 * with true, and a new Hashtable replaces any earlier grids map, keyed SFLGRP, SFLLOG, SFLCMT
	 * and SFLFLD.
	 */
	private void initBackingBeans() {
		rw1003BackingBeanManager = new RW1003BackingBeanManager(false);
		rw00021BackingBeanManager = new RW00021BackingBeanManager(false);
		rw00024BackingBeanManager = new RW00024BackingBeanManager(false);
		rw0912BackingBeanManager = new RW0912BackingBeanManager(true);

		grids = new Hashtable<String, IBackingBean>();
		grids.put("SFLGRP", rw1003BackingBeanManager);
		grids.put("SFLLOG", rw00021BackingBeanManager);
		grids.put("SFLCMT", rw00024BackingBeanManager);
		grids.put("SFLFLD", rw0912BackingBeanManager);
	}

	
	/**
	 * Upload File on the system.	 
	 * 
	 */
	public String uploadAttachment() {

		
		
		// Text fields are saved before the upload, which is delegated with a null connection and a
		// null remote field, plus the job number, the directory text from attdir, the uploaded
		// file and newatt.
		saveTextFields();
		return super.uploadAttachment(null, getJobNumber(), attdir.getHtml(), uploadedFile,newatt,null);
	}
	
	public String deleteAttachment() {
		
		saveTextFields();	
		// Deletion has no logic of its own: after saving the text fields it fires the generic
		// button handler with "CLICK" and returns that outcome.
		return btnPress("CLICK");		
	}	
	
	public boolean getMmuserMailRendered () {
		
		// True whenever the field's HTML text is not exactly the empty string; mmagrp and mmassn
		// use the same test below.
		return !mmuser.getHtml().equals("");
	}
	
	public boolean getMmagrpMailRendered () {
		
		return !mmagrp.getHtml().equals("");
	}
	
	public boolean getMmassnMailRendered () {
		
		return !mmassn.getHtml().equals("");
	}	
	
	public IBackingBean getRw1003BackingBeanManager() {
		return rw1003BackingBeanManager;
	}
	
	/**
	 * Returns the inherited manager that initBackingBeans created with the true flag.
	 */
	public IBackingBean getRW0912BackingBeanManager() {
		return rw0912BackingBeanManager;
	}	
	
	/**
	 * Two inherited text-box calls in order: first with a StringField named MDFLDN holding "*DSC",
	 * then the two-argument form with nulls.
	 */
	private void doTextBoxCalls() {
		
		doGetBoxCall( new StringField("MDFLDN",("*DSC")), null, null);
		doGetBoxCall( null, null);	
	}
	
	public RW0002BackingBeanManager() {

		// The class-level lock stops two instances from initialising at the same time; on a failed
		// login only gotoLogin runs, leaving the child managers and fields null.
		synchronized (RW0002BackingBeanManager.class) {
			if (loginCheckSuccessful()) {
				// Must precede the setParentBackingBeanManager calls below, which dereference
				// rw1003BackingBeanManager and rw00024BackingBeanManager.
				initBackingBeans();
				setMultiGrid(true);
				create();
				setRichText(true);

				rw1003BackingBeanManager.setParentBackingBeanManager(this);
				rw00024BackingBeanManager.setParentBackingBeanManager(this);

				// midfun is an inherited field, rebuilt here from the current response state's
				// function.
				midfun = new StringField("MIDFUN", getResponseState().getFunction());

				try {
					// Any exception from the text-box calls is caught and dropped, so construction
					// still completes.
					doTextBoxCalls();
				} catch (Exception e) {
				}

			} else {
				// Redirect login
				gotoLogin();	
			}
		}
	}

	public IBackingBean getRw00021BackingBeanManager() {
		return rw00021BackingBeanManager;
	}

	/**
	 * Only the field is replaced; the grids map keeps the manager from initBackingBeans and no
	 * parent link is set on the new one.
	 */
	public void setRw00021BackingBeanManager(IBackingBean rw00021BackingBeanManager) {
		this.rw00021BackingBeanManager = rw00021BackingBeanManager;
	}

	public IBackingBean getRw00024BackingBeanManager() {
		return rw00024BackingBeanManager;
	}

	public void setRw00024BackingBeanManager(IBackingBean rw00024BackingBeanManager) {
		this.rw00024BackingBeanManager = rw00024BackingBeanManager;
	}

	public StringField getMmprjt() {
		return mmprjt;
	}

	public void setMmprjt(StringField mmprjt) {
		this.mmprjt = mmprjt;
	}

	public StringField getMdagp() {
		return mdagp;
	}

	public void setMdagp(StringField mdagp) {
		this.mdagp = mdagp;
	}
	
	public StringField getMmdsc() {
		return mmdsc;
	}
	
	public void setMmdsc(StringField mmdsc) {
		this.mmdsc = mmdsc;
	}
	
	public StringField getMmuser() {
		return mmuser;
	}
	
	public void setMmuser(StringField mmuser) {
		this.mmuser = mmuser;
	}
	
	public StringField getUsudsc() {
		return usudsc;
	}
	
	public void setUsudsc(StringField usudsc) {
		this.usudsc = usudsc;
	}
	
	public StringField getMmodat() {
		return mmodat;
	}
	
	public void setMmodat(StringField mmodat) {
		this.mmodat = mmodat;
	}
	
	public TimeField getMmotim() {
		return mmotim;
	}
	
	public void setMmotim(TimeField mmotim) {
		this.mmotim = mmotim;
	}
	
	public StringField getMmedat() {
		return mmedat;
	}
	
	public void setMmedat(StringField mmedat) {
		this.mmedat = mmedat;
	}
	
	public StringField getMmpri() {
		return mmpri;
	}
	
	public void setMmpri(StringField mmpri) {
		this.mmpri = mmpri;
	}
	
	public StringField getMmsts() {
		return mmsts;
	}
	
	public void setMmsts(StringField mmsts) {
		this.mmsts = mmsts;
	}
	
	public StringField getMmagrp() {
		return mmagrp;
	}
	
	public void setMmagrp(StringField mmagrp) {
		this.mmagrp = mmagrp;
	}
	
	public StringField getMmagds() {
		return mmagds;
	}
	
	public void setMmagds(StringField mmagds) {
		this.mmagds = mmagds;
	}
	
	public StringField getMmassn() {
		return mmassn;
	}
	
	public void setMmassn(StringField mmassn) {
		this.mmassn = mmassn;
	}
	
	public StringField getUsadsc() {
		return usadsc;
	}
	
	public void setUsadsc(StringField usadsc) {
		this.usadsc = usadsc;
	}
	
	public StringField getGrptitle() {
		return grptitle;
	}
	
	public void setGrptitle(StringField grptitle) {
		this.grptitle = grptitle;
	}
	
	public StringField getAtttitle() {
		return atttitle;
	}
	
	public void setAtttitle(StringField atttitle) {
		this.atttitle = atttitle;
	}
	
	public StringField getCmttitle() {
		return cmttitle;
	}
	
	public void setCmttitle(StringField cmttitle) {
		this.cmttitle = cmttitle;
	}
	
	public StringField getLogtitle() {
		return logtitle;
	}
	
	public void setLogtitle(StringField logtitle) {
		this.logtitle = logtitle;
	}
	
	public StringField getUrlpfx() {
		return urlpfx;
	}
	
	public void setUrlpfx(StringField urlpfx) {
		this.urlpfx = urlpfx;
	}
	
	public CheckboxField getCpytsk() {
		return cpytsk;
	}
	
	public void setCpytsk(CheckboxField cpytsk) {
		this.cpytsk = cpytsk;
	}
	
	public StringField getAttdir() {
		return attdir;
	}
	
	public void setAttdir(StringField attdir) {
		this.attdir = attdir;
	}
	
	public CheckboxField getCrtdir() {
		return crtdir;
	}
	
	public void setCrtdir(CheckboxField crtdir) {
		this.crtdir = crtdir;
	}
	
	public StringField getMmhrse() {
		return mmhrse;
	}
	
	public void setMmhrse(StringField mmhrse) {
		this.mmhrse = mmhrse;
	}
	
	public StringField getMmhrsa() {
		return mmhrsa;
	}
	
	public void setMmhrsa(StringField mmhrsa) {
		this.mmhrsa = mmhrsa;
	}
	
	public StringField getMmcste() {
		return mmcste;
	}
	
	public void setMmcste(StringField mmcste) {
		this.mmcste = mmcste;
	}
	
	public StringField getMmcsta() {
		return mmcsta;
	}
	
	public void setMmcsta(StringField mmcsta) {
		this.mmcsta = mmcsta;
	}
	
	public NumberField getMmtcnt() {
		return mmtcnt;
	}
	
	public void setMmtcnt(NumberField mmtcnt) {
		this.mmtcnt = mmtcnt;
	}
	
	public StringField getMmthre() {
		return mmthre;
	}
	
	public void setMmthre(StringField mmthre) {
		this.mmthre = mmthre;
	}
	
	public StringField getMmthra() {
		return mmthra;
	}
	
	public void setMmthra(StringField mmthra) {
		this.mmthra = mmthra;
	}
	
	public StringField getMmtcse() {
		return mmtcse;
	}
	
	public void setMmtcse(StringField mmtcse) {
		this.mmtcse = mmtcse;
	}
	
	public StringField getMmtcsa() {
		return mmtcsa;
	}
	
	public void setMmtcsa(StringField mmtcsa) {
		this.mmtcsa = mmtcsa;
	}
	
	public NumberField getMmstcn() {
		return mmstcn;
	}
	
	public void setMmstcn(NumberField mmstcn) {
		this.mmstcn = mmstcn;
	}

	public StringField getMmsthe() {
		return mmsthe;
	}

	public void setMmsthe(StringField mmsthe) {
		this.mmsthe = mmsthe;
	}

	public StringField getMmstha() {
		return mmstha;
	}

	public void setMmstha(StringField mmstha) {
		this.mmstha = mmstha;
	}

	public StringField getMmstce() {
		return mmstce;
	}
	
	public void setMmstce(StringField mmstce) {
		this.mmstce = mmstce;
	}

	public StringField getMmstca() {
		return mmstca;
	}
	
	public void setMmstca(StringField mmstca) {
		this.mmstca = mmstca;
	}

	public StringField getPlinks() {
		return plinks;
	}
	
	public void setPlinks(StringField plinks) {
		this.plinks = plinks;
	}	

	public UploadedFile getUploadedFile() {
		return uploadedFile;
	}

	public void setUploadedFile(UploadedFile uploadedFile) {
		this.uploadedFile = uploadedFile;
	}

	public String getFileNameToDelete() {
		return fileNameToDelete;
	}

	public void setFileNameToDelete(String fileNameToDelete) {
		this.fileNameToDelete = fileNameToDelete;
	}

	public String getFileNameToOpen() {
		return fileNameToOpen;
	}

	public void setFileNameToOpen(String fileNameToOpen) {
		this.fileNameToOpen = fileNameToOpen;
	}

	public StringField getNewatt() {
		return newatt;
	}

	public void setNewatt(StringField newatt) {
		this.newatt = newatt;
	}	
	
	/**
	 * As with the other setters, the grids entry under SFLGRP and the parent link set in the
	 * constructor stay with the old manager.
	 */
	public void setRw1003BackingBeanManager (IBackingBean rw1003BackingBeanManager) {
		
		this.rw1003BackingBeanManager = rw1003BackingBeanManager;
	}	
}
