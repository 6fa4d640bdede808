/*
 * Abstract backing-bean layer that saves editable textbox custom fields before each inherited
 * navigation action (browse, button, link list, link) and returns null, after logging, if saving
 * or the action throws. doGetBoxCall loads every textbox entry of the RW0912 list through a
 * middleware call and attaches a new RWCBOXBackingBeanManager to it. saveCustomFields later reads
 * those attached managers back, then validates, updates and writes each editable one through
 * doSetBoxCall. The RW0912 list comes from this bean's own manager, or else from the parent
 * bean's.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.IBackingBean;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.cms.bean.RW0912BackingBean;
import com.md.mdcms.model.Container;
import com.md.mdcms.model.NumberField;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class CustomFieldBackingBeanManager.
 */
public abstract class CustomFieldBackingBeanManager
		extends TextboxBackingBeanManager {

	/**
	 * LOG.
	 */
	protected static final Logger LOG = LogManager
			.getLogger(CustomFieldBackingBeanManager.class);
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The rw 0912 backing bean manager. */
	protected IBackingBean rw0912BackingBeanManager;

	
	/**
	 * Handles the browse button event.
	 * 
	 * @return the string
	 */
	@Override
	public String browse() {
		try {
			// Saving runs before the inherited action, so a save exception skips super.browse()
			// entirely and yields null.
			this.saveCustomFields();
			return super.browse();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}
	
	/**
	 * Form Button Pressed.
	 * 
	 * @return the string
	 */
	@Override
	public String btnPress() {
		try {
			this.saveCustomFields();
			return super.btnPress();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}

	/**
	 * Link List Button Pressed.
	 *
	 * @return the string
	 */
	@Override
	public String linklistBtnPress() {
		try {
			this.saveCustomFields();
			return super.linklistBtnPress();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}	

	
	/**
	 * Button / Button Pressed, handled as a link button press.
	 *
	 * @return the string
	 */
	@Override
	public String btnbtnPress() {
		// Delegating here means this button also saves custom fields before acting.
		return linkBtnPress();
	}
	
	/**
	 * Link Button Pressed.
	 *
	 * @return the string
	 */
	@Override
	public String linkBtnPress() {
		try {
			this.saveCustomFields();
			return super.linkBtnPress();
		} catch (Exception e) {
			LOG.error("", e);
			return null;
		}
	}
	
	
	
	
	/**
	 * Save text fields.
	 */
	protected void saveTextFields() {
		try {
			// Custom fields are saved before the description, so an exception there also skips the
			// description save and is only logged.
			this.saveCustomFields();
			this.saveDescriptionField();
		} catch (Exception e) {
			LOG.error("", e);
		}
	}
	
	/**
	 * Retrieve any textbox custom fields and stores the value.
	 * 
	 * @param gettask the gettask
	 * 
	 * @param getstsk the getstsk
	 */
	protected void doGetBoxCall(NumberField gettask, NumberField getstsk) {
		// Stored values for this job number are cleared before each textbox field is reloaded.
		ApplicationHelper.getUserBean().clearStoreAll(this.getJobNumber());

		List<RW0912BackingBean> bblist = (List<RW0912BackingBean>) this.rw0912BackingBeanManager
				.getList();
		if (bblist != null) {
			for (RW0912BackingBean bb : bblist) {
				if (bb.isTextbox()) {
					Container screenContainer = new Container("SCREEN");
					screenContainer.addField("MIDFUN",
							this.midfun.getHtml());
					screenContainer.addField("MDFLDN",bb.getMdfldn().getHtml());
					screenContainer.addField("GETTMP", this.gettmp.getValue());
					
					screenContainer.addField("MDPROJ", this.mdproj.getHtml());
					
					// MDTASK is sent only when midfun starts with W.TASK. or W.STSK., and gettask
					// takes precedence over mdtask. For example, midfun "W.TASK.X" with a null
					// gettask sends mdtask's value and no MDSTSK.
					if (this.mdtask != null
							&& (this.midfun.getHtml().startsWith("W.TASK.")
									|| this.midfun.getHtml().startsWith("W.STSK."))) {
						if (gettask != null) {
							screenContainer.addField("MDTASK", gettask.getValue());
						} else {
							screenContainer.addField("MDTASK", this.mdtask
									.getValue());
						}
					}
					
					// MDSTSK is sent only for the W.STSK. prefix, and getstsk takes precedence
					// over mdstsk in the same way.
					if (this.mdstsk != null
							&& this.midfun.getHtml().startsWith("W.STSK.")) {
						if (getstsk != null) {
							screenContainer.addField("MDSTSK", getstsk.getValue());
						} else {
							screenContainer.addField("MDSTSK", this.mdstsk
									.getValue());
						}
					}

					if (gettask != null) {
						screenContainer.addField("GETTASK", gettask.getValue());
					}

					if (getstsk != null) {
						screenContainer.addField("GETSTSK", getstsk.getValue());
					}
					
					// The call runs once per textbox entry, and the attached manager replaces any
					// earlier one on that entry.
					runMiddlewareCallForTextbox(screenContainer,true);
					bb.setRwcboxBackingBeanManager(new RWCBOXBackingBeanManager(
						descriptionOperation, bb.getMdfval()
								.getInputrendered(), midfun,richText));
				}
			}
		}
	}

	/**
	 * Save custom fields.
	 *
	 * @throws Exception the exception
	 */
	protected void saveCustomFields() throws Exception {
		IBackingBean rw0912bbm = null;
		// This bean's own list manager wins. Only when it is absent is the parent's used, and in
		// that case the project, task and subtask are copied from the parent so update() below
		// works with the parent's values. Task and subtask are copied only when they are
		// NumberField instances.
		if (this.rw0912BackingBeanManager != null){
			rw0912bbm = this.rw0912BackingBeanManager;
		}else if (this.parentBackingBeanManager != null){
			rw0912bbm = this.parentBackingBeanManager.getRw0912BackingBeanManager();
			if (rw0912bbm != null){
				this.mdproj = this.parentBackingBeanManager.getMdproj();
				Object object = null;
				object = this.parentBackingBeanManager.getMdtask();
				if (object != null && object instanceof NumberField) {
					this.mdtask = (NumberField)object;
				}
				object = this.parentBackingBeanManager.getMdstsk();
				if (object != null && object instanceof NumberField) {
					this.mdstsk = (NumberField)object;
				}
			}
		}
		
		if (rw0912bbm != null && rw0912bbm.getList() != null){
			List<RW0912BackingBean> rw0912bbList = (List<RW0912BackingBean>)rw0912bbm.getList();
			if (rw0912bbList != null && !rw0912bbList.isEmpty()){
				for (RW0912BackingBean rw0912bb:rw0912bbList){
					if (rw0912bb.isTextbox()){
						RWCBOXBackingBeanManager rwcboxBbm = rw0912bb.getRwcboxBackingBeanManager();
						// Only editable boxes are updated, validated and written, and all other
						// boxes are left untouched.
						if (rwcboxBbm.isEditable()){
							rwcboxBbm.updateText();
							// Validation is given the html lengths of rtline and mdline, the
							// field's mdfldl number, and its description and name.
							validateLength(rwcboxBbm.getRtline().getHtml().length(), rwcboxBbm.getMdline().getHtml().length(), 
									rw0912bb.getMdfldl().getNumber(), rw0912bb.getMdfdsc().getHtml(), 
									rw0912bb.getMdfldn().getHtml(),true);
							rwcboxBbm.update(this.mdproj, this.mdtask, this.mdstsk, null);
							// A superSettask or superSetstsk overrides the task or subtask number
							// that update() set, before doSetBoxCall writes the box.
							if (this.superSettask != null) {
								rwcboxBbm.setSettask(this.superSettask);
								rwcboxBbm.getMdtask().setNumber(this.superSettask.getNumber());
							}
							if (this.superSetstsk != null) {
								rwcboxBbm.setSetstsk(this.superSetstsk);
								rwcboxBbm.getMdstsk().setNumber(this.superSetstsk.getNumber());
							}
							doSetBoxCall(rwcboxBbm);
						}
					}
				}
			}
		}
	}

	/**
	 * Instantiates a new custom field backing bean manager.
	 */
	public CustomFieldBackingBeanManager() {
		super();
	}
	
	/**
	 * Instantiates a new custom field backing bean manager.
	 *
	 * @param create the create
	 */
	public CustomFieldBackingBeanManager(boolean create) {
		super(create);
	}
	
	
	

	/**
	 * @return the rw0912BackingBeanManager
	 */
	@Override
	public IBackingBean getRw0912BackingBeanManager() {
		return rw0912BackingBeanManager;
	}

	/**
	 * @param rw0912BackingBeanManager the rw0912BackingBeanManager to set
	 */
	public void setRw0912BackingBeanManager(
			IBackingBean rw0912BackingBeanManager) {
		this.rw0912BackingBeanManager = rw0912BackingBeanManager;
	}
}
