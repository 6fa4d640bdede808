package com.md.mdcms.backingbean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.cms.bean.RW0912BackingBean;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.State;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.GettableList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Get a list of all Workflow Projects Custom Fields for use in all of the
 * Project input screens.
 */
public class CustomProjectFieldsListBean implements IListBean, Serializable,
        IConstants {

    private static final Logger LOG = LogManager.getLogger(CustomProjectFieldsListBean.class);
    private static final long serialVersionUID = 1L;
    public final static String BEAN_NAME = "customProjectFieldsListBean";
    /*
     * Static instance of the one CustomProjectFieldsListBean
     */
    private static volatile CustomProjectFieldsListBean instance;
    /**
     * Table name passed both to the State request and to GettableList.getTableMaps, so the two
     * always name the same table.
     */
    public final static String listName = "FCFLDP";
    protected SortedMap<String, SelectItem> listMap;
    protected List<SelectItem> selectItemsList;
    protected String selectItemProperties; // Return type and size for all lists
    protected Map<String, String> idToTypeMap; // ID to type/size map

    /**
     * Get the one and only instance of CustomProjectFieldsListBean.
     *
     * @return the one and only instance of this Singleton object
     */
    public static CustomProjectFieldsListBean getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check stops two threads from both constructing it.
        if (instance == null) {
            synchronized (CustomProjectFieldsListBean.class) {
                if (instance == null) {
                    instance = new CustomProjectFieldsListBean();
                }
            }
        }
        return instance;
    }

    /**
     * Get a freshly created instance of CustomProjectFieldsListBean. The
     * instance in the static variable is always set back to null before
     * fetching the instance.
     *
     * @param createNewInstance not evaluated
     * @return the newly created instance of this Singleton object
     */
    public static CustomProjectFieldsListBean getInstance(boolean createNewInstance) {
        // Dropping the cached instance forces the constructor, and so createList, to run again,
        // reloading the table for the current user's language. The argument is never read.
        instance = null;
        if (instance == null) {
            synchronized (CustomProjectFieldsListBean.class) {
                if (instance == null) {
                    instance = new CustomProjectFieldsListBean();
                }
            }
        }
        return instance;
    }

    /**
     * Construct the one CustomProjectFieldsListBean object.
     */
    private CustomProjectFieldsListBean() {
        createList();
    }

    /**
     * Create the list of Project Custom Fields.
     */
    private void createList() {
        // The language comes from whichever user triggers construction. The singleton then serves
        // that list to every caller until getInstance(true) rebuilds it.
        String userLanguage = ApplicationHelper.getUserBean().getUserLanguage();
        State ddRequestState = new State("", "GETTABLE", userLanguage, listName, "", "1");

        // If loading fails, the error is only logged, the constructor still completes and listMap
        // stays null.
        try {
            this.listMap = GettableList.getTableMaps(listName, ddRequestState);
        } catch (Exception e) {
            LOG.fatal("customProjectFieldsListBean maps not created! Problem creating them", e);
        }
    }

    /**
     * Return an empty DD list so we don't blow up.
     *
     * @return A list holding a single empty SelectItem
     */
    public static List<SelectItem> getEmptyDDList() {
        List<SelectItem> emptyList = new ArrayList<>();

        // One blank item, so a drop-down always has an entry to render.
        emptyList.add(new SelectItem("", ""));

        return emptyList;
    }

    /**
     * Return an List of SelectItems for this list.
     *
     * @return a List of SelectItems
     */
    @Override
    public List<SelectItem> getSelectItemsList() {
        // Built once and cached, in listMap's sorted key order. Reloading the table needs a new
        // instance.
        if (selectItemsList == null) {
            selectItemsList = new ArrayList<>();

            Iterator<SelectItem> iterator = listMap.values().iterator();

            while (iterator.hasNext()) {
                SelectItem si = iterator.next();
                si.getDescription();
                selectItemsList.add(si);
            }
        }

        return selectItemsList;
    }

    /**
     * Each description is read as "label;type;id;size", with size as "total,decimals". A null or
     * blank description yields a bean with empty label, type and id and zero sizes.
     */
    public static List<RW0912BackingBean> createCustomFieldList(List<SelectItem> customFieldsList) {
        List<RW0912BackingBean> list = new ArrayList<>();
        for (SelectItem si : customFieldsList) {
            String desc = si.getDescription();
            // A non-blank description must hold all four parts. String.split drops trailing empty
            // strings, so the size part must be non-empty as well.
            String[] descSplit = desc == null || desc.trim().equals("") ? new String[] {"", "", "", ""} : desc.split(";"); // null entry
            String label = descSplit[0];
            String type = descSplit[1];
            String id = descSplit[2];
            String sizesSplit = descSplit[3];
            String totalSizeString = "0";
            String decimalString = "0";
            // When present, the size must contain both the total and the decimal count separated
            // by a comma.
            if (!sizesSplit.trim().equals("")) {
                String[] sizes = sizesSplit.split(",");
                totalSizeString = sizes[0];
                decimalString = sizes[1];
            }

            RW0912BackingBean bean = new RW0912BackingBean();
            StringField sf = new StringField();
            sf.setId("MDFDSC");
            sf.setValue(label);
            bean.setMdfdsc(sf);
            sf = new StringField();
            sf.setId("MDFLDT");
            sf.setValue(type);
            bean.setMdfldt(sf);
            sf = new StringField();
            sf.setId("MDFVAL");
            // The value starts empty for the user to fill in.
            sf.setValue("");
            bean.setMdfval(sf);
            sf = new StringField();
            sf.setId("MDFLDN");
            sf.setValue(id);
            bean.setMdfldn(sf);
            NumberField nf = new NumberField();
            nf.setId("MDFLDL");
            // Non-numeric sizes make parseInt throw NumberFormatException, which leaves this
            // method.
            int totalSizeInt = Integer.parseInt(totalSizeString);
            int maxSizeInt = totalSizeInt;
            int decimalInt = Integer.parseInt(decimalString);
            int preInt = 0;
            // Only type N gets extra length. For size "7,2": pre = 5 and length = 7 + 1 (period) +
            // 1 (sign) = 9. For "5,0": pre = 0 and length = 6. Other types keep length = total and
            // pre = 0.
            if (type.equals("N")) {
                if (decimalInt > 0) {
                    preInt = totalSizeInt - decimalInt;
                    maxSizeInt = maxSizeInt + 1;  // For period
                }
                maxSizeInt = maxSizeInt + 1; // For sign
            }
            nf.setValue(maxSizeInt);
            bean.setMdfldl(nf);
            nf = new NumberField();
            nf.setId("MDFLDP");
            nf.setValue(preInt);
            bean.setMdfldp(nf);
            nf = new NumberField();
            nf.setId("MDFLDD");
            nf.setValue(decimalInt);
            bean.setMdfldd(nf);
            list.add(bean);
        }

        return list;
    }

    /*
     * Get a list of the table entries. Return the type and size for those which are not list
     * types.
     */
    public String getCustomFieldListProperties() {

        // Cached after the first call. Non-list entries are joined with "|", and type L entries
        // are left out.
        if (selectItemProperties == null) {
            StringBuffer sb = new StringBuffer();
            Iterator<SelectItem> iterator = listMap.values().iterator();
            while (iterator.hasNext()) {
                SelectItem si = iterator.next();
                String description = si.getDescription();
                // A blank entry still adds a separator, so the result can hold empty segments,
                // e.g. "|A;N;X1;7,2".
                if (description == null || description.trim().equals("")) { // Use null entry if needed
                    sb.append(description == null ? "" : description);
                    sb.append("|");
                } else {
                    String[] descSplit = description.split(";"); // Split out the label, type, id, and size
                    if (!descSplit[1].equals("L")) {
                        sb.append(si.getDescription());
                        sb.append("|");
                    }
                }
            }
            // Removes the final "|". The result is empty when nothing was appended.
            selectItemProperties = sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
        }
        return selectItemProperties;
    }

    /**
     * Maps field id to "type;size". A later entry with the same id replaces an earlier one, and
     * all blank descriptions share the empty id with value ";".
     */
    public Map<String, String> getIdToTypeMap() {
        if (idToTypeMap == null) {
            idToTypeMap = new HashMap<>();
            Iterator<SelectItem> iterator = listMap.values().iterator();
            while (iterator.hasNext()) {
                SelectItem si = iterator.next();
                String desc = si.getDescription();
                String[] descSplit = desc == null || desc.trim().equals("") ? new String[] {"", "", "", ""} : desc.split(";"); // null entry
                String id = descSplit[2];
                String type = descSplit[1];
                String size = descSplit[3];

                idToTypeMap.put(id, type + ";" + size);
            }
        }
        return idToTypeMap;
    }

    /**
     * These overloads return null. Only the no-argument getSelectItemsList supplies items.
     */
    @Override
    public List<SelectItem> getSelectItemsList(String listName, boolean filtered) {
        return null;
    }

    @Override
    public String getSelectItemsText(String action, String requestcode, String code) {
        return null;
    }

    @Override
    public List<SelectItem> getSelectItemsList(String listName, boolean filtered, boolean reload) {
        return null;
    }
}
