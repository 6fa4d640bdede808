package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.backingbean.CustomTaskFieldsListBean;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.cms.bean.RW0024BackingBean;
import com.md.mdcms.cms.bean.RW0912BackingBean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.MdUtil;

import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class RW0024BackingBeanManager.
 */
@ManagedBean(name = "RW0024BackingBean")
@ViewScoped
public class RW0024BackingBeanManager extends CustomFilterBackingBean {

	/** The Constant LOG. */
	private static final Logger LOG = LogManager.getLogger(RW0024BackingBeanManager.class);

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The Constant BEAN_NAME. */
	public static final String BEAN_NAME = "RW0024BackingBean";

	/** The mdirefvis. */
	private CheckboxField mdirefvis;
	/** The attachvis. */
	private CheckboxField attachvis;
	/** The urlvis. */
	private CheckboxField urlvis;
	/** The mdireflbl. */
	private StringField mdireflbl;
	/** The mdproj. */
	private StringField mdproj;
	/** The mmdsc. */
	private StringField mmdsc;
	/** The mdtask. */
	private NumberField mdtask;
	/** The mdtdsc. */
	private StringField mdtdsc;
	/** The fuser. */
	private StringField fuser;
	/** The ftskt. */
	private StringField ftskt;
	/** The fagp. */
	private StringField fagp;
	/** The frloc. */
	private StringField frloc;
	/** The ftsks. */
	private StringField ftsks;
	/** The firef. */
	private StringField firef;
	/** The fdesc. */
	private StringField fdesc;
	/** The fagrp. */
	private StringField fagrp;
	/** The fausr. */
	private StringField fausr;
	/** The ftstg. */
	private StringField ftstg;
	/** The ftstu. */
	private StringField ftstu;
	/** The fpri. */
	private StringField fpri;
	/** The frfp. */
	private NumberField frfp;
	/** The fatt. */
	private CheckboxField fatt;
	/** The freft. */
	private StringField freft;

	// Custom Fields
	/** The fcval. */
	private StringField fcval;
	/** The fcfldt. */
	private StringField fcfldt;
	/**
	 * The custom field list.
	 */
	public List<SelectItem> customFieldList;
	/**
	 * The custom field list properties.
	 */
	public String customFieldListProperties;
	/**
	 * The id to type map.
	 */
	public Map<String, String> idToTypeMap;

	/** The pstsk. */
	private NumberField pstsk;
	/** The mdstsk. */
	private StringField mdstsk;

	/** The mddued. */
	private StringField mddued;
	/** The mdpri. */
	private StringField mdpri;
	/** The mdtsks. */
	private StringField mdtsks;
	/** The mdtskt. */
	private StringField mdtskt;
	/** The mdassn. */
	private StringField mdassn;
	/** The mddsc1. */
	private StringField mddsc1;
	/** The mddsc2. */
	private StringField mddsc2;
	/** The mdlbrk. */
	private StringField mdlbrk;
	/** The mdiref. */
	private StringField mdiref;

	/** The links. */
	private StringField links;

	/**
	 * The url.
	 */
	private StringField url;
	/**
	 * The urllnk.
	 */
	private StringField urllnk;
	/**
	 * The attach.
	 */
	private StringField attach;

	/** The text value. */
	private String textValue;
	/**
	 * The url value.
	 */
	private String urlValue;
	/**
	 * The ddl value.
	 */
	private String ddlValue;
	/** The number value. */
	private int numberValue;
	/** The amount value. */
	private double amountValue;
	/** The boolean value. */
	private boolean booleanValue;
	/** The date value. */
	private String dateValue;
	/** The time value. */
	private String timeValue;

	/**
	 * Instantiates a new r w0024 backing bean manager.
	 *
	 * @param dummy
	 *            the dummy
	 */
	public RW0024BackingBeanManager(boolean dummy) {
	}

	/**
	 * Instantiates a new r w0024 backing bean manager.
	 */
	public RW0024BackingBeanManager() {

		// create() and the custom field setup run only after a successful login check. Otherwise
		// the user is sent to the login page and both are skipped.
		if (loginCheckSuccessful()) {
			create();

			// Custom field setup reads fcfldt and fcval, so it runs after create().
			initCustomTaskFields();
		} else {
			gotoLogin();
		}
	}

	/**
	 * Gets the col span.
	 *
	 * @return the col span
	 */
	public int getColSpan() {
		// Seven columns are always shown, and each of the attachment and URL visibility boxes adds
		// one, so with both selected the span is 9. Both checkbox fields must be set before the
		// page asks for this.
		int colspan = 7;
		if (attachvis.isSelected()) {
			colspan++;
		}
		if (urlvis.isSelected()) {
			colspan++;
		}
		return colspan;
	}

	/**
	 * Gets the firef label.
	 *
	 * @return the firef label
	 */
	public String getFirefLabel() {
		return getIrefText();
	}

	/**
	 * Gets the iref text.
	 *
	 * @return the iref text
	 */
	private String getIrefText() {
		// A configured header text takes precedence. When the configuration returns null or an
		// empty string, the label of the firef field is used instead.
		String colHeader = ApplicationConfigurationBean.getInstance().getIref();
		if (colHeader == null || "".equals(colHeader)) {
			return firef.getLabel();
		} else {
			return (colHeader);
		}

	}

	/**
	 * Custom field value changed.
	 *
	 * @param event
	 *            the event
	 */
	public void customFieldValueChanged(ValueChangeEvent event) {
		// Both values are cast to String, so this listener only fits a component whose values are
		// strings.
		String oldValue = (String) event.getOldValue();
		String newValue = (String) event.getNewValue();

		LOG.debug("customFieldValueChanged: " + oldValue + " / " + newValue);

		// The first entry whose mdfldn equals the new value becomes the selected filter. When
		// nothing matches, the previous selection and the entered value stay as they were.
		for (RW0912BackingBean bean : customFieldList912) {
			if (bean.getMdfldn().getValue().equals(newValue)) {
				setSelectedCustomFilter(bean);

				LOG.debug("set fcval value and selectedCustomFilter mdfval value to EMPTY_STRING");
				// The entered value is cleared after the switch so that a value typed for the
				// previous field is not carried into the new one. The next line clears the new
				// filter's mdfval, because the selection has already moved.
				fcval.setValue("");
				selectedCustomFilter.getMdfval().setValue("");
				break;
			}
		}
	}

	/**
	 * Inits the custom task fields.
	 */
	protected void initCustomTaskFields() {
		// Runs the setup once per bean instance. A list already in place, for example one set
		// through setCustomFieldList, is left untouched along with the rest of the custom field
		// state.
		if (customFieldList == null) {
			customFieldList = CustomTaskFieldsListBean.getInstance(true).getSelectItemsList();
			// The order matters. The 912 list must exist before the selection loop walks it, and
			// the selection must be made before setDefaultCustomValue reads selectedCustomFilter.
			customFieldList912 = CustomTaskFieldsListBean.createCustomFieldList(customFieldList);
			setSelectedCustomFilter();
			setDefaultCustomValue();
			customFieldListProperties = CustomTaskFieldsListBean.getInstance().getCustomFieldListProperties();
			idToTypeMap = CustomTaskFieldsListBean.getInstance().getIdToTypeMap();
		}
	}

	/**
	 * Sets the selected custom filter.
	 */
	private void setSelectedCustomFilter() {
		// Selects the entry whose mdfldn equals the current fcfldt value. If none matches,
		// selectedCustomFilter keeps its earlier value, which may be null, and then no default
		// value is set.
		for (RW0912BackingBean bean : customFieldList912) {
			if (bean.getMdfldn().getValue().equals(fcfldt.getValue())) {
				LOG.debug("setSelectedCustomFilter: " + bean.getMdfval().getValue());
				setSelectedCustomFilter(bean);
				break;
			}
		}
	}

	/**
	 * Sets the default custom value.
	 */
	protected void setDefaultCustomValue() {
		// Copies the raw fcval text into the typed holder for the selected field type, and the
		// first matching type check wins. Each setter writes the value back into fcval, so it may
		// come back reformatted: an amount of "5" becomes "5.0".
		try {
			String customValue = null;
			if (fcval != null) {
				customValue = fcval.getValue();
			}
			if (customValue != null && selectedCustomFilter != null) {
				if (selectedCustomFilter.isAmount()) {
					// A value that does not parse as a number throws here. The exception is logged
					// below, and the typed value keeps what it had.
					setAmountValue(Double.valueOf(customValue));
				} else if (selectedCustomFilter.isCheckbox()) {
					// This never throws: any text other than "true", ignoring case, yields false.
					setBooleanValue(Boolean.parseBoolean(customValue));
				} else if (selectedCustomFilter.isDate()) {
					setDateValue(customValue);
				} else if (selectedCustomFilter.isDdl()) {
					setDdlValue(customValue);
				} else if (selectedCustomFilter.isNumber()) {
					setNumberValue(Integer.parseInt(customValue));
				} else if (selectedCustomFilter.isText()) {
					setTextValue(customValue);
				} else if (selectedCustomFilter.isUser()) {
					// User fields share the text holder with text fields.
					setTextValue(customValue);
				} else if (selectedCustomFilter.isTime()) {
					setTimeValue(customValue);
				} else if (selectedCustomFilter.isUrl()) {
					setUrlValue(customValue);
				}
			}
		} catch (Exception e) {
			LOG.error("", e);
		}
	}

	// buttons

	/**
	 * Reset.
	 *
	 * @return the string
	 */
	public String reset() {
		// Every filter field is cleared before the refresh, including the numeric frfp, which gets
		// an empty string rather than zero.
		String emptyString = "";
		fuser.setValue(emptyString);
		ftskt.setValue(emptyString);
		fagp.setValue(emptyString);
		frloc.setValue(emptyString);
		ftsks.setValue(emptyString);
		firef.setValue(emptyString);
		fdesc.setValue(emptyString);
		fagrp.setValue(emptyString);
		fausr.setValue(emptyString);
		ftstg.setValue(emptyString);
		ftstu.setValue(emptyString);
		fpri.setValue(emptyString);
		frfp.setValue(emptyString);
		fatt.setValue(false);
		// The custom field pair is cleared through setHtml, unlike the filters above, which use
		// setValue.
		fcfldt.setHtml(emptyString);
		fcval.setHtml(emptyString);
		// Falls back to the first custom field entry, so customFieldList912 must not be empty when
		// reset is pressed.
		setSelectedCustomFilter(customFieldList912.get(0));
		return btnPress("REFRESH");
	}

	/**
	 * Gets the task custom field format.
	 *
	 * @return the task custom field format
	 */
	public String getTaskCustomFieldFormat() {
		// Any non-zero type looks the format up, while type 0 always yields an empty string.
		return getCustomFieldFormat(1);
	}

	/**
	 * Gets the custom field format.
	 *
	 * @param type
	 *            the type
	 * @return the custom field format
	 */
	public String getCustomFieldFormat(int type) {
		String selectedTypeSizeString = null;
		if (type != 0) {
			// The map value for the selected field is expected as "type;size,decimals". A missing
			// entry or a bare ";" means no format hint.
			selectedTypeSizeString = idToTypeMap.get(fcfldt.getValue());
		}

		if (selectedTypeSizeString == null || selectedTypeSizeString.trim().equals(";")) {
			return "";
		} else {

			// expected layout: "type;size,decimals"
			String[] typeSizesSplit = selectedTypeSizeString.split(";");
			String selectedType = typeSizesSplit[0];
			String[] selectedSizesSplit = typeSizesSplit[1].split(",");
			String sizeString = selectedSizesSplit[0];
			String decimalString = selectedSizesSplit[1];
			// Both parts must be integers, or parsing throws and no hint is produced.
			int size = Integer.parseInt(sizeString);
			int decimal = Integer.parseInt(decimalString);

			if (selectedType != null) {
				StringBuffer selectedFormat = new StringBuffer();

				if (selectedType.equals("N")) {
					// Numeric hint, where size counts all digits: "N;5,2" gives three integer
					// digits and two decimals, "(999.99)".
					if (decimal > 0) {
						selectedFormat.append("(");
						int prefixLength = size - decimal;
						for (int r = 0; r < prefixLength; r++) {
							selectedFormat.append("9");
						}
						selectedFormat.append(".");
						for (int r = 0; r < decimal; r++) {
							selectedFormat.append("9");
						}
						selectedFormat.append(")");
						return selectedFormat.toString();

					} else {
						// Without decimals every digit goes before the point: "N;4,0" gives
						// "(9999)".
						selectedFormat.append("(");
						for (int r = 0; r < size; r++) {
							selectedFormat.append("9");
						}
						selectedFormat.append(")");
						return selectedFormat.toString();
					}
				} else if (selectedType.equals("D")) {
					selectedFormat.append("(");
					// Date and time hints come from the logged-in user's settings, so each user
					// sees their own format.
					selectedFormat.append(ApplicationHelper.getUserBean().getMdcmsUser().getDateFormat());
					selectedFormat.append(")");
					return selectedFormat.toString();
				} else if (selectedType.equals("T")) {
					selectedFormat.append("(");
					selectedFormat.append(ApplicationHelper.getUserBean().getMdcmsUser().getTimeFormatSample());
					selectedFormat.append(")");
					return selectedFormat.toString();
				} else if (selectedType.equals("U")) {
					// URL fields get a fixed sample address as the hint.
					return "http://www.example.ch";
				}
			}
		}

		// Unknown type letters give no hint.
		return "";
	}

	// fcval

	/**
	 * Sets the fcval.
	 *
	 * @param fcval
	 *            the new fcval
	 */
	public void setFcval(StringField fcval) {
		LOG.debug("setFcval: " + fcval.getValue());
		this.fcval = fcval;
	}

	/**
	 * Gets the fcval.
	 *
	 * @return the fcval
	 */
	public StringField getFcval() {
		return fcval;
	}

	// text
	/**
	 * Gets the text value.
	 *
	 * @return the text value
	 */
	public String getTextValue() {
		LOG.debug("getTextValue: " + textValue);
		return textValue;
	}

	/**
	 * Sets the text value.
	 *
	 * @param textValue
	 *            the new text value
	 */
	public void setTextValue(String textValue) {
		// Every typed setter below also writes its value into fcval as text, so fcval holds the
		// last value set through any of them. fcval must be in place before any of these setters
		// is called.
		fcval.setValue(textValue);
		this.textValue = textValue;
		LOG.debug("setTextValue: " + textValue);
	}

	/**
	 * Gets the url value.
	 *
	 * @return the url value
	 */
	public String getUrlValue() {
		LOG.debug("getUrlValue: " + urlValue);
		return urlValue;
	}

	/**
	 * Sets the url value.
	 *
	 * @param urlValue
	 *            the new url value
	 */
	public void setUrlValue(String urlValue) {
		fcval.setValue(urlValue);
		this.urlValue = urlValue;
		LOG.debug("setUrlValue: " + urlValue);
	}

	/**
	 * Gets the ddl value.
	 *
	 * @return the ddl value
	 */
	public String getDdlValue() {
		LOG.debug("getDdlValue: " + ddlValue);
		return ddlValue;
	}

	/**
	 * Sets the ddl value.
	 *
	 * @param ddlValue
	 *            the new ddl value
	 */
	public void setDdlValue(String ddlValue) {
		fcval.setValue(ddlValue);
		this.ddlValue = ddlValue;
		LOG.debug("setDdlValue: " + ddlValue);
	}

	/**
	 * Gets the number value.
	 *
	 * @return the number value
	 */
	public int getNumberValue() {
		LOG.debug("getNumberValue: " + numberValue);
		return numberValue;
	}

	/**
	 * Sets the number value.
	 *
	 * @param numberValue
	 *            the new number value
	 */
	public void setNumberValue(int numberValue) {
		fcval.setValue(String.valueOf(numberValue));
		this.numberValue = numberValue;
		LOG.debug("setNumberValue: " + numberValue);
	}

	/**
	 * Gets the amount value.
	 *
	 * @return the amount value
	 */
	public double getAmountValue() {
		LOG.debug("getAmountValue: " + amountValue);
		return amountValue;
	}

	/**
	 * Sets the amount value.
	 *
	 * @param amountValue
	 *            the new amount value
	 */
	public void setAmountValue(double amountValue) {
		fcval.setValue(String.valueOf(amountValue));
		this.amountValue = amountValue;
		LOG.debug("setAmountValue: " + amountValue);
	}

	/**
	 * Checks if is boolean value.
	 *
	 * @return true, if is boolean value
	 */
	public boolean isBooleanValue() {
		LOG.debug("isBooleanValue: " + booleanValue);
		return booleanValue;
	}

	/**
	 * Sets the boolean value.
	 *
	 * @param booleanValue
	 *            the new boolean value
	 */
	public void setBooleanValue(boolean booleanValue) {
		fcval.setValue(String.valueOf(booleanValue));
		this.booleanValue = booleanValue;
		LOG.debug("setBooleanValue: " + booleanValue);
	}

	/**
	 * Gets the date value.
	 *
	 * @return the date value
	 */
	public String getDateValue() {
		LOG.debug("getDateValue: " + dateValue);
		return dateValue;
	}

	/**
	 * Sets the date value.
	 *
	 * @param dateValue
	 *            the new date value
	 */
	public void setDateValue(String dateValue) {
		fcval.setValue(dateValue);
		this.dateValue = dateValue;
		LOG.debug("setDateValue: " + dateValue);
	}

	/**
	 * Gets the time value.
	 *
	 * @return the time value
	 */
	public String getTimeValue() {
		LOG.debug("getTimeValue: " + timeValue);
		return timeValue;
	}

	/**
	 * Sets the time value.
	 *
	 * @param timeValue
	 *            the new time value
	 */
	public void setTimeValue(String timeValue) {
		fcval.setValue(timeValue);
		this.timeValue = timeValue;
		LOG.debug("setTimeValue: " + timeValue);
	}

	/**
	 * Checks if is custom fields rendered.
	 *
	 * @return true, if is custom fields rendered
	 */
	public boolean isCustomFieldsRendered() {
		// The custom field section needs at least two entries to show. A single entry hides it,
		// just like an empty or missing list.
		if (customFieldList == null || customFieldList.isEmpty() || customFieldList.size() <= 1) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the custom field list.
	 *
	 * @return the custom field list
	 */
	public List<SelectItem> getCustomFieldList() {
		return customFieldList;
	}

	/**
	 * Sets the custom field list.
	 *
	 * @param customFieldList
	 *            the new custom field list
	 */
	public void setCustomFieldList(List<SelectItem> customFieldList) {
		this.customFieldList = customFieldList;
	}

	/**
	 * Gets the custom field list properties.
	 *
	 * @return the custom field list properties
	 */
	public String getCustomFieldListProperties() {
		return customFieldListProperties;
	}

	/**
	 * Sets the custom field list properties.
	 *
	 * @param customFieldListProperties
	 *            the new custom field list properties
	 */
	public void setCustomFieldListProperties(String customFieldListProperties) {
		this.customFieldListProperties = customFieldListProperties;
	}

	/**
	 * Sets the fcfldt.
	 *
	 * @param fcfldt
	 *            the new fcfldt
	 */
	public void setFcfldt(StringField fcfldt) {
		this.fcfldt = fcfldt;
	}

	/**
	 * Gets the fcfldt.
	 *
	 * @return the fcfldt
	 */
	public StringField getFcfldt() {
		return fcfldt;
	}


	/**
	 * Gets the text.
	 *
	 * @return the text
	 */
	public String getText() {
		// Builds the text from the current rows through MdUtil, using the same mdline and mdlbrk
		// field names that setText passes.
		return MdUtil.extractText(this, "mdline", "mdlbrk", false);
	}

	/**
	 * Sets the text.
	 *
	 * @param text
	 *            the new text
	 */
	public void setText(String text) {
		String className = RW0024BackingBean.class.getName();
		// The text is trimmed before the rows are rebuilt, so leading and trailing whitespace and
		// line breaks are dropped. A null text throws here.
		text = text.trim();

		// The current list is replaced with RW0024BackingBean rows built from the text, using the
		// same mdline and mdlbrk field names that getText reads.
		List<Bean> beans = MdUtil.injectText(text, className, "mdline", "mdlbrk");
		setList(beans);
	}

	/**
	 * Gets the mdirefvis.
	 *
	 * @return the mdirefvis
	 */
	public CheckboxField getMdirefvis() {
		return mdirefvis;
	}

	/**
	 * Sets the mdirefvis.
	 *
	 * @param mdirefvis
	 *            the new mdirefvis
	 */
	public void setMdirefvis(CheckboxField mdirefvis) {
		this.mdirefvis = mdirefvis;
	}

	/**
	 * Gets the attachvis.
	 *
	 * @return the attachvis
	 */
	public CheckboxField getAttachvis() {
		return attachvis;
	}

	/**
	 * Sets the attachvis.
	 *
	 * @param attachvis
	 *            the new attachvis
	 */
	public void setAttachvis(CheckboxField attachvis) {
		this.attachvis = attachvis;
	}

	/**
	 * Gets the urlvis.
	 *
	 * @return the urlvis
	 */
	public CheckboxField getUrlvis() {
		return urlvis;
	}

	/**
	 * Sets the urlvis.
	 *
	 * @param urlvis
	 *            the new urlvis
	 */
	public void setUrlvis(CheckboxField urlvis) {
		this.urlvis = urlvis;
	}

	/**
	 * Gets the mdireflbl.
	 *
	 * @return the mdireflbl
	 */
	public StringField getMdireflbl() {
		return mdireflbl;
	}

	/**
	 * Sets the mdireflbl.
	 *
	 * @param mdireflbl
	 *            the new mdireflbl
	 */
	public void setMdireflbl(StringField mdireflbl) {
		this.mdireflbl = mdireflbl;
	}

	/**
	 * Gets the mdproj.
	 *
	 * @return the mdproj
	 */
	@Override
	public StringField getMdproj() {
		return mdproj;
	}

	/**
	 * Sets the mdproj.
	 *
	 * @param mdproj
	 *            the new mdproj
	 */
	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}

	/**
	 * Gets the mmdsc.
	 *
	 * @return the mmdsc
	 */
	public StringField getMmdsc() {
		return mmdsc;
	}

	/**
	 * Sets the mmdsc.
	 *
	 * @param mmdsc
	 *            the new mmdsc
	 */
	public void setMmdsc(StringField mmdsc) {
		this.mmdsc = mmdsc;
	}

	/**
	 * Gets the mdtask.
	 *
	 * @return the mdtask
	 */
	@Override
	public NumberField getMdtask() {
		return mdtask;
	}

	/**
	 * Sets the mdtask.
	 *
	 * @param mdtask
	 *            the new mdtask
	 */
	public void setMdtask(NumberField mdtask) {
		this.mdtask = mdtask;
	}

	/**
	 * Gets the mdtdsc.
	 *
	 * @return the mdtdsc
	 */
	public StringField getMdtdsc() {
		return mdtdsc;
	}

	/**
	 * Sets the mdtdsc.
	 *
	 * @param mdtdsc
	 *            the new mdtdsc
	 */
	public void setMdtdsc(StringField mdtdsc) {
		this.mdtdsc = mdtdsc;
	}

	/**
	 * Gets the fuser.
	 *
	 * @return the fuser
	 */
	public StringField getFuser() {
		return fuser;
	}

	/**
	 * Sets the fuser.
	 *
	 * @param fuser
	 *            the new fuser
	 */
	public void setFuser(StringField fuser) {
		this.fuser = fuser;
	}

	/**
	 * Gets the ftskt.
	 *
	 * @return the ftskt
	 */
	public StringField getFtskt() {
		return ftskt;
	}

	/**
	 * Sets the ftskt.
	 *
	 * @param ftskt
	 *            the new ftskt
	 */
	public void setFtskt(StringField ftskt) {
		this.ftskt = ftskt;
	}

	/**
	 * Gets the fagp.
	 *
	 * @return the fagp
	 */
	public StringField getFagp() {
		return fagp;
	}

	/**
	 * Sets the fagp.
	 *
	 * @param fagp
	 *            the new fagp
	 */
	public void setFagp(StringField fagp) {
		this.fagp = fagp;
	}

	/**
	 * Gets the frloc.
	 *
	 * @return the frloc
	 */
	public StringField getFrloc() {
		return frloc;
	}

	/**
	 * Sets the frloc.
	 *
	 * @param frloc
	 *            the new frloc
	 */
	public void setFrloc(StringField frloc) {
		this.frloc = frloc;
	}

	/**
	 * Gets the ftsks.
	 *
	 * @return the ftsks
	 */
	public StringField getFtsks() {
		return ftsks;
	}

	/**
	 * Sets the ftsks.
	 *
	 * @param ftsks
	 *            the new ftsks
	 */
	public void setFtsks(StringField ftsks) {
		this.ftsks = ftsks;
	}

	/**
	 * Gets the firef.
	 *
	 * @return the firef
	 */
	public StringField getFiref() {
		return firef;
	}

	/**
	 * Sets the firef.
	 *
	 * @param firef
	 *            the new firef
	 */
	public void setFiref(StringField firef) {
		this.firef = firef;
	}

	/**
	 * Gets the fdesc.
	 *
	 * @return the fdesc
	 */
	public StringField getFdesc() {
		return fdesc;
	}

	/**
	 * Sets the fdesc.
	 *
	 * @param fdesc
	 *            the new fdesc
	 */
	public void setFdesc(StringField fdesc) {
		this.fdesc = fdesc;
	}

	/**
	 * Gets the fagrp.
	 *
	 * @return the fagrp
	 */
	public StringField getFagrp() {
		return fagrp;
	}

	/**
	 * Sets the fagrp.
	 *
	 * @param fagrp
	 *            the new fagrp
	 */
	public void setFagrp(StringField fagrp) {
		this.fagrp = fagrp;
	}

	/**
	 * Gets the fausr.
	 *
	 * @return the fausr
	 */
	public StringField getFausr() {
		return fausr;
	}

	/**
	 * Sets the fausr.
	 *
	 * @param fausr
	 *            the new fausr
	 */
	public void setFausr(StringField fausr) {
		this.fausr = fausr;
	}

	/**
	 * Gets the ftstg.
	 *
	 * @return the ftstg
	 */
	public StringField getFtstg() {
		return ftstg;
	}

	/**
	 * Sets the ftstg.
	 *
	 * @param ftstg
	 *            the new ftstg
	 */
	public void setFtstg(StringField ftstg) {
		this.ftstg = ftstg;
	}

	/**
	 * Gets the ftstu.
	 *
	 * @return the ftstu
	 */
	public StringField getFtstu() {
		return ftstu;
	}

	/**
	 * Sets the ftstu.
	 *
	 * @param ftstu
	 *            the new ftstu
	 */
	public void setFtstu(StringField ftstu) {
		this.ftstu = ftstu;
	}

	/**
	 * Gets the fpri.
	 *
	 * @return the fpri
	 */
	public StringField getFpri() {
		return fpri;
	}

	/**
	 * Sets the fpri.
	 *
	 * @param fpri
	 *            the new fpri
	 */
	public void setFpri(StringField fpri) {
		this.fpri = fpri;
	}

	/**
	 * Gets the frfp.
	 *
	 * @return the frfp
	 */
	public NumberField getFrfp() {
		return frfp;
	}

	/**
	 * Sets the frfp.
	 *
	 * @param frfp
	 *            the new frfp
	 */
	public void setFrfp(NumberField frfp) {
		this.frfp = frfp;
	}

	/**
	 * Gets the fatt.
	 *
	 * @return the fatt
	 */
	public CheckboxField getFatt() {
		return fatt;
	}

	/**
	 * Sets the fatt.
	 *
	 * @param fatt
	 *            the new fatt
	 */
	public void setFatt(CheckboxField fatt) {
		this.fatt = fatt;
	}

	/**
	 * Gets the freft.
	 *
	 * @return the freft
	 */
	public StringField getFreft() {
		return freft;
	}

	/**
	 * Sets the freft.
	 *
	 * @param freft
	 *            the new freft
	 */
	public void setFreft(StringField freft) {
		this.freft = freft;
	}

	/**
	 * Gets the id to type map.
	 *
	 * @return the id to type map
	 */
	public Map<String, String> getIdToTypeMap() {
		return idToTypeMap;
	}

	/**
	 * Sets the id to type map.
	 *
	 * @param idToTypeMap
	 *            the id to type map
	 */
	public void setIdToTypeMap(Map<String, String> idToTypeMap) {
		this.idToTypeMap = idToTypeMap;
	}

	/**
	 * Gets the pstsk.
	 *
	 * @return the pstsk
	 */
	public NumberField getPstsk() {
		return pstsk;
	}

	/**
	 * Sets the pstsk.
	 *
	 * @param pstsk
	 *            the new pstsk
	 */
	public void setPstsk(NumberField pstsk) {
		this.pstsk = pstsk;
	}

	/**
	 * Gets the mdstsk.
	 *
	 * @return the mdstsk
	 */
	@Override
	public StringField getMdstsk() {
		return mdstsk;
	}

	/**
	 * Sets the mdstsk.
	 *
	 * @param mdstsk
	 *            the new mdstsk
	 */
	public void setMdstsk(StringField mdstsk) {
		this.mdstsk = mdstsk;
	}

	/**
	 * Gets the mddued.
	 *
	 * @return the mddued
	 */
	public StringField getMddued() {
		return mddued;
	}

	/**
	 * Sets the mddued.
	 *
	 * @param mddued
	 *            the new mddued
	 */
	public void setMddued(StringField mddued) {
		this.mddued = mddued;
	}

	/**
	 * Gets the mdpri.
	 *
	 * @return the mdpri
	 */
	public StringField getMdpri() {
		return mdpri;
	}

	/**
	 * Sets the mdpri.
	 *
	 * @param mdpri
	 *            the new mdpri
	 */
	public void setMdpri(StringField mdpri) {
		this.mdpri = mdpri;
	}

	/**
	 * Gets the mdtsks.
	 *
	 * @return the mdtsks
	 */
	public StringField getMdtsks() {
		return mdtsks;
	}

	/**
	 * Sets the mdtsks.
	 *
	 * @param mdtsks
	 *            the new mdtsks
	 */
	public void setMdtsks(StringField mdtsks) {
		this.mdtsks = mdtsks;
	}

	/**
	 * Gets the mdtskt.
	 *
	 * @return the mdtskt
	 */
	public StringField getMdtskt() {
		return mdtskt;
	}

	/**
	 * Sets the mdtskt.
	 *
	 * @param mdtskt
	 *            the new mdtskt
	 */
	public void setMdtskt(StringField mdtskt) {
		this.mdtskt = mdtskt;
	}

	/**
	 * Gets the mdassn.
	 *
	 * @return the mdassn
	 */
	public StringField getMdassn() {
		return mdassn;
	}

	/**
	 * Sets the mdassn.
	 *
	 * @param mdassn
	 *            the new mdassn
	 */
	public void setMdassn(StringField mdassn) {
		this.mdassn = mdassn;
	}

	/**
	 * Gets the mddsc1.
	 *
	 * @return the mddsc1
	 */
	public StringField getMddsc1() {
		return mddsc1;
	}

	/**
	 * Sets the mddsc1.
	 *
	 * @param mddsc1
	 *            the new mddsc1
	 */
	public void setMddsc1(StringField mddsc1) {
		this.mddsc1 = mddsc1;
	}

	/**
	 * Gets the mddsc2.
	 *
	 * @return the mddsc2
	 */
	public StringField getMddsc2() {
		return mddsc2;
	}

	/**
	 * Sets the mddsc2.
	 *
	 * @param mddsc2
	 *            the new mddsc2
	 */
	public void setMddsc2(StringField mddsc2) {
		this.mddsc2 = mddsc2;
	}

	/**
	 * Gets the mdlbrk.
	 *
	 * @return the mdlbrk
	 */
	public StringField getMdlbrk() {
		return mdlbrk;
	}

	/**
	 * Sets the mdlbrk.
	 *
	 * @param mdlbrk
	 *            the new mdlbrk
	 */
	public void setMdlbrk(StringField mdlbrk) {
		this.mdlbrk = mdlbrk;
	}

	/**
	 * Gets the mdiref.
	 *
	 * @return the mdiref
	 */
	public StringField getMdiref() {
		return mdiref;
	}

	/**
	 * Sets the mdiref.
	 *
	 * @param mdiref
	 *            the new mdiref
	 */
	public void setMdiref(StringField mdiref) {
		this.mdiref = mdiref;
	}

	/**
	 * Gets the links.
	 *
	 * @return the links
	 */
	public StringField getLinks() {
		return links;
	}

	/**
	 * Sets the links.
	 *
	 * @param links
	 *            the new links
	 */
	public void setLinks(StringField links) {
		this.links = links;
	}

	/**
	 * Gets the url.
	 *
	 * @return the url
	 */
	public StringField getUrl() {
		return url;
	}

	/**
	 * Sets the url.
	 *
	 * @param url
	 *            the new url
	 */
	public void setUrl(StringField url) {
		this.url = url;
	}

	/**
	 * Gets the urllnk.
	 *
	 * @return the urllnk
	 */
	public StringField getUrllnk() {
		return urllnk;
	}

	/**
	 * Sets the urllnk.
	 *
	 * @param urllnk
	 *            the new urllnk
	 */
	public void setUrllnk(StringField urllnk) {
		this.urllnk = urllnk;
	}

	/**
	 * Gets the attach.
	 *
	 * @return the attach
	 */
	public StringField getAttach() {
		return attach;
	}

	/**
	 * Sets the attach.
	 *
	 * @param attach
	 *            the new attach
	 */
	public void setAttach(StringField attach) {
		this.attach = attach;
	}
}
