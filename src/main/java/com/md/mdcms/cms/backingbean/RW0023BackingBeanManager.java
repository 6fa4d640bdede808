/*
 * Backs a view-scoped JSF filter screen for a task table. It holds the filter inputs, works out
 * column spans and a CSS class from the visibility checkboxes, and keeps one custom-field filter.
 * That filter is a chosen field (fcfldt) and its value (fcval), shown through typed value
 * properties that each write back into fcval. Construction first checks the login, then calls
 * create and loads the custom-field lists. After that, value-change events, the typed setters and
 * reset keep fcfldt, fcval and the selected custom filter in step, and reset ends by triggering a
 * refresh.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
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
 * Registered under the same name as BEAN_NAME, so views and code that look the bean up by that
 * string reach this class; one instance lives per view.
 */
@ManagedBean(name = "RW0023BackingBean")
@ViewScoped
public class RW0023BackingBeanManager extends CustomFilterBackingBean {

    private static final Logger LOG = LogManager
            .getLogger(RW0023BackingBeanManager.class);
    private static final long serialVersionUID = 1L;

    /**
     * Must stay equal to the name in the ManagedBean annotation, otherwise lookups by this
     * constant miss the bean.
     */
    public static final String BEAN_NAME = "RW0023BackingBean";

    /**
     * mdirefvis and urlvis change the table layout in getColSpan, getOdatColSpan and
     * getOdatTableFilterClass; attachvis is only passed through its accessors.
     */
    private CheckboxField mdirefvis;
    private CheckboxField attachvis;
    private CheckboxField urlvis;

    private StringField mdireflbl;

    private StringField fproj;

    private NumberField ftask;

    private StringField fpri;

    private StringField fuser;

    private StringField ftskt;

    private StringField fagp;

    private StringField frloc;

    private StringField ftsks;

    private StringField firef;

    private StringField fdesc;

    private StringField fagrp;

    private StringField fausr;

    private StringField ftstg;

    private StringField ftstu;

    private NumberField frfp;

    private CheckboxField fstsk;

    private CheckboxField fatt;

    private StringField freft;

    /**
     * Text form of the custom filter value; every typed setter below overwrites it, so it holds
     * whichever typed value was set last.
     */
    private StringField fcval;

    /**
     * Key of the chosen custom field; it is matched against each entry's mdfldn and used as the
     * key into idToTypeMap.
     */
    private StringField fcfldt;

    /**
     * Stays null until initCustomTaskFields fills it, and that null check is what keeps the load
     * to one run per bean.
     */
    public List<SelectItem> customFieldList;
    public String customFieldListProperties;
    /**
     * Values are read by getCustomFieldFormat as "type;size,decimals", for example "N;7,2".
     */
    public Map<String, String> idToTypeMap;

    private StringField pdued; // Due Date (hidden)

    private StringField podat; // Original Date (hidden)

    private StringField mddued; // Due Date

    private StringField mdpri; // Priority

    private StringField mdproj; // Project

    private StringField mdtask; // Task ID

    private StringField mdstsk; // Sub Task ID

    private StringField mdtsks; // Task Status

    private StringField mdtskt; // Sub Task Title

    private StringField mddsc1; // Description

    private StringField mdassn; // Assigned to

    private StringField mdiref; // External Ref

    private StringField mdodat; // Original Date

    private StringField links;

    private StringField url; // Url (hidden)

    private StringField urllnk; // Url

    private StringField attach; // Attachment

    /**
     * Typed views of fcval, one per custom field kind, so each input component can bind to a
     * property of the matching Java type.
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
     * The class-level lock makes constructions of all instances run one at a time. create runs
     * before initCustomTaskFields because the latter dereferences fcfldt without a null check. If
     * the login check fails, neither runs and the fields stay null.
     */
    public RW0023BackingBeanManager() {
        super();
        synchronized (RW0023BackingBeanManager.class) {
            if (loginCheckSuccessful()) {
                create();
                initCustomTaskFields();
            } else {
                gotoLogin();
            }
        }
    }

    public int getColSpan() {
        // Starts from the eleven fixed columns named below and adds one per visible optional
        // column, so with both mdirefvis and urlvis selected the result is 13.
        int colspan = 11; // REF.DATE + NR. + PROJECT + TASK-ID +
        // SUBTASK-ID + TASK STATUS + SUBTASK TITLE + ASSIGN TO + STATUS +
        // DESCRIPTION + DOWN.IMG

        if (mdirefvis.isSelected()) {
            // externer Ref (firef)
            colspan++;

        }
        if (urlvis.isSelected()) {
            // urllnk
            colspan++;

        }

        return colspan;
    }

    /**
     * Two columns, or three when the URL column is visible.
     */
    public int getOdatColSpan() {
        int colspan = 2;
        if (urlvis.isSelected()) {
            colspan++;
        }
        return colspan;
    }

    /**
     * Picks the wider filter style when the URL column adds a column to this group.
     */
    public String getOdatTableFilterClass() {
        if (urlvis.isSelected()) {
            return "saf125TableFilter";
        } else {
            return "saf100TableFilter";
        }
    }

    /**
     * Runs when the user picks another custom field. The first entry whose mdfldn equals the new
     * key becomes the selected filter, and both fcval and that entry's mdfval are cleared so a
     * value typed for the old field does not carry over. A null or unknown key matches nothing and
     * leaves everything as it was.
     */
    public void customFieldValueChanged(ValueChangeEvent event) {
        String oldValue = (String)event.getOldValue();
        String newValue = (String)event.getNewValue();
        LOG.debug("customFieldValueChanged: "+oldValue+" / "+newValue);
        for(RW0912BackingBean bean:customFieldList912) {
            if(bean.getMdfldn().getValue().equals(newValue)) {
                setSelectedCustomFilter(bean);
                LOG.debug("set fcval value and selectedCustomFilter mdfval value to EMPTY_STRING");
                fcval.setValue("");
                selectedCustomFilter.getMdfval().setValue("");
                break;
            }
        }
    }

    /**
     * Order matters: customFieldList912 is built from customFieldList, the selection needs
     * customFieldList912, and setDefaultCustomValue needs the selection.
     */
    protected void initCustomTaskFields() {
        if(customFieldList==null) {
            customFieldList = CustomTaskFieldsListBean.getInstance(true).getSelectItemsList();
            customFieldList912 = CustomTaskFieldsListBean.createCustomFieldList(customFieldList);
            setSelectedCustomFilter();
            setDefaultCustomValue();
            customFieldListProperties = CustomTaskFieldsListBean.getInstance().getCustomFieldListProperties();
            idToTypeMap = CustomTaskFieldsListBean.getInstance().getIdToTypeMap();
        }
    }

    /**
     * Selects the first entry whose field name equals fcfldt's value; if none matches,
     * selectedCustomFilter keeps whatever it held before.
     */
    private void setSelectedCustomFilter() {
        for (RW0912BackingBean bean : customFieldList912) {
            if (bean.getMdfldn().getValue().equals(fcfldt.getValue())) {
                LOG.debug("setSelectedCustomFilter: "+bean.getMdfval().getValue());
                setSelectedCustomFilter(bean);
                break;
            }
        }
    }

    /**
     * Parses fcval according to the selected filter's kind, taking the first kind test that is
     * true, and routes user fields to textValue like text fields. Because each setter writes back
     * into fcval, the text can be normalised, for example an amount "5" becomes 5.0 and fcval
     * becomes "5.0". A parse failure such as "abc" for a number is caught and logged, leaving the
     * typed value and fcval untouched.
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
     * Clears every filter input, selects the first custom field entry and returns whatever
     * btnPress gives for "REFRESH". customFieldList912 must hold at least one entry, or get(0)
     * throws before the refresh. fcfldt and fcval are cleared through setHtml, unlike the other
     * fields.
     */
    public String reset() {
        String emptyString = "";
        fproj.setValue(emptyString);
        ftask.setValue(emptyString);
        fpri.setValue(emptyString);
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
        frfp.setValue(emptyString);
        fstsk.setValue(false);
        fatt.setValue(false);
        fcfldt.setHtml(emptyString);
        fcval.setHtml(emptyString);

        setSelectedCustomFilter(customFieldList912.get(0));
        return btnPress("REFRESH");
    }

    /**
     * Passes a non-zero type so the lookup in idToTypeMap actually happens.
     */
    public String getTaskCustomFieldFormat() {
        return getCustomFieldFormat(1);
    }

    /**
     * Builds an input hint for the chosen custom field. With type 0, or a missing or bare ";"
     * entry, the result is "". Numbers give digit masks: "N;7,2" gives "(99999.99)" and "N;4,0"
     * gives "(9999)". D and T wrap the user's date format or time sample in parentheses, U gives a
     * fixed sample URL, and other kinds give "". An entry without both size numbers makes the
     * split or parse throw, and nothing here catches it.
     */
    public String getCustomFieldFormat(int type) {
        String selectedFormat = "";
        String selectedType = null;
        String selectedTypeSizeString = null;
        if(type!=0) {
            selectedTypeSizeString = idToTypeMap.get(fcfldt.getValue());
        }
        if (selectedTypeSizeString == null || selectedTypeSizeString.trim().equals(";")) {
            return "";
        }
        String[] typeSizesSplit = selectedTypeSizeString.split(";");
        selectedType = typeSizesSplit[0];
        String[] selectedSizesSplit = typeSizesSplit[1].split(",");
        String sizeString = selectedSizesSplit[0];
        String decimalString = selectedSizesSplit[1];
        int size = Integer.parseInt(sizeString);
        int decimal = Integer.parseInt(decimalString);
        if (selectedType != null) {
            StringBuffer buffer = new StringBuffer();
            if (selectedType.equals("N")) {
                if (decimal > 0) {
                    buffer.append("(");
                    // Digits before the decimal point; with size 7 and decimal 2 that is 5.
                    int prefixLength = size - decimal;
                    for (int r = 0; r < prefixLength; r++) {
                        buffer.append("9");
                    }
                    buffer.append(".");
                    for (int r = 0; r < decimal; r++) {
                        buffer.append("9");
                    }
                    buffer.append(")");
                    selectedFormat = buffer.toString();
                } else {
                    buffer.append("(");
                    for (int r = 0; r < size; r++) {
                        buffer.append("9");
                    }
                    buffer.append(")");
                    selectedFormat = buffer.toString();
                }
            } else if (selectedType.equals("D")) {
                buffer.append("(");
                buffer.append(ApplicationHelper.getUserBean().getMdcmsUser()
                        .getDateFormat());
                buffer.append(")");
                selectedFormat = buffer.toString();
            } else if (selectedType.equals("T")) {
                buffer.append("(");
                buffer.append(ApplicationHelper.getUserBean().getMdcmsUser()
                        .getTimeFormatSample());
                buffer.append(")");
                selectedFormat = buffer.toString();
            } else if (selectedType.equals("U")) {
                selectedFormat = "http://www.example.ch";
            }
        }
        return selectedFormat;
    }

    /**
     * The argument must not be null, since its value is logged before it is stored.
     */
    public void setFcval(StringField fcval) {
        LOG.debug("setFcval: "+fcval.getValue());
        this.fcval = fcval;
    }

    public StringField getFcval() {
        return fcval;
    }

    public String getTextValue() {
        LOG.debug("getTextValue: "+textValue);
        return textValue;
    }

    /**
     * Keeps fcval in step, so whichever typed input the view binds, the text filter value stays
     * current.
     */
    public void setTextValue(String textValue) {
        fcval.setValue(textValue);
        this.textValue = textValue;
        LOG.debug("setTextValue: "+textValue);
    }

    public String getUrlValue() {
        LOG.debug("getUrlValue: "+urlValue);
        return urlValue;
    }

    public void setUrlValue(String urlValue) {
        fcval.setValue(urlValue);
        this.urlValue = urlValue;
        LOG.debug("setUrlValue: "+urlValue);
    }

    public String getDdlValue() {
        LOG.debug("getDdlValue: "+ddlValue);
        return ddlValue;
    }

    public void setDdlValue(String ddlValue) {
        fcval.setValue(ddlValue);
        this.ddlValue = ddlValue;
        LOG.debug("setDdlValue: "+ddlValue);
    }

    public int getNumberValue() {
        LOG.debug("getNumberValue: "+numberValue);
        return numberValue;
    }

    /**
     * Stored in fcval as its decimal text, so 42 becomes "42".
     */
    public void setNumberValue(int numberValue) {
        fcval.setValue(""+numberValue);
        this.numberValue = numberValue;
        LOG.debug("setNumberValue: "+numberValue);
    }

    public double getAmountValue() {
        LOG.debug("getAmountValue: "+amountValue);
        return amountValue;
    }

    /**
     * String concatenation always writes a fractional part, so 3 becomes "3.0".
     */
    public void setAmountValue(double amountValue) {
        fcval.setValue(""+amountValue);
        this.amountValue = amountValue;
        LOG.debug("setAmountValue: "+amountValue);
    }

    public boolean isBooleanValue() {
        LOG.debug("isBooleanValue: "+booleanValue);
        return booleanValue;
    }

    /**
     * Written as "true" or "false", which Boolean.parseBoolean in setDefaultCustomValue reads
     * back.
     */
    public void setBooleanValue(boolean booleanValue) {
        fcval.setValue(""+booleanValue);
        this.booleanValue = booleanValue;
        LOG.debug("setBooleanValue: "+booleanValue);
    }

    public String getDateValue() {
        LOG.debug("getDateValue: "+dateValue);
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        fcval.setValue(dateValue);
        this.dateValue = dateValue;
        LOG.debug("setDateValue: "+dateValue);
    }

    public String getTimeValue() {
        LOG.debug("getTimeValue: "+timeValue);
        return timeValue;
    }

    public void setTimeValue(String timeValue) {
        fcval.setValue(timeValue);
        this.timeValue = timeValue;
        LOG.debug("setTimeValue: "+timeValue);
    }

    /**
     * True only when the list holds at least two entries, so a list with a single item hides the
     * custom filter controls.
     */
    public boolean isCustomFieldsRendered() {
        if(customFieldList!=null && !customFieldList.isEmpty() && customFieldList.size()>1) {
            return true;
        }
        return false;
    }

    /**
     * Column header for the external reference: the configured header when it is non-empty,
     * otherwise the value of mdiref.
     */
    public String getFirefLabel() {
        return getIrefText();
    }

    private String getIrefText() {
        String colHeader = ApplicationConfigurationBean.getInstance()
                .getIref();
        if (colHeader != null && !"".equals(colHeader)) {
            return colHeader;
        } else {
            return mdiref.getValue();
        }
    }


    public CheckboxField getMdirefvis() {
        return mdirefvis;
    }

    public void setMdirefvis(CheckboxField mdirefvis) {
        this.mdirefvis = mdirefvis;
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

    public StringField getMdireflbl() {
        return mdireflbl;
    }

    public void setMdireflbl(StringField mdireflbl) {
        this.mdireflbl = mdireflbl;
    }

    public StringField getFproj() {
        return fproj;
    }

    public void setFproj(StringField fproj) {
        this.fproj = fproj;
    }

    public NumberField getFtask() {
        return ftask;
    }

    public void setFtask(NumberField ftask) {
        this.ftask = ftask;
    }

    public StringField getFpri() {
        return fpri;
    }

    public void setFpri(StringField fpri) {
        this.fpri = fpri;
    }

    public StringField getFuser() {
        return fuser;
    }

    public void setFuser(StringField fuser) {
        this.fuser = fuser;
    }

    public StringField getFtskt() {
        return ftskt;
    }

    public void setFtskt(StringField ftskt) {
        this.ftskt = ftskt;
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

    public StringField getFtsks() {
        return ftsks;
    }

    public void setFtsks(StringField ftsks) {
        this.ftsks = ftsks;
    }

    public StringField getFiref() {
        return firef;
    }

    public void setFiref(StringField firef) {
        this.firef = firef;
    }

    public StringField getFdesc() {
        return fdesc;
    }

    public void setFdesc(StringField fdesc) {
        this.fdesc = fdesc;
    }

    public StringField getFagrp() {
        return fagrp;
    }

    public void setFagrp(StringField fagrp) {
        this.fagrp = fagrp;
    }

    public StringField getFausr() {
        return fausr;
    }

    public void setFausr(StringField fausr) {
        this.fausr = fausr;
    }

    public StringField getFtstg() {
        return ftstg;
    }

    public void setFtstg(StringField ftstg) {
        this.ftstg = ftstg;
    }

    public StringField getFtstu() {
        return ftstu;
    }

    public void setFtstu(StringField ftstu) {
        this.ftstu = ftstu;
    }

    public NumberField getFrfp() {
        return frfp;
    }

    public void setFrfp(NumberField frfp) {
        this.frfp = frfp;
    }

    public CheckboxField getFstsk() {
        return fstsk;
    }

    public void setFstsk(CheckboxField fstsk) {
        this.fstsk = fstsk;
    }

    public CheckboxField getFatt() {
        return fatt;
    }

    public void setFatt(CheckboxField fatt) {
        this.fatt = fatt;
    }

    public StringField getFreft() {
        return freft;
    }

    public void setFreft(StringField freft) {
        this.freft = freft;
    }

    /**
     * setSelectedCustomFilter and getCustomFieldFormat both key on this field's value, so
     * replacing it changes which custom field they resolve.
     */
    public StringField getFcfldt() {
        return fcfldt;
    }

    public void setFcfldt(StringField fcfldt) {
        this.fcfldt = fcfldt;
    }

    public List<SelectItem> getCustomFieldList() {
        return customFieldList;
    }

    /**
     * initCustomTaskFields loads only while this is null, so a non-null list set here stops that
     * load.
     */
    public void setCustomFieldList(List<SelectItem> customFieldList) {
        this.customFieldList = customFieldList;
    }

    public String getCustomFieldListProperties() {
        return customFieldListProperties;
    }

    public void setCustomFieldListProperties(String customFieldListProperties) {
        this.customFieldListProperties = customFieldListProperties;
    }

    /**
     * Read by getCustomFieldFormat on every call, so an entry replaced here changes the hint on
     * the next render.
     */
    public Map<String, String> getIdToTypeMap() {
        return idToTypeMap;
    }

    public void setIdToTypeMap(Map<String, String> idToTypeMap) {
        this.idToTypeMap = idToTypeMap;
    }

    public StringField getPdued() {
        return pdued;
    }

    public void setPdued(StringField pdued) {
        this.pdued = pdued;
    }

    public StringField getPodat() {
        return podat;
    }

    public void setPodat(StringField podat) {
        this.podat = podat;
    }

    public StringField getMddued() {
        return mddued;
    }

    public void setMddued(StringField mddued) {
        this.mddued = mddued;
    }

    public StringField getMdpri() {
        return mdpri;
    }

    public void setMdpri(StringField mdpri) {
        this.mdpri = mdpri;
    }

    /**
     * mdproj, mdtask and mdstsk override the parent class getters, so parent code that calls them
     * gets this bean's fields.
     */
    @Override
    public StringField getMdproj() {
        return mdproj;
    }

    public void setMdproj(StringField mdproj) {
        this.mdproj = mdproj;
    }

    @Override
    public StringField getMdtask() {
        return mdtask;
    }

    public void setMdtask(StringField mdtask) {
        this.mdtask = mdtask;
    }

    @Override
    public StringField getMdstsk() {
        return mdstsk;
    }

    public void setMdstsk(StringField mdstsk) {
        this.mdstsk = mdstsk;
    }

    public StringField getMdtsks() {
        return mdtsks;
    }

    public void setMdtsks(StringField mdtsks) {
        this.mdtsks = mdtsks;
    }

    public StringField getMdtskt() {
        return mdtskt;
    }

    public void setMdtskt(StringField mdtskt) {
        this.mdtskt = mdtskt;
    }

    public StringField getMddsc1() {
        return mddsc1;
    }

    public void setMddsc1(StringField mddsc1) {
        this.mddsc1 = mddsc1;
    }

    public StringField getMdassn() {
        return mdassn;
    }

    public void setMdassn(StringField mdassn) {
        this.mdassn = mdassn;
    }

    public StringField getMdiref() {
        return mdiref;
    }

    public void setMdiref(StringField mdiref) {
        this.mdiref = mdiref;
    }

    public StringField getMdodat() {
        return mdodat;
    }

    public void setMdodat(StringField mdodat) {
        this.mdodat = mdodat;
    }

    public StringField getLinks() {
        return links;
    }

    public void setLinks(StringField links) {
        this.links = links;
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

    public StringField getAttach() {
        return attach;
    }

    public void setAttach(StringField attach) {
        this.attach = attach;
    }

}
