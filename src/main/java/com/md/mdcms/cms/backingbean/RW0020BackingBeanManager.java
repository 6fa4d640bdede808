package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.CustomTaskFieldsListBean;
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
 * The backing bean class of the tasks overview screen.
 */
@ManagedBean(name = RW0020BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0020BackingBeanManager extends CustomFilterBackingBean {
  private static final Logger LOG = LogManager.getLogger(RW0020BackingBeanManager.class);

  private static final long serialVersionUID = 1L;

  public static final String BEAN_NAME = "RW0020BackingBean";

  public List<SelectItem> customFieldList;
  public String customFieldListProperties;
  public Map<String, String> idToTypeMap;// key: id, value: "type;size,decimal"

  public StringField fcval;// custom field value
  public StringField fcfldt;// custom field selection

  protected String textValue;
  protected String urlValue;
  protected String ddlValue;
  protected int numberValue;
  protected double amountValue;
  protected boolean booleanValue;
  protected String dateValue;
  protected String timeValue;

  /**
   * The following class fields are bound to the GUI components.
   */
  private CheckboxField mdirefvis;
  private CheckboxField attachvis;
  private CheckboxField urlvis;

  private StringField mdireflbl;

  private StringField mdproj;
  private StringField mmdsc;
  private StringField fuser;
  private StringField ftskt;
  private StringField fagp;
  private StringField ftsks;
  private StringField firef;
  private StringField fdesc;
  private StringField fagrp;
  private StringField fausr;
  private StringField ftstg;
  private StringField ftstu;
  private NumberField frfp;
  private CheckboxField fstsk;
  private StringField fpri;
  private StringField frloc;
  private CheckboxField fatt;
  private StringField freft;
  private StringField ptask;
  private StringField pdued;
  private StringField podat;

  private StringField mdtask;
  private StringField mdtskt;
  private StringField mdtsks;
  private StringField mdpri;
  private StringField mddsc1;
  private StringField mdlbrk;
  private StringField mdiref;
  private StringField mddued;
  private StringField mdassn;
  private StringField mdstsk;

  private StringField links;
  private StringField mdodat;
  private StringField url;
  private StringField urllnk;
  private StringField attach;

  /**
   * Initializes the bean and the custom task fields if the login check succeeds, otherwise
   * redirects to the login.
   */
  public RW0020BackingBeanManager() {
    // Locks on the class, so the login check and setup run for one instance at a time across all
    // sessions.
    synchronized (RW0020BackingBeanManager.class) {
      if (loginCheckSuccessful()) {
        create();
        // Needs create() to have run first. It is skipped entirely when the login check fails.
        initCustomTaskFields();
      } else {
        gotoLogin();
      }
    }
  }

  /**
   * 
   * @return the columns span for the table with icons
   */
  public int getColSpan() {
    // Nine columns are always shown. Each optional column shown below adds one.
    int colspan = 9;// column without icons

    // The sub-status column counts when mdstsk is rendered. The other optional columns count when
    // their visibility checkbox is selected.
    if (mdstsk.getRendered()) {
      colspan++;
    }
    if (mdirefvis.isSelected()) {
      colspan++;
    }
    if (urlvis.isSelected()) {
      colspan++;
    }
    return colspan;
  }

  /**
   * 
   * @return the columns span for the table with icons
   */
  public int getOdatColSpan() {
    // Two columns are always shown, plus one when the url column is visible.
    int colspan = 2;

    if (urlvis.isSelected()) {
      colspan++;
    }

    return colspan;
  }

  /**
   * 
   * @return the class name for the table with icons
   */
  public String getOdatTableFilterClass() {
    // Uses the wider table class when the url column is visible, matching the extra column counted
    // in getOdatColSpan.
    if (urlvis.isSelected()) {
      return "saf125TableFilter";
    }
    return "saf100TableFilter";
  }

  /**
   * Fill the selected custom field value from the fcval field
   */
  protected void setDefaultCustomValue() {
    // Copies the stored fcval text into the typed property for the selected filter's kind. Every
    // setter writes back to fcval, so fcval ends up in normalized form. For example, an amount of
    // "5" becomes "5.0".
    try {
      String customValue = null;
      if (fcval != null) {
        customValue = fcval.getValue();
      }
      // Nothing is set when fcval is null, when it has no value, or when no filter is selected.
      if (customValue != null && selectedCustomFilter != null) {
        // Only the first matching type applies.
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
   * 
   * @return a text value
   */
  public String getTextValue() {
    LOG.debug("getTextValue: " + textValue);
    return textValue;
  }

  /**
   * Writes the given value in fcval field.
   * 
   * @param textValue
   */
  public void setTextValue(String textValue) {
    // fcval must be set before any of these setters is called. Each one writes fcval first, so a
    // null fcval fails before the property changes.
    fcval.setValue(textValue);
    this.textValue = textValue;
    LOG.debug("setTextValue: " + textValue);
  }

  public String getUrlValue() {
    LOG.debug("getUrlValue: " + urlValue);
    return urlValue;
  }

  public void setUrlValue(String urlValue) {
    fcval.setValue(urlValue);
    this.urlValue = urlValue;
    LOG.debug("setUrlValue: " + urlValue);
  }

  public String getDdlValue() {
    LOG.debug("getDdlValue: " + ddlValue);
    return ddlValue;
  }

  public void setDdlValue(String ddlValue) {
    fcval.setValue(ddlValue);
    this.ddlValue = ddlValue;
    LOG.debug("setDdlValue: " + ddlValue);
  }

  public int getNumberValue() {
    LOG.debug("getNumberValue: " + numberValue);
    return numberValue;
  }

  public void setNumberValue(int numberValue) {
    fcval.setValue(String.valueOf(numberValue));
    this.numberValue = numberValue;
    LOG.debug("setNumberValue: " + numberValue);
  }

  public double getAmountValue() {
    LOG.debug("getAmountValue: " + amountValue);
    return amountValue;
  }

  public void setAmountValue(double amountValue) {
    fcval.setValue(String.valueOf(amountValue));
    this.amountValue = amountValue;
    LOG.debug("setAmountValue: " + amountValue);
  }

  /**
   * 
   * @return true or false
   */
  public boolean isBooleanValue() {
    LOG.debug("isBooleanValue: " + booleanValue);
    return booleanValue;
  }

  /**
   * Writes the given value in fcval field.
   * 
   * @param booleanValue boolean value
   */
  public void setBooleanValue(boolean booleanValue) {
    fcval.setValue(String.valueOf(booleanValue));
    this.booleanValue = booleanValue;
    LOG.debug("setBooleanValue: " + booleanValue);
  }

  public String getDateValue() {
    LOG.debug("getDateValue: " + dateValue);
    return dateValue;
  }

  public void setDateValue(String dateValue) {
    fcval.setValue(dateValue);
    this.dateValue = dateValue;
    LOG.debug("setDateValue: " + dateValue);
  }

  public String getTimeValue() {
    LOG.debug("getTimeValue: " + timeValue);
    return timeValue;
  }

  public void setTimeValue(String timeValue) {
    fcval.setValue(timeValue);
    this.timeValue = timeValue;
    LOG.debug("setTimeValue: " + timeValue);
  }

  /**
   * Selects the custom filter matching the newly chosen custom field and clears its value.
   * 
   * @param event
   */
  public void customFieldValueChanged(ValueChangeEvent event) {
    String oldValue = (String) event.getOldValue();
    String newValue = (String) event.getNewValue();
    LOG.debug("customFieldValueChanged: " + oldValue + " / " + newValue);

    // Looks up the chosen field by comparing its mdfldn with the new value. If nothing matches,
    // both the selection and the values stay unchanged.
    for (RW0912BackingBean bean : customFieldList912) {
      if (bean.getMdfldn().getValue().equals(newValue)) {
        setSelectedCustomFilter(bean);
        LOG.debug("set fcval value and selectedCustomFilter mdfval value to EMPTY_STRING");
        // Clears the value in both places, so a value entered for the previous field does not
        // carry over to a field of another type.
        fcval.setValue("");
        selectedCustomFilter.getMdfval().setValue("");
        break;
      }
    }
  }

  /**
   * Gets and sets CustomFieldList for screen customization.<br>
   * 1. getCustomFieldList<br>
   * 2. setSelectedCustomFilter<br>
   * 3. setDefaultCustomValue<br>
   * 4. getCustomFieldListProperties and getIdToTypeMap
   */
  protected void initCustomTaskFields() {
    // Runs only once per bean, while customFieldList is still null. Later calls keep the lists and
    // maps built here.
    if (customFieldList == null) {
      customFieldList = CustomTaskFieldsListBean.getInstance(true).getSelectItemsList();
      // customFieldList912 must be built before the selection below, which searches it.
      customFieldList912 = CustomTaskFieldsListBean.createCustomFieldList(customFieldList);
      // The selected filter must be set before setDefaultCustomValue, which branches on its type.
      setSelectedCustomFilter();
      setDefaultCustomValue();
      customFieldListProperties = CustomTaskFieldsListBean.getInstance().getCustomFieldListProperties();
      idToTypeMap = CustomTaskFieldsListBean.getInstance().getIdToTypeMap();
    }
  }

  /**
   * Selects the entry whose mdfldn equals the id in fcfldt. If no entry matches, the current
   * selection stays as it is.
   */
  private void setSelectedCustomFilter() {
    for (RW0912BackingBean bean : customFieldList912) {
      if (bean.getMdfldn().getValue().equals(fcfldt.getValue())) {
        LOG.debug("setSelectedCustomFilter: " + bean.getMdfval().getValue());
        setSelectedCustomFilter(bean);
        break;
      }
    }
  }

  /**
   * Clears the filter section and performs a btnPress "REFRESH"
   * 
   * @return
   */
  public String reset() {
    String emptyString = "";
    fuser.setValue(emptyString);
    ftskt.setValue(emptyString);
    fagp.setValue(emptyString);
    ftsks.setValue(emptyString);
    firef.setValue(emptyString);
    fdesc.setValue(emptyString);
    fagrp.setValue(emptyString);
    fausr.setValue(emptyString);
    ftstg.setValue(emptyString);
    ftstu.setValue(emptyString);
    frfp.setValue(emptyString);
    fstsk.setValue(false);
    fpri.setValue(emptyString);
    frloc.setValue(emptyString);
    fatt.setValue(false);

    // The custom field id and value are cleared through setHtml, while the other filter fields are
    // cleared through setValue.
    fcfldt.setHtml(emptyString);
    fcval.setHtml(emptyString);
    // Resets the selection to the first custom field. customFieldList912 must therefore hold at
    // least one entry.
    setSelectedCustomFilter(customFieldList912.get(0));

    // Returns the outcome of the refresh, so the page reloads with the cleared filter.
    return btnPress("REFRESH");
  }

  /**
   * calls {@link #getCustomFieldFormat(int)}
   * 
   * @return
   */
  public String getTaskCustomFieldFormat() {
    // Passes a non-zero type so that the lookup of the selected field always runs.
    return getCustomFieldFormat(1);
  }

  /**
   * Gets the format of the currently selected custom field.
   * 
   * @param type the format is only looked up if this is not 0
   * @return
   */
  public String getCustomFieldFormat(int type) {
    String selectedTypeSizeString = null;
    // When type is 0, no lookup is done and the method returns "".
    if (type != 0) {
      selectedTypeSizeString = idToTypeMap.get(fcfldt.getValue());
    }
    // An entry of ";" is stored for a field with neither a type nor sizes, so it gets no hint. Any
    // other entry must have the form "type;size,decimal", or the indexing below fails.
    if (selectedTypeSizeString != null && !selectedTypeSizeString.trim().equals(";")) {
      String[] typeSizesSplit = selectedTypeSizeString.split(";");
      String selectedType = typeSizesSplit[0];
      String[] selectedSizesSplit = typeSizesSplit[1].split(",");
      // [size,decimal]
      String sizeString = selectedSizesSplit[0];
      String decimalString = selectedSizesSplit[1];
      int size = Integer.parseInt(sizeString);
      int decimal = Integer.parseInt(decimalString);

      if (selectedType != null) {
        StringBuffer selectedFormat = new StringBuffer();
        // Numeric fields get a mask of one "9" per digit. For "N;7,2", size 7 and decimal 2 give 5
        // integer digits and the mask "(99999.99)". For "N;5,0" the mask is "(99999)".
        if (selectedType.equals("N")) {
          if (decimal > 0) {
            selectedFormat.append("(");
            // The size counts the decimal places as well, so only size minus decimal digits go
            // before the point.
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
          // Date and time hints come from the logged-in user's own formats, so the hint differs
          // per user.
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
          // URL fields get a fixed sample address as the hint, not a format.
          return "http://www.example.ch";
        }
      }
    } else {
      return "";
    }

    // Any type other than N, D, T or U ends here and gets no hint.
    return "";
  }

  /**
   * {@link #getFcval()}
   */
  public void setFcval(StringField fcval) {
    // Reads the argument before storing it, so a null argument fails and the field is left
    // unchanged.
    LOG.debug("setFcval: " + fcval.getValue());
    this.fcval = fcval;
  }

  /**
   * The fcval is used to store the currently selected custom field value.
   * 
   * @return
   */
  public StringField getFcval() {
    return fcval;
  }

  /**
   * 
   * @return true if customFieldList is not null, not empty and contains more than one entries
   */
  public boolean isCustomFieldsRendered() {
    // The section is shown only with two or more entries. A list with a single entry hides it,
    // just as an empty or null list does.
    if (customFieldList != null && !customFieldList.isEmpty() && customFieldList.size() > 1) {
      return true;
    }
    return false;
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

  /**
   * {@link #getFcfldt()}
   * 
   * @param fcfldt
   */
  public void setFcfldt(StringField fcfldt) {
    this.fcfldt = fcfldt;
  }

  /**
   * Stores the id of the currently selected custom field.
   * 
   * @return
   */
  public StringField getFcfldt() {
    return fcfldt;
  }

  /**
   * {@link #getMdirefvis()}
   * 
   * @param mdirefvis
   */
  public void setMdirefvis(CheckboxField mdirefvis) {
    this.mdirefvis = mdirefvis;
  }

  /**
   * Used to store the visibility of the internal reference column.
   * 
   * @return
   */
  public CheckboxField getMdirefvis() {
    return mdirefvis;
  }

  /**
   * {@link #getAttachvis()}
   * 
   * @param attachvis
   */
  public void setAttachvis(CheckboxField attachvis) {
    this.attachvis = attachvis;
  }

  /**
   * Used to store the visibility of the column attachments on the tasks overview.
   * 
   * @return
   */
  public CheckboxField getAttachvis() {
    return attachvis;
  }

  /**
   * {@link #getUrlvis()}
   * 
   * @param urlvis
   */
  public void setUrlvis(CheckboxField urlvis) {
    this.urlvis = urlvis;
  }

  /**
   * Used to store the visibility of the url column.
   * 
   * @return
   */
  public CheckboxField getUrlvis() {
    return urlvis;
  }

  /**
   * {@link #getMdireflbl()}
   * 
   * @param mdireflbl
   */
  public void setMdireflbl(StringField mdireflbl) {
    this.mdireflbl = mdireflbl;
  }

  /**
   * Stores the replacement name for the internal reference
   * 
   * @return
   */
  public StringField getMdireflbl() {
    return mdireflbl;
  }

  /**
   * {@link #getMdproj()}
   * 
   * @param mdproj
   */
  public void setMdproj(StringField mdproj) {
    this.mdproj = mdproj;
  }

  /**
   * Stores the project field value.
   * 
   * @return
   */
  @Override
  public StringField getMdproj() {
    return mdproj;
  }

  /**
   * {@link #getMmdsc()}
   * 
   * @param mmdsc
   */
  public void setMmdsc(StringField mmdsc) {
    this.mmdsc = mmdsc;
  }

  /**
   * A stringfield to store the content of the project description field.
   * 
   * @return
   */
  public StringField getMmdsc() {
    return mmdsc;
  }

  /**
   * {@link #getFuser()}
   * 
   * @param fuser
   */
  public void setFuser(StringField fuser) {
    this.fuser = fuser;
  }

  /**
   * The "fuser" holds the user account from the filter section.
   * 
   * @return
   */
  public StringField getFuser() {
    return fuser;
  }

  /**
   * {@link #getFtskt()}
   * 
   * @param ftskt
   */
  public void setFtskt(StringField ftskt) {
    this.ftskt = ftskt;
  }

  /**
   * The "ftskt" holds the task type from the filter section.
   * 
   * @return
   */
  public StringField getFtskt() {
    return ftskt;
  }

  /**
   * {@link #getFagp()}
   * 
   * @param fagp
   */
  public void setFagp(StringField fagp) {
    this.fagp = fagp;
  }

  /**
   * The "fagp" holds the assign group from the filter section.
   * 
   * @return
   */
  public StringField getFagp() {
    return fagp;
  }

  /**
   * {@link #getFtsks()}
   * 
   * @param ftsks
   */
  public void setFtsks(StringField ftsks) {
    this.ftsks = ftsks;
  }

  /**
   * The "ftsks" holds the task status from the filter section.
   * 
   * @return
   */
  public StringField getFtsks() {
    return ftsks;
  }

  /**
   * {@link #getFiref()}
   * 
   * @param firef
   */
  public void setFiref(StringField firef) {
    this.firef = firef;
  }

  /**
   * The "firef" holds the internal reference from the filter section.
   * 
   * @return
   */
  public StringField getFiref() {
    return firef;
  }

  /**
   * {@link #getFdesc()}
   * 
   * @param fdesc
   */
  public void setFdesc(StringField fdesc) {
    this.fdesc = fdesc;
  }

  /**
   * The "fdesc" holds the description content from the filter section.
   * 
   * @return
   */
  public StringField getFdesc() {
    return fdesc;
  }

  /**
   * {@link #getFagrp()}
   * 
   * @param fagrp
   */
  public void setFagrp(StringField fagrp) {
    this.fagrp = fagrp;
  }

  /**
   * The "fagrp" holds the account group from the filter section.
   * 
   * @return
   */
  public StringField getFagrp() {
    return fagrp;
  }

  /**
   * {@link #getFausr()}
   * 
   * @param fausr
   */
  public void setFausr(StringField fausr) {
    this.fausr = fausr;
  }

  /**
   * The "fausr" holds the account from the filter section.
   * 
   * @return
   */
  public StringField getFausr() {
    return fausr;
  }

  /**
   * {@link #getFtstg()}
   * 
   * @param ftstg
   */
  public void setFtstg(StringField ftstg) {
    this.ftstg = ftstg;
  }

  /**
   * The "ftstg" holds the tasks tags from the filter section.
   * 
   * @return
   */
  public StringField getFtstg() {
    return ftstg;
  }

  /**
   * {@link #getFtstu()}
   * 
   * @param ftstu
   */
  public void setFtstu(StringField ftstu) {
    this.ftstu = ftstu;
  }

  /**
   * The "ftstu" holds the url from the filter section.
   * 
   * @return
   */
  public StringField getFtstu() {
    return ftstu;
  }

  /**
   * {@link #getFrfp()}
   * 
   * @param frfp
   */
  public void setFrfp(NumberField frfp) {
    this.frfp = frfp;
  }

  /**
   * The "frfp" holds the ref position from the filter section.
   * 
   * @return
   */
  public NumberField getFrfp() {
    return frfp;
  }

  /**
   * {@link #getFstsk()}
   * 
   * @param fstsk
   */
  public void setFstsk(CheckboxField fstsk) {
    this.fstsk = fstsk;
  }

  /**
   * The "fstsk" holds if we should add subtasks from the filter section.
   * 
   * @return
   */
  public CheckboxField getFstsk() {
    return fstsk;
  }

  /**
   * {@link #getFpri()}
   * 
   * @param fpri
   */
  public void setFpri(StringField fpri) {
    this.fpri = fpri;
  }

  /**
   * The "fpri" holds the priority from the filter section.
   * 
   * @return
   */
  public StringField getFpri() {
    return fpri;
  }

  /**
   * {@link #getFrloc()}
   * 
   * @param frloc
   */
  public void setFrloc(StringField frloc) {
    this.frloc = frloc;
  }

  /**
   * The "frloc" holds the "Repeat each" from the filter section.
   * 
   * @return
   */
  public StringField getFrloc() {
    return frloc;
  }

  /**
   * {@link #getFatt()}
   * 
   * @param fatt
   */
  public void setFatt(CheckboxField fatt) {
    this.fatt = fatt;
  }

  /**
   * The "fatt" holds if we also get tasks with attachments from the filter section.
   * 
   * @return
   */
  public CheckboxField getFatt() {
    return fatt;
  }

  /**
   * {@link #getFreft()}
   * 
   * @param freft
   */
  public void setFreft(StringField freft) {
    this.freft = freft;
  }

  /**
   * The "freft" holds the external reference from the filter section.
   * 
   * @return
   */
  public StringField getFreft() {
    return freft;
  }

  /**
   * {@link #getPtask()}
   * 
   * @param ptask
   */
  public void setPtask(StringField ptask) {
    this.ptask = ptask;
  }

  /**
   * The "ptask" holds the reference task id.
   * 
   * @return
   */
  public StringField getPtask() {
    return ptask;
  }

  /**
   * {@link #getPdued()}
   * 
   * @param pdued
   */
  public void setPdued(StringField pdued) {
    this.pdued = pdued;
  }

  /**
   * The "pdued" holds the due date.
   * 
   * @return
   */
  public StringField getPdued() {
    return pdued;
  }

  /**
   * {@link #getPodat()}
   * 
   * @param podat
   */
  public void setPodat(StringField podat) {
    this.podat = podat;
  }

  /**
   * The "podat" holds the original due date.
   * 
   * @return
   */
  public StringField getPodat() {
    return podat;
  }

  /**
   * {@link #getMdtask()}
   * 
   * @param mdtask
   */
  public void setMdtask(StringField mdtask) {
    this.mdtask = mdtask;
  }

  /**
   * Gets the content (id) of the task overview single line
   * 
   * @return
   */
  @Override
  public StringField getMdtask() {
    return mdtask;
  }

  /**
   * {@link #getMdtskt()}
   * 
   * @param mdtskt
   */
  public void setMdtskt(StringField mdtskt) {
    this.mdtskt = mdtskt;
  }

  /**
   * Used to hold the content of tasks overview single line task type.
   * 
   * @return
   */
  public StringField getMdtskt() {
    return mdtskt;
  }

  /**
   * {@link #getMdtsks()}
   * 
   * @param mdtsks
   */
  public void setMdtsks(StringField mdtsks) {
    this.mdtsks = mdtsks;
  }

  /**
   * Used to hold the content of tasks overview single line status.
   * 
   * @return
   */
  public StringField getMdtsks() {
    return mdtsks;
  }

  /**
   * {@link #getMdpri()}
   * 
   * @param mdpri
   */
  public void setMdpri(StringField mdpri) {
    this.mdpri = mdpri;
  }

  /**
   * Used to hold the content of tasks overview single line priority.
   * 
   * @return
   */
  public StringField getMdpri() {
    return mdpri;
  }

  /**
   * {@link #getMddsc1()}
   * 
   * @param mddsc1
   */
  public void setMddsc1(StringField mddsc1) {
    this.mddsc1 = mddsc1;
  }

  /**
   * Used to hold the content of tasks overview single line description.
   * 
   * @return
   */
  public StringField getMddsc1() {
    return mddsc1;
  }

  /**
   * {@link #getMdlbrk()}
   * 
   * @param mdlbrk
   */
  public void setMdlbrk(StringField mdlbrk) {
    this.mdlbrk = mdlbrk;
  }

  /**
   * Used to hold the content of tasks overview single line network path.
   * 
   * @return
   */
  public StringField getMdlbrk() {
    return mdlbrk;
  }

  /**
   * {@link #getMdiref()}
   * 
   * @param mdiref
   */
  public void setMdiref(StringField mdiref) {
    this.mdiref = mdiref;
  }

  /**
   * Used to hold the content of tasks overview single line internal reference.
   * 
   * @return
   */
  public StringField getMdiref() {
    return mdiref;
  }

  /**
   * {@link #getMddued()}
   * 
   * @param mddued
   */
  public void setMddued(StringField mddued) {
    this.mddued = mddued;
  }

  /**
   * Used to hold the content of tasks overview single line due date.
   * 
   * @return
   */
  public StringField getMddued() {
    return mddued;
  }

  /**
   * {@link #getMdassn()}
   * 
   * @param mdassn
   */
  public void setMdassn(StringField mdassn) {
    this.mdassn = mdassn;
  }

  /**
   * Used to hold the content of tasks overview single line assignee.
   * 
   * @return
   */
  public StringField getMdassn() {
    return mdassn;
  }

  /**
   * {@link #getMdstsk()}
   * 
   * @param mdstsk
   */
  public void setMdstsk(StringField mdstsk) {
    this.mdstsk = mdstsk;
  }

  /**
   * Used to hold the content of tasks overview single line sub status.
   * 
   * @return
   */
  @Override
  public StringField getMdstsk() {
    return mdstsk;
  }

  /**
   * {@link #getLinks()}
   * 
   * @param links
   */
  public void setLinks(StringField links) {
    this.links = links;
  }

  /**
   * Used to hold the links of tasks overview single line.
   * 
   * @return
   */
  public StringField getLinks() {
    return links;
  }

  /**
   * {@link #getMdodat()}
   * 
   * @param mdodat
   */
  public void setMdodat(StringField mdodat) {
    this.mdodat = mdodat;
  }

  /**
   * Holds the content of the single row original due date.
   * 
   * @return
   */
  public StringField getMdodat() {
    return mdodat;
  }

  /**
   * {@link #getUrl()}
   * 
   * @param url
   */
  public void setUrl(StringField url) {
    this.url = url;
  }

  /**
   * Holds the content of the single row url.
   * 
   * @return
   */
  public StringField getUrl() {
    return url;
  }

  /**
   * {@link #getUrllnk()}
   * 
   * @param urllnk
   */
  public void setUrllnk(StringField urllnk) {
    this.urllnk = urllnk;
  }

  /**
   * Holds the anchor of the single line url.
   * 
   * @return
   */
  public StringField getUrllnk() {
    return urllnk;
  }

  /**
   * {@link #getAttach()}
   * 
   * @param attach
   */
  public void setAttach(StringField attach) {
    this.attach = attach;
  }

  /**
   * Holds the content of the attachments.
   * 
   * @return
   */
  public StringField getAttach() {
    return attach;
  }
}
