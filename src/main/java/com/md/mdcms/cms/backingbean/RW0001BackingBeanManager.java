/*
 * Backs a filter screen whose filter fields are bound to the view and whose custom project field
 * filter is driven by inherited state (customFieldList912, selectedCustomFilter). Construction
 * checks the login and then loads the custom field choices. The selected field id in fcfldp picks
 * an entry from customFieldList912, and that entry's type decides which typed property receives
 * the stored filter text fcval. Each typed setter writes its value back into fcval as a string, so
 * whichever typed input the view binds, the result ends in fcval. reset clears every filter field
 * and triggers a refresh.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.BaseBackingBean;
import com.md.mdcms.backingbean.CustomProjectFieldsListBean;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.cms.bean.RW0912BackingBean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;

import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * View-scoped, so one instance and its filter state last for the lifetime of a single JSF view,
 * and the selection made by customFieldValueChanged carries across postbacks of that view.
 */
@ManagedBean(name = RW0001BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0001BackingBeanManager extends CustomFilterBackingBean {

	protected final static Logger LOG = LogManager.getLogger(RW0001BackingBeanManager.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Registered JSF name of the bean, so views reference it as RW0001BackingBean although the
	 * class is named differently.
	 */
	public static final String BEAN_NAME = "RW0001BackingBean";

	private CheckboxField attachvis;
	private CheckboxField urlvis;

	private StringField fuser;
	private StringField fagp;
	private StringField frloc;
	private NumberField frfp;
	private StringField figrp;
	private StringField finus;
	private StringField fproj;
	private StringField fdsc;
	private StringField fsts;
	private StringField fpri;
	private StringField fedtf;
	private StringField fedtt;
	private StringField fprjt;

	private CheckboxField fatt;
	/**
	 * Custom filter value as text; the typed setters below keep it in step with whichever typed
	 * property the view edits.
	 */
	private StringField fcval;
	/**
	 * Id of the chosen custom field; it is compared with each entry's mdfldn value and used as the
	 * key into idToTypeMap.
	 */
	private StringField fcfldp;

	/**
	 * Also acts as the load marker: initCustomProjectFields fetches data only while this is null.
	 */
	private List<SelectItem> customFieldList;
	private String customFieldListProperties;
	/**
	 * Read only by getCustomFieldFormat to build the input hint for the chosen field.
	 */
	private Map<String, String> idToTypeMap;

	private StringField pproj;
	private StringField mdproj;
	private StringField mmdsc;
	private StringField mmprjt;
	private StringField mdagp;
	private StringField mmuser;
	private StringField mmsts;
	private StringField mmpri;
	private StringField mmedat;
	private StringField url;
	private StringField urllnk;
	private StringField mmtcnt;
	private StringField links;
	private StringField attach;

	/**
	 * Typed copies of fcval; setDefaultCustomValue fills the one that matches the selected field's
	 * type.
	 */
	private String textValue;
	private String urlValue;
	private String ddlValue;
	private int numberValue;
	private double amountValue;
	private boolean booleanValue;
	private String dateValue;
	private String timeValue;

	/**
	 * Locks on BaseBackingBean.class, so this construction is serialized with any other code
	 * synchronizing on that class object. On a failed login check the bean is redirected and left
	 * without custom field data.
	 */
	public RW0001BackingBeanManager() {
		synchronized (BaseBackingBean.class) {
			if (loginCheckSuccessful()) {
				create();
				initCustomProjectFields();
			} else {
				gotoLogin();
			}
		}
	}

	/**
	 * Finds the entry whose mdfldn equals the newly chosen id, selects it, and clears both fcval
	 * and that entry's mdfval so a value entered for the previous field is not applied to the new
	 * one. If no entry matches, the selection and fcval stay as they were; the old value is only
	 * logged.
	 */
	public void customFieldValueChanged(ValueChangeEvent event) {
		String oldValue = (String)event.getOldValue();
		String newValue = (String)event.getNewValue();
		LOG.debug("customFieldValueChanged: " + oldValue + " / " + newValue);
		for (RW0912BackingBean bean : customFieldList912) {
			if (!bean.getMdfldn().getValue().equals(newValue)) {
				continue;
			}
			setSelectedCustomFilter(bean);
			LOG.debug("set fcval value and selectedCustomFilter mdfval value to EMPTY_STRING");
			fcval.setValue("");
			selectedCustomFilter.getMdfval().setValue("");
			break;
		}
	}

	/**
	 * Order matters: customFieldList912 must be built before the selection is matched, and the
	 * selection must exist before setDefaultCustomValue branches on its type. The null check makes
	 * repeated calls do nothing.
	 */
	private void initCustomProjectFields() {
		if (customFieldList == null) {
			customFieldList = CustomProjectFieldsListBean.getInstance(true).getSelectItemsList();
			customFieldList912 = CustomProjectFieldsListBean.createCustomFieldList(customFieldList);

			setSelectedCustomFilter();
			setDefaultCustomValue();

			customFieldListProperties = CustomProjectFieldsListBean.getInstance().getCustomFieldListProperties();
			idToTypeMap = CustomProjectFieldsListBean.getInstance().getIdToTypeMap();
		}
	}

	/**
	 * First entry whose mdfldn equals fcfldp wins; if none matches, selectedCustomFilter keeps
	 * whatever value it already had.
	 */
	private void setSelectedCustomFilter() {
		for (RW0912BackingBean bean : customFieldList912) {
			if (bean.getMdfldn().getValue().equals(getFcfldp().getValue())) {
				LOG.debug("setSelectedCustomFilter: " + bean.getMdfval().getValue());
				setSelectedCustomFilter(bean);
				break;
			}
		}
	}

	/**
	 * Parses fcval by the selected field's type and routes it through the typed setter, which
	 * writes the value back into fcval. Example: amount text "12" becomes 12.0 and fcval then
	 * reads "12.0". Unparsable text such as "abc" for a number throws, is logged here, and leaves
	 * the typed property unchanged. Text and user fields share textValue. Nothing happens when
	 * fcval, its value, or the selection is null.
	 */
	protected void setDefaultCustomValue() {
		try {
			String customValue = null;
			if (fcval != null) {
				customValue = fcval.getValue();
			}
			if (customValue != null && selectedCustomFilter != null) {
				if (selectedCustomFilter.isAmount()) {
					setAmountValue(Double.valueOf(customValue));
				} else if (selectedCustomFilter.isCheckbox()) {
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

	/**
	 * Text fields are cleared through setHtml, the number field through setValue, and the
	 * attachment checkbox is unchecked. The custom filter falls back to the first entry of
	 * customFieldList912. Returns whatever navigation outcome btnPress gives for REFRESH.
	 */
	public String reset() {
		fuser.setHtml("");
		fagp.setHtml("");
		frloc.setHtml("");
		frfp.setValue("");
		figrp.setHtml("");
		finus.setHtml("");
		fproj.setHtml("");
		fdsc.setHtml("");
		fsts.setHtml("");
		fpri.setHtml("");
		fedtf.setHtml("");
		fedtt.setHtml("");
		fatt.setValue(false);
		fcfldp.setHtml("");
		fcval.setHtml("");
		fprjt.setHtml("");
		setSelectedCustomFilter(customFieldList912.get(0));
		return btnPress("REFRESH");
	}

	/**
	 * Same result as getCustomFieldFormat, exposed under a second property name.
	 */
	public String getProjectCustomFieldFormat() {
		return getCustomFieldFormat();
	}

	/**
	 * Builds an input hint for the chosen custom field. Example: "N;7,2" gives size 7 and decimals
	 * 2, so 5 nines, a dot and 2 nines: "(99999.99)". "N;5,0" gives "(99999)". D and T wrap the
	 * user's date format or time sample in parentheses, and U returns a fixed sample URL. Any
	 * other type returns an empty string.
	 */
	public String getCustomFieldFormat() {
		// map values have the form "<type>;<size>,<decimals>"
		String selectedTypeSizeString = idToTypeMap.get(fcfldp.getValue());
		// A missing entry or one that is only the separator yields no hint.
		if (selectedTypeSizeString != null && !selectedTypeSizeString.trim().equals(";")) {
			String[] typeSizesSplit = selectedTypeSizeString.split(";");
			String selectedType = typeSizesSplit[0];
			// Size and decimals are parsed for every type, so even date, time and URL entries must
			// carry both numbers after the semicolon.
			String[] selectedSizesSplit = typeSizesSplit[1].split(",");
			String sizeString = selectedSizesSplit[0];
			String decimalString = selectedSizesSplit[1];
			int size = Integer.parseInt(sizeString);
			int decimal = Integer.parseInt(decimalString);
			if (selectedType != null) {
				StringBuilder selectedFormat = new StringBuilder();
				if (selectedType.equals("N")) {
					if (decimal > 0) {
						selectedFormat.append("(");
						// Integer digits are the total size minus the decimals.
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
						selectedFormat.append("(");
						for (int r = 0; r < size; r++) {
							selectedFormat.append("9");
						}
						selectedFormat.append(")");
						return selectedFormat.toString();
					}
				} else if (selectedType.equals("D")) {
					selectedFormat.append("(");
					selectedFormat.append(ApplicationHelper.getUserBean().getMdcmsUser().getDateFormat());
					selectedFormat.append(")");
					return selectedFormat.toString();
				} else if (selectedType.equals("T")) {
					selectedFormat.append("(");
					selectedFormat.append(ApplicationHelper.getUserBean().getMdcmsUser().getTimeFormatSample());
					selectedFormat.append(")");
					return selectedFormat.toString();
				} else if (selectedType.equals("U")) {
					return "http://www.example.ch";
				}
			}
			return "";
		}
		return "";
	}

	/**
	 * Logs the incoming field's value, so a null argument fails here before it is stored.
	 */
	public void setFcval(StringField fcval) {
		LOG.debug("setFcval: " + fcval.getValue());
		this.fcval = fcval;
	}

	public StringField getFcval() {
		return fcval;
	}

	public String getTextValue() {
		LOG.debug("getTextValue: " + this.textValue);
		return textValue;
	}

	/**
	 * fcval must already be set. It is updated first, so both copies hold the same text.
	 */
	public void setTextValue(String textValue) {
		this.fcval.setValue(textValue);
		this.textValue = textValue;
		LOG.debug("setTextValue: " + this.textValue);
	}

	public String getUrlValue() {
		LOG.debug("getUrlValue: " + this.urlValue);
		return urlValue;
	}

	public void setUrlValue(String urlValue) {
		this.fcval.setValue(urlValue);
		this.urlValue = urlValue;
		LOG.debug("setUrlValue: " + this.urlValue);
	}

	public String getDdlValue() {
		LOG.debug("getDdlValue: " + this.ddlValue);
		return ddlValue;
	}

	public void setDdlValue(String ddlValue) {
		this.fcval.setValue(ddlValue);
		this.ddlValue = ddlValue;
		LOG.debug("setDdlValue: " + this.ddlValue);
	}

	public int getNumberValue() {
		LOG.debug("getNumberValue: " + this.numberValue);
		return numberValue;
	}

	/**
	 * Stored in fcval as its decimal string, which setDefaultCustomValue reads back with
	 * Integer.parseInt.
	 */
	public void setNumberValue(int numberValue) {
		this.fcval.setValue(String.valueOf(numberValue));
		this.numberValue = numberValue;
		LOG.debug("setNumberValue: " + this.numberValue);
	}

	public double getAmountValue() {
		LOG.debug("getAmountValue: " + this.amountValue);
		return amountValue;
	}

	/**
	 * String.valueOf on a double always includes a fraction, for example 5 becomes "5.0".
	 */
	public void setAmountValue(double amountValue) {
		this.fcval.setValue(String.valueOf(amountValue));
		this.amountValue = amountValue;
		LOG.debug("setAmountValue: " + this.amountValue);
	}

	public boolean isBooleanValue() {
		LOG.debug("isBooleanValue: " + this.booleanValue);
		return booleanValue;
	}

	/**
	 * Stored as "true" or "false", which setDefaultCustomValue reads back with
	 * Boolean.parseBoolean.
	 */
	public void setBooleanValue(boolean booleanValue) {
		this.fcval.setValue(String.valueOf(booleanValue));
		this.booleanValue = booleanValue;
		LOG.debug("setBooleanValue: " + this.booleanValue);
	}

	public String getDateValue() {
		LOG.debug("getDateValue: " + this.dateValue);
		return dateValue;
	}

	public void setDateValue(String dateValue) {
		this.fcval.setValue(dateValue);
		this.dateValue = dateValue;
		LOG.debug("setDateValue: " + this.dateValue);
	}

	public String getTimeValue() {
		LOG.debug("getTimeValue: " + this.timeValue);
		return timeValue;
	}

	public void setTimeValue(String timeValue) {
		this.fcval.setValue(timeValue);
		this.timeValue = timeValue;
		LOG.debug("setTimeValue: " + this.timeValue);
	}

	/**
	 * Returns false for a null, empty or single-entry list, so the custom filter is offered only
	 * when there are at least two choices.
	 */
	public boolean isCustomFieldsRendered() {
		if (customFieldList == null || customFieldList.isEmpty() || customFieldList.size() <= 1) {
			return false;
		}
		return true;
	}

	public CheckboxField getAttachvis() {
		return attachvis;
	}

	public void setAttachvis(CheckboxField attachvis) {
		this.attachvis = attachvis;
	}

	public CheckboxField getUrlvis() {
		return urlvis;
	}

	public void setUrlvis(CheckboxField urlvis) {
		this.urlvis = urlvis;
	}

	public StringField getFuser() {
		return fuser;
	}

	public void setFuser(StringField fuser) {
		this.fuser = fuser;
	}

	public StringField getFagp() {
		return fagp;
	}

	public void setFagp(StringField fagp) {
		this.fagp = fagp;
	}

	public StringField getFrloc() {
		return frloc;
	}

	public void setFrloc(StringField frloc) {
		this.frloc = frloc;
	}

	public NumberField getFrfp() {
		return frfp;
	}

	public void setFrfp(NumberField frfp) {
		this.frfp = frfp;
	}

	public StringField getFigrp() {
		return figrp;
	}

	public void setFigrp(StringField figrp) {
		this.figrp = figrp;
	}

	public StringField getFinus() {
		return finus;
	}

	public void setFinus(StringField finus) {
		this.finus = finus;
	}

	public StringField getFproj() {
		return fproj;
	}

	public void setFproj(StringField fproj) {
		this.fproj = fproj;
	}

	public StringField getFdsc() {
		return fdsc;
	}

	public void setFdsc(StringField fdsc) {
		this.fdsc = fdsc;
	}

	public StringField getFsts() {
		return fsts;
	}

	public void setFsts(StringField fsts) {
		this.fsts = fsts;
	}

	public StringField getFpri() {
		return fpri;
	}

	public void setFpri(StringField fpri) {
		this.fpri = fpri;
	}

	public StringField getFedtf() {
		return fedtf;
	}

	public void setFedtf(StringField fedtf) {
		this.fedtf = fedtf;
	}

	public StringField getFedtt() {
		return fedtt;
	}

	public void setFedtt(StringField fedtt) {
		this.fedtt = fedtt;
	}

	public StringField getFprjt() {
		return fprjt;
	}

	public void setFprjt(StringField fprjt) {
		this.fprjt = fprjt;
	}

	public CheckboxField getFatt() {
		return fatt;
	}

	public void setFatt(CheckboxField fatt) {
		this.fatt = fatt;
	}

	public StringField getFcfldp() {
		return fcfldp;
	}

	public void setFcfldp(StringField fcfldp) {
		this.fcfldp = fcfldp;
	}

	public List<SelectItem> getCustomFieldList() {
		return customFieldList;
	}

	public void setCustomFieldList(List<SelectItem> customFieldList) {
		this.customFieldList = customFieldList;
	}

	public String getCustomFieldListProperties() {
		return customFieldListProperties;
	}

	public void setCustomFieldListProperties(String customFieldListProperties) {
		this.customFieldListProperties = customFieldListProperties;
	}

	public Map<String, String> getIdToTypeMap() {
		return idToTypeMap;
	}

	public void setIdToTypeMap(Map<String, String> idToTypeMap) {
		this.idToTypeMap = idToTypeMap;
	}

	public StringField getPproj() {
		return pproj;
	}

	public void setPproj(StringField pproj) {
		this.pproj = pproj;
	}

	/**
	 * Overrides the parent's accessor so inherited code reads this bean's own mdproj field.
	 */
	@Override
	public StringField getMdproj() {
		return mdproj;
	}

	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}

	public StringField getMmdsc() {
		return mmdsc;
	}

	public void setMmdsc(StringField mmdsc) {
		this.mmdsc = mmdsc;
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

	public StringField getMmuser() {
		return mmuser;
	}

	public void setMmuser(StringField mmuser) {
		this.mmuser = mmuser;
	}

	public StringField getMmsts() {
		return mmsts;
	}

	public void setMmsts(StringField mmsts) {
		this.mmsts = mmsts;
	}

	public StringField getMmpri() {
		return mmpri;
	}

	public void setMmpri(StringField mmpri) {
		this.mmpri = mmpri;
	}

	public StringField getMmedat() {
		return mmedat;
	}

	public void setMmedat(StringField mmedat) {
		this.mmedat = mmedat;
	}

	public StringField getUrl() {
		return url;
	}

	public void setUrl(StringField url) {
		this.url = url;
	}

	public StringField getUrllnk() {
		return urllnk;
	}

	public void setUrllnk(StringField urllnk) {
		this.urllnk = urllnk;
	}

	public StringField getMmtcnt() {
		return mmtcnt;
	}

	public void setMmtcnt(StringField mmtcnt) {
		this.mmtcnt = mmtcnt;
	}

	public StringField getLinks() {
		return links;
	}

	public void setLinks(StringField links) {
		this.links = links;
	}

	public StringField getAttach() {
		return attach;
	}

	public void setAttach(StringField attach) {
		this.attach = attach;
	}

}
