package com.md.mdcms.cms.backingbean;

import com.ibm.as400.access.AS400;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.exception.MiddlewareException;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * Base of the screens with attachments: upload into the attachment directory, open and download.
 */
public abstract class MdExportBackingBean extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	public MdExportBackingBean() {
		super();
	}

	public MdExportBackingBean(boolean isCleanObject) {
		super();
	}

	/**
	 * Stores the uploaded file in the directory and lets the host record it (request code ADDATT).
	 * 
	 * @param as400 the IBM i holding the attachments, null for this machine
	 */
	public String uploadAttachment(AS400 as400, String jobNumber, String dir, UploadedFile file, StringField newatt,
			CheckboxField newrmt) {
		if (file == null) {
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", "No file chosen"));
			return null;
		}
		String fileName = new File(file.getName().replace('\\', '/')).getName();
		try (InputStream in = file.getInputStream()) {
			FileUtil.writeFile(as400, dir, fileName, in);
		} catch (Exception e) {
			LOG.error("upload of " + fileName + " by job " + jobNumber + " failed", e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", "Not able to upload attachment"));
			return null;
		}
		newatt.setValue(fileName);
		if (newrmt != null) {
			newrmt.setValue(as400 != null);
		}
		return btnPress("ADDATT");
	}

	/**
	 * Sends the file to the browser, to be shown (open) or saved.
	 */
	public String openOrDownloadAttachment(AS400 as400, String jobNumber, String dir, String fileName, boolean open) {
		FacesContext context = FacesContext.getCurrentInstance();
		ExternalContext external = context.getExternalContext();
		try (InputStream in = FileUtil.readFile(as400, dir, fileName)) {
			String type = external.getMimeType(fileName);
			external.responseReset();
			external.setResponseContentType(type == null ? "application/octet-stream" : type);
			external.setResponseHeader("Content-Disposition", (open ? "inline" : "attachment") + "; filename=\"" + fileName
					+ "\"");
			try (OutputStream out = external.getResponseOutputStream()) {
				in.transferTo(out);
			}
			context.responseComplete();
		} catch (Exception e) {
			LOG.error("job " + jobNumber + " cannot read " + dir + "/" + fileName, e);
			ApplicationHelper.getUserBean().addException(new MiddlewareException("", "30", "Attachment " + fileName
					+ " not found"));
		}
		return null;
	}
}
