/*
 * A view-scoped JSF bean that uploads, opens, downloads and deletes attachments for a task. Each
 * operation uses a separate attachment host when the configured host-attachments value is
 * non-empty and differs from the main host, ignoring case; otherwise it works locally with a null
 * connection. On the remote path an AS400 connection is created, used for that one operation and
 * then disconnected. If the connection cannot be made, an error is added to the user bean and null
 * is returned. Delete works on the selected list row and always finishes with the CLICK button
 * handling.
 */
package com.md.mdcms.cms.backingbean;

import com.ibm.as400.access.AS400;
import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.backingbean.BaseBackingBean;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.cms.bean.RW0003BackingBean;
import com.md.mdcms.exception.MiddlewareException;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.FileUtil;
import com.md.mdcms.util.MdUtil;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@ManagedBean(name = RW0003BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0003BackingBeanManager extends MdExportBackingBean {
	
	protected static final Logger LOG = LogManager.getLogger(RW0003BackingBeanManager.class);
	
	private static final long serialVersionUID = 1L;
	
	public static final String BEAN_NAME = "RW0003BackingBean";

	private StringField mdproj;
	private NumberField mdtask;
	private NumberField mdstsk;
	private StringField mdsumm;
	private StringField flnkt;
	private StringField fattn;
	private StringField attdir;
	private CheckboxField crtdir;
	private StringField newatt;
	private CheckboxField newrmt;
	
	private String fileNameToOpen;	
	/**
	 * Set by the page through setRemote; only openOrDownloadAttachment reads it, and it uses the
	 * attachment host only when this is true.
	 */
	private boolean remote;
	private UploadedFile uploadedFile;
	
	private StringField mdlnkt;
	private StringField mdattn;
	private StringField mddate;
	private StringField mdtime;
	private StringField mduser;
	private StringField delete;
	private StringField mdlprj;
	private StringField mdltsk;
	
	public String uploadAttachment() {
		
		// For example, hostAttachments "ATTHOST" and host "main" differ, so the remote path is
		// taken, but "MAIN" and "main" compare equal, so the upload stays local.
		String hostAttachments = ApplicationConfigurationBean.getInstance().getHostAttachments();
		String host = ApplicationConfigurationBean.getInstance().getHost();
		
		if (hostAttachments != null && hostAttachments.length() > 0 && !hostAttachments.toLowerCase().equals(host.toLowerCase())) {
			
			AS400 as400Attach = MdUtil.createAs400ForHostAttachments();
			if (as400Attach != null) {
				
				// newrmt is passed only on the remote path; the local call below passes null
				// instead.
				String outcome = super.uploadAttachment(as400Attach, getJobNumber(), attdir.getHtml(), uploadedFile,newatt, newrmt);
				// The connection exists only for this one call and is closed as soon as the upload
				// returns.
				as400Attach.disconnectAllServices();
				
				return outcome;
				
			} else {
				// A null outcome keeps the user on the current view, and the message is queued
				// through the user bean.
				MiddlewareException ex = new MiddlewareException("", "20", "Not able to upload attachment");
				ApplicationHelper.getUserBean().addException(ex);
				return null;				 
			}					
			
		} else {			
			return super.uploadAttachment(null, getJobNumber(), attdir.getHtml(), uploadedFile, newatt, null);
		}		
	}	
	
	public String downloadAttachment() {
		
		return openOrDownloadAttachment(false);
	}
	
	public String openAttachment() {
		
		return openOrDownloadAttachment(true);
	}	
	
	public String openOrDownloadAttachment(boolean open) {
						
		String hostAttachments = ApplicationConfigurationBean.getInstance().getHostAttachments();
		String host = ApplicationConfigurationBean.getInstance().getHost();
		
		
	  // Unlike upload and delete, this check also requires the remote flag, so a row not marked
	  // remote is served locally even when an attachment host is configured.
	  if (hostAttachments != null && hostAttachments.length() > 0 && !hostAttachments.toLowerCase().equals(host.toLowerCase()) && isRemote()) {
			
			AS400 as400Attach = MdUtil.createAs400ForHostAttachments();
			if (as400Attach != null) {
				
				String outcome = super.openOrDownloadAttachment(as400Attach, getJobNumber(), attdir.getHtml(), fileNameToOpen, open);
				as400Attach.disconnectAllServices();
				
				return outcome;
				
			} else {
				MiddlewareException ex = new MiddlewareException("", "20", "Not able to open attachment");
				ApplicationHelper.getUserBean().addException(ex);
				return null;				 
			} 			
			
		} else {
			return super.openOrDownloadAttachment(null, getJobNumber(), attdir.getHtml(), fileNameToOpen, open);
		}			
	}	
	
	public String deleteAttachment() {
		
		try {
			
			int selectionInt = this.getSelectionInt();
			// A value of -1 means no row is selected, so nothing is deleted and only the refresh
			// at the end runs.
			if (selectionInt > -1) {
				
				// The file name comes from the selected row's mdattn, and the directory comes from
				// this bean's own attdir.
				RW0003BackingBean backingBean = (RW0003BackingBean)this.getList().get(selectionInt);
				if (backingBean != null) {				
								
					String hostAttachments = ApplicationConfigurationBean.getInstance().getHostAttachments();
					String host = ApplicationConfigurationBean.getInstance().getHost();
					
					if (hostAttachments != null && hostAttachments.length() > 0 && !hostAttachments.toLowerCase().equals(host.toLowerCase())) {
						
						AS400 as400Attach = MdUtil.createAs400ForHostAttachments();
						if (as400Attach != null) {
							
							FileUtil.deleteIfsFile(as400Attach, getJobNumber(), getAttdir().getHtml(), backingBean.getMdattn().getHtml());
							as400Attach.disconnectAllServices();
							
							// A success notice is added only on the remote path; the local delete
							// below adds no message.
							MiddlewareException ex = new MiddlewareException("", "20", "Attachment " + backingBean.getMdattn().getHtml() + " deleted");
							ApplicationHelper.getUserBean().addException(ex);
						} else {
							ApplicationHelper.getUserBean().addException(new MiddlewareException("", "20", "Not able to delete attachment"));
						}
						
					} else {
							
						FileUtil.deleteIfsFile(null, getJobNumber(), getAttdir().getHtml(), backingBean.getMdattn().getHtml());
					}								
				}	
			}		
			
		} catch (Exception e) {			
			// Failures are logged and reported with code "30", not the "20" used elsewhere, and
			// execution still reaches the final button call.
			LOG.error("", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", e.getMessage()));
		}	
		
		// Every path, whether the delete ran, was skipped or failed, ends with the same CLICK
		// handling.
		return btnPress("CLICK");
	}	
	
	public RW0003BackingBeanManager() {
		
		// The lock is on BaseBackingBean.class rather than this class, so this construction is
		// serialised with any other code locking that class.
		synchronized (BaseBackingBean.class) {			
			if (loginCheckSuccessful()) {
				create();
			} else {
				// Redirect login
				gotoLogin();				
			}
		}				
	}
	
	public String reset() {
		// Reset is the generic button handler with REFRESH.
		return btnPress("REFRESH");
	}
	
	public boolean isRemote() {
		return remote;
	}

	public void setRemote(boolean remote) {
		this.remote = remote;
	}

	/**
	 * Overrides the superclass accessor so that inherited code reads this bean's own field; mdtask
	 * and mdstsk below work the same way.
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

	public StringField getFlnkt() {
		return flnkt;
	}

	public void setFlnkt(StringField flnkt) {
		this.flnkt = flnkt;
	}

	public StringField getFattn() {
		return fattn;
	}

	public void setFattn(StringField fattn) {
		this.fattn = fattn;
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

	public StringField getNewatt() {
		return newatt;
	}

	public void setNewatt(StringField newatt) {
		this.newatt = newatt;
	}

	public CheckboxField getNewrmt() {
		return newrmt;
	}

	public void setNewrmt(CheckboxField newrmt) {
		this.newrmt = newrmt;
	}
	
	public String getFileNameToOpen() {
		return fileNameToOpen;
	}

	public void setFileNameToOpen(String fileNameToOpen) {
		this.fileNameToOpen = fileNameToOpen;
	}

	public UploadedFile getUploadedFile() {
		return uploadedFile;
	}

	public void setUploadedFile(UploadedFile uploadedFile) {
		this.uploadedFile = uploadedFile;
	}

	public StringField getMdlnkt() {
		return mdlnkt;
	}

	public void setMdlnkt(StringField mdlnkt) {
		this.mdlnkt = mdlnkt;
	}

	public StringField getMdattn() {
		return mdattn;
	}

	public void setMdattn(StringField mdattn) {
		this.mdattn = mdattn;
	}

	public StringField getMddate() {
		return mddate;
	}

	public void setMddate(StringField mddate) {
		this.mddate = mddate;
	}

	public StringField getMdtime() {
		return mdtime;
	}

	public void setMdtime(StringField mdtime) {
		this.mdtime = mdtime;
	}

	public StringField getMduser() {
		return mduser;
	}

	public void setMduser(StringField mduser) {
		this.mduser = mduser;
	}

	public StringField getDelete() {
		return delete;
	}

	public void setDelete(StringField delete) {
		this.delete = delete;
	}

	public StringField getMdlprj() {
		return mdlprj;
	}

	public void setMdlprj(StringField mdlprj) {
		this.mdlprj = mdlprj;
	}

	public StringField getMdltsk() {
		return mdltsk;
	}

	public void setMdltsk(StringField mdltsk) {
		this.mdltsk = mdltsk;
	}			

}
