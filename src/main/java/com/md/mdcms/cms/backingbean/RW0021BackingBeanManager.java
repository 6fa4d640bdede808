/*
 * Backs a view-scoped JSF screen that shows one task record with four child grids, task fields
 * bound to the page, attachment upload and delete, and a level drop-down. The constructor checks
 * the login, builds the child grid beans, lets the inherited create() set up the page, and then
 * loads text boxes for the task and subtask. Each action first copies settask and setstsk into the
 * inherited superSettask and superSetstsk fields, then hands off to the superclass. Most members
 * are plain accessors that the page binds to.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.backingbean.IBackingBean;
import com.md.mdcms.backingbean.LvlListBean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;
import com.md.mdcms.util.JsfSupporter;

import java.util.Hashtable;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * The name given here must stay equal to BEAN_NAME, so that code looking the bean up by that
 * constant finds this instance; view scope keeps one instance for as long as the same page is
 * shown.
 */
@ManagedBean(name = "RW0021BackingBean")
@ViewScoped
public class RW0021BackingBeanManager extends CustomFieldBackingBeanManager {

	protected static final Logger LOG = LogManager.getLogger(RW0021BackingBeanManager.class);

	private static final long serialVersionUID = 1L;

	public static final String BEAN_NAME = "RW0021BackingBean";

	/**
	 * A single comma-separated string of button codes, returned unchanged by the override below; a
	 * new code is added by appending it after a comma.
	 */
	private static final String BUTTONSNOTTORENDER = "MAILAGRP,MAILAUSR,MAILREQU,MAILTSTG,MAILTSTU,ADDCMT,ADDATT,SUBTASKS,FULLHIST";

	@Override
	public String getButtonsnottorender() {
		return BUTTONSNOTTORENDER;
	}

	/**
	 * Child grid beans, created in initBackingBeans and also registered in the inherited grids
	 * table, so the same instances are reached both through these fields and through that table.
	 */
	private IBackingBean rw00214BackingBeanManager;
	private IBackingBean rw00024BackingBeanManager;
	private IBackingBean rw00211BackingBeanManager;

	/**
	 * Task and subtask numbers passed to doGetBoxCall during construction; nothing in this class
	 * assigns them before that, so they hold whatever the inherited create() leaves.
	 */
	private NumberField gettask;
	private NumberField getstsk;

	/**
	 * Page-bound task and subtask numbers that setSetFields publishes to the superclass before
	 * each action.
	 */
	private NumberField settask;
	private NumberField setstsk;

	private CheckboxField crtdir;
	private CheckboxField dsptd;
	private CheckboxField dspatt;
	private CheckboxField dspcmt;
	private CheckboxField dsplog;
	private StringField urlpfx;
	/**
	 * The file from the page's upload control, passed unchanged to the inherited uploadAttachment.
	 */
	private UploadedFile uploadedFile;
	private String fileNameToDelete;
	private String fileNameToOpen;
	private StringField mmdsc;
	private StringField mdtdsc;
	private StringField mdrequ;
	private StringField mdreqd;
	private StringField mdodat;
	private TimeField mdotim;
	private StringField mdtskt;
	private StringField mdiref;
	private StringField mdpri;
	private StringField mdtsks;
	private StringField mddued;
	private TimeField mdduet;
	private StringField mdagp;
	private StringField mdrloc;
	private StringField mdlvl;
	private StringField mdagrp;
	private StringField mdagds;
	private StringField mdausr;
	private StringField mdauds;
	private StringField mdtstg;
	private StringField mdtgds;
	private StringField mdtstu;
	private StringField mdtuds;
	private StringField mdhrse;
	private StringField mdhrsa;
	private StringField mdcste;
	private StringField mdcsta;
	private NumberField mdstcn;

	private StringField mdsthe;
	private StringField mdstha;
	private StringField mdstce;
	private StringField mdstca;
	private StringField mdsumm;
	private StringField jiraref;
	private StringField snowref;
	private NumberField tlinks;
	private StringField atttitle;
	/**
	 * newatt is handed to the upload as a field object, while attdir is passed only as its HTML
	 * form, which is used as the directory argument.
	 */
	private StringField newatt;
	private StringField attdir;
	private StringField cmttitle;
	private StringField logtitle;

	/**
	 * Rebuilt on every getMdlvlList call, so a list stored through setMdlvlList lasts only until
	 * the next read.
	 */
	private List<SelectItem> mdlvlList;
	
	/**
	 * Every action method here calls setSetFields first, so the inherited fields refer to the
	 * current settask and setstsk before the superclass handles the request.
	 */
	public String browse(){
		setSetFields();
		return super.browse();
	}


	public String btnPress(){
		setSetFields();
		return super.btnPress();
	}

	/**
	 * Goes through this class's linkBtnPress instead of straight to the superclass, so the copy
	 * runs twice; the second run only reassigns the same references.
	 */
	public String btnbtnPress(){
		setSetFields() ;
		return linkBtnPress();
	}

	public String linklistBtnPress(){
		setSetFields() ;
		return super.linklistBtnPress();
	}

	public String linkBtnPress(){
		setSetFields() ;
		return super.linkBtnPress();
	}

	/**
	 * Assigns references rather than copying values, so later changes made inside settask or
	 * setstsk also show through superSettask and superSetstsk.
	 */
	private void setSetFields(){
		superSettask = settask;
		superSetstsk = setstsk;

	}



	/**
	 * Must run before anything touches the child beans; the constructor calls
	 * setParentBackingBeanManager on two of them right after create(). The grid keys SFLTD,
	 * SFLFLD, SFLCMT and SFLLOG each map to one child bean, and the SFLFLD bean is kept in an
	 * inherited field and built with the argument true.
	 */
	private void initBackingBeans(){
		rw00214BackingBeanManager = new RW00214BackingBeanManager();
//		SFLFLD
		rw0912BackingBeanManager = new RW0912BackingBeanManager(true);
		rw00024BackingBeanManager = new RW00024BackingBeanManager();
		rw00211BackingBeanManager = new RW00211BackingBeanManager();
		grids = new Hashtable<String, IBackingBean>();
		grids.put("SFLTD", rw00214BackingBeanManager);
		grids.put("SFLFLD", rw0912BackingBeanManager);
		grids.put("SFLCMT", rw00024BackingBeanManager);
		grids.put("SFLLOG", rw00211BackingBeanManager);
	}



	/**
	 * Calls saveTextFields before the upload starts; the first and last arguments are null and the
	 * job number comes from getJobNumber. attdir is dereferenced without a check, so it must
	 * already be bound or this throws NullPointerException.
	 */
	public String uploadAttachment(){
		setSetFields();
		saveTextFields();
		return super.uploadAttachment(null, getJobNumber(), attdir.getHtml(), uploadedFile, newatt, null);
	}

	/**
	 * Ends in the inherited btnPress overload with the action code CLICK, not in this class's
	 * no-argument btnPress, which is why setSetFields is called here directly.
	 */
	public String deleteAttachment(){
		setSetFields();
		saveTextFields();
		return btnPress("CLICK");
	}

	/**
	 * Looks up the shared LvlListBean on every call and filters levels by the current raw values
	 * of mdrloc and mdagp; both fields must be non-null when the page reads the list.
	 */
	public List<SelectItem> getMdlvlList() {
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean(LvlListBean.BEAN_NAME);
		mdlvlList = lvlListBean.getSelectItemsFor(mdrloc.getValue(), mdagp.getValue());
		return mdlvlList;
	}


	/**
	 * Passes the three field objects themselves, not their values, and returns the label of the
	 * matching item, so the page shows the level's text instead of its code.
	 */
	public String getMdlvlText(){
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean(LvlListBean.BEAN_NAME);
		SelectItem selectItem = lvlListBean.getSelectItemsFor(mdrloc, mdagp, mdlvl);
		return selectItem.getLabel();
	}

	/**
	 * A label set in the application configuration takes precedence; for example, a configured
	 * value of "Ref No" is returned as it is, while null or "" falls back to mdiref's own label.
	 */
	public String getMdirefLabel(){
		String irefLabel = ApplicationConfigurationBean.getInstance().getIref();
		if (irefLabel == null || "".equals(irefLabel)){
			return mdiref.getLabel();
		}
		return irefLabel;
	}
	
	/**
	 * Two lookups run in this order: the first also names the field MDFLDN with the value *DSC,
	 * and the second uses only the task and subtask numbers.
	 */
	private void doTextBoxCalls(){
		doGetBoxCall(new StringField("MDFLDN", "*DSC"), gettask, getstsk);
		doGetBoxCall(gettask, getstsk);
	}


	/**
	 * Locks on the class object, so construction of all instances of this bean runs one at a time
	 * across sessions. The order matters: the grids are built before create(), rich text is
	 * switched on after it, the two log and comment beans get this bean as their parent, midfun
	 * takes the function from the current response state, and the text box calls run last. When
	 * the login check fails, only gotoLogin runs, and every child bean field stays null.
	 */
	public RW0021BackingBeanManager() {
		synchronized (RW0021BackingBeanManager.class) {
			if (loginCheckSuccessful()) {
				initBackingBeans();

				setMultiGrid(true);
				create();
				setRichText(true);
				rw00211BackingBeanManager.setParentBackingBeanManager(this);
				rw00024BackingBeanManager.setParentBackingBeanManager(this);
				midfun = new StringField("MIDFUN", getResponseState().getFunction());
				doTextBoxCalls();
			} else {
				gotoLogin();
			}
		}
	}


	public IBackingBean getRw00214BackingBeanManager() {
		return rw00214BackingBeanManager;
	}


	public void setRw00214BackingBeanManager(IBackingBean rw00214BackingBeanManager) {
		this.rw00214BackingBeanManager = rw00214BackingBeanManager;
	}


	public IBackingBean getRw00024BackingBeanManager() {
		return rw00024BackingBeanManager;
	}


	public void setRw00024BackingBeanManager(IBackingBean rw00024BackingBeanManager) {
		this.rw00024BackingBeanManager = rw00024BackingBeanManager;
	}


	public IBackingBean getRw00211BackingBeanManager() {
		return rw00211BackingBeanManager;
	}


	public void setRw00211BackingBeanManager(IBackingBean rw00211BackingBeanManager) {
		this.rw00211BackingBeanManager = rw00211BackingBeanManager;
	}


	public NumberField getGettask() {
		return gettask;
	}


	public void setGettask(NumberField gettask) {
		this.gettask = gettask;
	}


	public NumberField getGetstsk() {
		return getstsk;
	}


	public void setGetstsk(NumberField getstsk) {
		this.getstsk = getstsk;
	}


	public NumberField getSettask() {
		return settask;
	}


	public void setSettask(NumberField settask) {
		this.settask = settask;
	}


	public NumberField getSetstsk() {
		return setstsk;
	}


	public void setSetstsk(NumberField setstsk) {
		this.setstsk = setstsk;
	}


	public CheckboxField getCrtdir() {
		return crtdir;
	}


	public void setCrtdir(CheckboxField crtdir) {
		this.crtdir = crtdir;
	}


	public CheckboxField getDsptd() {
		return dsptd;
	}


	public void setDsptd(CheckboxField dsptd) {
		this.dsptd = dsptd;
	}


	public CheckboxField getDspatt() {
		return dspatt;
	}


	public void setDspatt(CheckboxField dspatt) {
		this.dspatt = dspatt;
	}


	public CheckboxField getDspcmt() {
		return dspcmt;
	}


	public void setDspcmt(CheckboxField dspcmt) {
		this.dspcmt = dspcmt;
	}


	public CheckboxField getDsplog() {
		return dsplog;
	}


	public void setDsplog(CheckboxField dsplog) {
		this.dsplog = dsplog;
	}


	/**
	 * The remaining accessors are plain bindings for the page; none of them checks or converts the
	 * value it stores.
	 */
	public StringField getUrlpfx() {
		return urlpfx;
	}


	public void setUrlpfx(StringField urlpfx) {
		this.urlpfx = urlpfx;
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


	public StringField getMmdsc() {
		return mmdsc;
	}


	public void setMmdsc(StringField mmdsc) {
		this.mmdsc = mmdsc;
	}


	public StringField getMdtdsc() {
		return mdtdsc;
	}


	public void setMdtdsc(StringField mdtdsc) {
		this.mdtdsc = mdtdsc;
	}


	public StringField getMdrequ() {
		return mdrequ;
	}


	public void setMdrequ(StringField mdrequ) {
		this.mdrequ = mdrequ;
	}


	public StringField getMdreqd() {
		return mdreqd;
	}


	public void setMdreqd(StringField mdreqd) {
		this.mdreqd = mdreqd;
	}


	public StringField getMdodat() {
		return mdodat;
	}


	public void setMdodat(StringField mdodat) {
		this.mdodat = mdodat;
	}


	public TimeField getMdotim() {
		return mdotim;
	}


	public void setMdotim(TimeField mdotim) {
		this.mdotim = mdotim;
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


	public StringField getMdpri() {
		return mdpri;
	}


	public void setMdpri(StringField mdpri) {
		this.mdpri = mdpri;
	}


	public StringField getMdtsks() {
		return mdtsks;
	}


	public void setMdtsks(StringField mdtsks) {
		this.mdtsks = mdtsks;
	}


	public StringField getMddued() {
		return mddued;
	}


	public void setMddued(StringField mddued) {
		this.mddued = mddued;
	}


	public TimeField getMdduet() {
		return mdduet;
	}


	public void setMdduet(TimeField mdduet) {
		this.mdduet = mdduet;
	}


	public StringField getMdagp() {
		return mdagp;
	}


	public void setMdagp(StringField mdagp) {
		this.mdagp = mdagp;
	}


	public StringField getMdrloc() {
		return mdrloc;
	}


	public void setMdrloc(StringField mdrloc) {
		this.mdrloc = mdrloc;
	}


	public StringField getMdlvl() {
		return mdlvl;
	}


	public void setMdlvl(StringField mdlvl) {
		this.mdlvl = mdlvl;
	}


	public StringField getMdagrp() {
		return mdagrp;
	}


	public void setMdagrp(StringField mdagrp) {
		this.mdagrp = mdagrp;
	}


	public StringField getMdagds() {
		return mdagds;
	}


	public void setMdagds(StringField mdagds) {
		this.mdagds = mdagds;
	}


	public StringField getMdausr() {
		return mdausr;
	}


	public void setMdausr(StringField mdausr) {
		this.mdausr = mdausr;
	}


	public StringField getMdauds() {
		return mdauds;
	}


	public void setMdauds(StringField mdauds) {
		this.mdauds = mdauds;
	}


	public StringField getMdtstg() {
		return mdtstg;
	}


	public void setMdtstg(StringField mdtstg) {
		this.mdtstg = mdtstg;
	}


	public StringField getMdtgds() {
		return mdtgds;
	}


	public void setMdtgds(StringField mdtgds) {
		this.mdtgds = mdtgds;
	}


	public StringField getMdtstu() {
		return mdtstu;
	}


	public void setMdtstu(StringField mdtstu) {
		this.mdtstu = mdtstu;
	}


	public StringField getMdtuds() {
		return mdtuds;
	}


	public void setMdtuds(StringField mdtuds) {
		this.mdtuds = mdtuds;
	}


	public StringField getMdhrse() {
		return mdhrse;
	}


	public void setMdhrse(StringField mdhrse) {
		this.mdhrse = mdhrse;
	}


	public StringField getMdhrsa() {
		return mdhrsa;
	}


	public void setMdhrsa(StringField mdhrsa) {
		this.mdhrsa = mdhrsa;
	}


	public StringField getMdcste() {
		return mdcste;
	}


	public void setMdcste(StringField mdcste) {
		this.mdcste = mdcste;
	}


	public StringField getMdcsta() {
		return mdcsta;
	}


	public void setMdcsta(StringField mdcsta) {
		this.mdcsta = mdcsta;
	}


	public NumberField getMdstcn() {
		return mdstcn;
	}


	public void setMdstcn(NumberField mdstcn) {
		this.mdstcn = mdstcn;
	}


	public StringField getMdsthe() {
		return mdsthe;
	}


	public void setMdsthe(StringField mdsthe) {
		this.mdsthe = mdsthe;
	}


	public StringField getMdstha() {
		return mdstha;
	}


	public void setMdstha(StringField mdstha) {
		this.mdstha = mdstha;
	}


	public StringField getMdstce() {
		return mdstce;
	}


	public void setMdstce(StringField mdstce) {
		this.mdstce = mdstce;
	}


	public StringField getMdstca() {
		return mdstca;
	}


	public void setMdstca(StringField mdstca) {
		this.mdstca = mdstca;
	}


	public StringField getMdsumm() {
		return mdsumm;
	}


	public void setMdsumm(StringField mdsumm) {
		this.mdsumm = mdsumm;
	}


	public StringField getJiraref() {
		return jiraref;
	}


	public void setJiraref(StringField jiraref) {
		this.jiraref = jiraref;
	}


	public StringField getSnowref() {
		return snowref;
	}


	public void setSnowref(StringField snowref) {
		this.snowref = snowref;
	}


	public NumberField getTlinks() {
		return tlinks;
	}


	public void setTlinks(NumberField tlinks) {
		this.tlinks = tlinks;
	}


	public StringField getAtttitle() {
		return atttitle;
	}


	public void setAtttitle(StringField atttitle) {
		this.atttitle = atttitle;
	}


	public StringField getNewatt() {
		return newatt;
	}


	public void setNewatt(StringField newatt) {
		this.newatt = newatt;
	}


	public StringField getAttdir() {
		return attdir;
	}


	public void setAttdir(StringField attdir) {
		this.attdir = attdir;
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


	/**
	 * The stored list is replaced on the next getMdlvlList call, so this setter cannot fix the
	 * drop-down's contents.
	 */
	public void setMdlvlList(List<SelectItem> mdlvlList) {
		this.mdlvlList = mdlvlList;
	}




}
