package com.md.mdcms.cms.bean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.DateField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;

/**
 * BackingBean for page RW0003.
 * 
 */

public class RW0003BackingBean extends Bean {

	private static final long serialVersionUID = 1L;

	/**
	 * Both values are read once, when the class is loaded. Later changes to the application
	 * configuration are not seen, and the configuration must be available at that point.
	 */
	private static String hostAttachments = ApplicationConfigurationBean.getInstance().getHostAttachments();

	private static String host = ApplicationConfigurationBean.getInstance().getHost();

	private StringField mdlnkt;

	private StringField mdattn;

	private DateField mddate;

	private TimeField mdtime;

	private StringField mduser;

	private StringField delete;

	private StringField mdlprj;

	private NumberField mdltsk;

	private NumberField mdlstk;

	private CheckboxField remote;

	/**
	 * Return <tt>true</tt> when the link type is an attachment.
	 * 
	 * @return
	 */
	public boolean isAttachment() {
		// The link type checks compare mdlnkt with single-letter codes, so at most one of them is
		// true for a row. A null mdlnkt or a null value throws NullPointerException.
		if (mdlnkt.getValue().equals("A"))
			return true;
		return false;
	}

	/**
	 * Return <tt>true</tt> when the link type is a filelink.
	 * 
	 * @return
	 */
	public boolean isFileLink() {
		if (mdlnkt.getValue().equals("F"))
			return true;
		return false;
	}

	/**
	 * Return <tt>true</tt> when the link type is a project.
	 * 
	 * @return
	 */
	public boolean isProject() {
		if (mdlnkt.getValue().equals("P"))
			return true;
		return false;
	}

	/**
	 * Return <tt>true</tt> when the link type is a task.
	 * 
	 * @return
	 */
	public boolean isTask() {
		if (mdlnkt.getValue().equals("T"))
			return true;
		return false;
	}

	/**
	 * Return <tt>true</tt> when the link type is an url.
	 * 
	 * @return
	 */
	public boolean isUrl() {
		if (mdlnkt.getValue().equals("U"))
			return true;
		return false;
	}

	/**
	 * @return the mdattn html with every backslash doubled
	 */
	public String getMdattnFileString() {
		// For example, "C:\docs\a.txt" becomes "C:\\docs\\a.txt". A null html throws.
		String html = mdattn.getHtml();
		return html.replace("\\", "\\\\");
	}

	public String getMdattnHrefString() {
		String html = mdattn.getHtml();
		return new StringBuilder("file:///").append(html).toString();
	}

	public RW0003BackingBean() {
	}

	public RW0003BackingBean(RW0003BackingBean source) {
		super(source);
	}

	/**
	 * @return the mdlnkt
	 */
	public StringField getMdlnkt() {
		return mdlnkt;
	}

	/**
	 * @param mdlnkt the mdlnkt to set
	 */
	public void setMdlnkt(StringField mdlnkt) {
		this.mdlnkt = mdlnkt;
	}

	/**
	 * @return the mdattn
	 */
	public StringField getMdattn() {
		return mdattn;
	}

	/**
	 * @param mdattn the mdattn to set
	 */
	public void setMdattn(StringField mdattn) {
		this.mdattn = mdattn;
	}

	/**
	 * @return the mddate
	 */
	public DateField getMddate() {
		return mddate;
	}

	/**
	 * @param mddate the mddate to set
	 */
	public void setMddate(DateField mddate) {
		this.mddate = mddate;
	}

	/**
	 * @return the mdtime
	 */
	public TimeField getMdtime() {
		return mdtime;
	}

	/**
	 * @param mdtime the mdtime to set
	 */
	public void setMdtime(TimeField mdtime) {
		this.mdtime = mdtime;
	}

	/**
	 * @return the mduser
	 */
	public StringField getMduser() {
		return mduser;
	}

	/**
	 * @param mduser the mduser to set
	 */
	public void setMduser(StringField mduser) {
		this.mduser = mduser;
	}

	/**
	 * @return the delete
	 */
	public StringField getDelete() {
		return delete;
	}

	/**
	 * @param delete the delete to set
	 */
	public void setDelete(StringField delete) {
		this.delete = delete;
	}

	/**
	 * @return the mdlprj
	 */
	public StringField getMdlprj() {
		return mdlprj;
	}

	/**
	 * @param mdlprj the mdlprj to set
	 */
	public void setMdlprj(StringField mdlprj) {
		this.mdlprj = mdlprj;
	}

	/**
	 * @return the mdltsk
	 */
	public NumberField getMdltsk() {
		return mdltsk;
	}

	/**
	 * @param mdltsk the mdltsk to set
	 */
	public void setMdltsk(NumberField mdltsk) {
		this.mdltsk = mdltsk;
	}

	/**
	 * @return the mdlstk
	 */
	public NumberField getMdlstk() {
		return mdlstk;
	}

	/**
	 * @param mdlstk the mdlstk to set
	 */
	public void setMdlstk(NumberField mdlstk) {
		this.mdlstk = mdlstk;
	}

	/**
	 * @return the remote
	 */
	public CheckboxField getRemote() {
		return remote;
	}

	/**
	 * @param remote the remote to set
	 */
	public void setRemote(CheckboxField remote) {
		this.remote = remote;
	}

}
