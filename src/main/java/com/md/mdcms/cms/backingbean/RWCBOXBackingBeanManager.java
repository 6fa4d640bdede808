/*
 * Holds one text box being edited. Its text comes from the SCREEN container of a host reply at
 * construction, and the record it belongs to is set afterwards through update. updateText keeps
 * the plain and formatted copies in step from whichever one the user edits, chosen by richText.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.Container;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.Operation;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.MdUtil;

/**
 * One text box (description, comment or text-box custom field) being edited: its plain text MDLINE and its
 * formatted text RTLINE as the host sent them.
 */
public class RWCBOXBackingBeanManager extends MdExportBackingBean {

	private static final long serialVersionUID = 1L;

	private final boolean editable;
	private final boolean richText;
	private StringField midfun;
	/**
	 * Created up front so the text getters never return null, even when the reply has no SCREEN
	 * container.
	 */
	private StringField mdfldn = new StringField();
	private StringField mdline = new StringField();
	private StringField rtline = new StringField();
	private StringField mdproj;
	private NumberField mdtask;
	private NumberField mdstsk;
	private NumberField mdcmtn;
	private NumberField settask;
	private NumberField setstsk;

	public RWCBOXBackingBeanManager(Operation descriptionOperation, boolean editable, StringField midfun, boolean richText) {
		this.editable = editable;
		this.midfun = midfun;
		this.richText = richText;
		// A null operation or a reply without SCREEN leaves the text fields empty and mdcmtn null.
		Container screen = descriptionOperation == null ? null : descriptionOperation.getContainer("SCREEN");
		if (screen != null) {
			mdfldn.setValue(screen.getFieldValue("MDFLDN"));
			mdline.setValue(screen.getFieldValue("MDLINE"));
			rtline.setValue(screen.getFieldValue("RTLINE"));
			// mdcmtn exists only when the reply carries MDCMTN; otherwise it stays null until
			// update supplies one.
			if (screen.getFieldValue("MDCMTN") != null) {
				mdcmtn = new NumberField();
				mdcmtn.setValue(screen.getFieldValue("MDCMTN"));
			}
		}
	}

	/**
	 * Brings the plain and the formatted text in line with the one edited.
	 */
	public void updateText() {
		if (richText) {
			// Rich text was edited, so the plain text is rebuilt from the formatted HTML by
			// MdUtil.plainText.
			mdline.setValue(MdUtil.plainText(rtline.getHtml()));
		} else {
			// Plain text was edited, so the formatted copy takes over the plain text unchanged.
			rtline.setValue(mdline.getHtml());
		}
	}

	/**
	 * Sets the record the text belongs to.
	 */
	public void update(StringField mdproj, NumberField mdtask, NumberField mdstsk, NumberField mdcmtn) {
		this.mdproj = mdproj;
		// A missing task or sub-task becomes an empty NumberField, so their getters always return
		// a holder; mdproj is kept as passed, even null.
		this.mdtask = mdtask == null ? new NumberField() : mdtask;
		this.mdstsk = mdstsk == null ? new NumberField() : mdstsk;
		// A null comment number keeps the one read from the reply.
		if (mdcmtn != null) {
			this.mdcmtn = mdcmtn;
		}
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isRichText() {
		return richText;
	}

	public StringField getMidfun() {
		return midfun;
	}

	public StringField getMdfldn() {
		return mdfldn;
	}

	public StringField getMdline() {
		return mdline;
	}

	public StringField getRtline() {
		return rtline;
	}

	@Override
	public StringField getMdproj() {
		return mdproj;
	}

	@Override
	public NumberField getMdtask() {
		return mdtask;
	}

	@Override
	public NumberField getMdstsk() {
		return mdstsk;
	}

	public NumberField getMdcmtn() {
		return mdcmtn;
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
}
