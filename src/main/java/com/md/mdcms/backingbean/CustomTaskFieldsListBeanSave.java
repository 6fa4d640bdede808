package com.md.mdcms.backingbean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.model.State;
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
 * Get a list of all of the Custom Fields. This is the same list got in CustomTaskFieldsListBean,
 * but it leaves out list type fields.
 */
public class CustomTaskFieldsListBeanSave implements IListBean, Serializable,
        IConstants {

    private static final Logger LOG = LogManager.getLogger(CustomTaskFieldsListBeanSave.class);
    private static final long serialVersionUID = 1L;
    /**
     * Shares the bean name and table with CustomTaskFieldsListBean. This class differs only in
     * dropping type L entries.
     */
    public final static String BEAN_NAME = "customTaskFieldsListBean"; // Same name as regular task custom fields list
    public final static String listName = "FCFLDT"; // Same list name as well
    protected SortedMap<String, SelectItem> listMap;
    protected List<SelectItem> selectItemsList;
    protected String selectItemProperties; // Return type and size for all lists
    protected Map<String, String> idToTypeMap; // ID to type/size map
    /**
     * Not volatile and not locked. getInstance overwrites it on every call.
     */
    private static CustomTaskFieldsListBeanSave instance;

    /**
     * Create a new instance of CustomTaskFieldsListBeanSave on every call.
     *
     * @return the newly created instance
     */
    public static CustomTaskFieldsListBeanSave getInstance() {
        // Every call rebuilds from the table using the current user's language. The field only
        // holds the most recent instance.
        instance = new CustomTaskFieldsListBeanSave();
        return instance;
    }

    /**
     * Construct a CustomTaskFieldsListBeanSave object.
     */
    private CustomTaskFieldsListBeanSave() {
        createList();
    }

    /**
     * Create the list of Task Custom Fields.
     */
    private void createList() {
        String userLanguage = ApplicationHelper.getUserBean().getUserLanguage();
        State ddRequestState = new State("", "GETTABLE", userLanguage, listName, "", "1");

        try {
            // A failed load is logged and leaves listMap null.
            this.listMap = GettableList.getTableMaps(listName, ddRequestState);
        } catch (Exception e) {
            LOG.fatal("customTaskFieldsListBean maps not created! Problem creating them", e);
        }
    }

    /**
     * Return an empty DD list so we don't blow up.
     *
     * @return A list holding a single empty SelectItem
     */
    public static List<SelectItem> getEmptyDDList() {
        List<SelectItem> emptyList = new ArrayList<>();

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
        // Same filtering as getCustomFieldListProperties: blank entries stay and type L entries
        // go, so both describe the same fields.
        if (selectItemsList == null) {
            selectItemsList = new ArrayList<>();

            Iterator<SelectItem> iterator = listMap.values().iterator();

            while (iterator.hasNext()) {
                SelectItem si = iterator.next();
                String description = si.getDescription();
                if (description == null || description.trim().equals("")) { // Use null entry if needed
                    selectItemsList.add(si);
                } else {
                    // A non-blank description must have at least a label and a type part.
                    String[] descSplit = description.split(";");
                    if (!descSplit[1].equals("L")) {
                        selectItemsList.add(si);
                    }
                }
            }
        }

        return selectItemsList;
    }

    /*
     * Get a list of the table entries. Return the type and size for those which are not list
     * types.
     */
    public String getCustomFieldListProperties() {

        // Cached and "|" separated. Blank entries contribute empty segments, and type L entries
        // are excluded.
        if (selectItemProperties == null) {
            StringBuffer sb = new StringBuffer();
            Iterator<SelectItem> iterator = listMap.values().iterator();
            while (iterator.hasNext()) {
                SelectItem si = iterator.next();
                String description = si.getDescription();
                if (description == null || description.trim().equals("")) { // Use null entry if needed
                    sb.append(description == null ? "" : description);
                    sb.append("|");
                } else {
                    String[] descSplit = description.split(";");
                    if (!descSplit[1].equals("L")) {
                        sb.append(si.getDescription());
                        sb.append("|");
                    }
                }
            }
            // Strips the final separator. Empty when nothing qualified.
            selectItemProperties = sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "";
        }
        return selectItemProperties;
    }

    /**
     * Field id to "type;size", without type L entries. Duplicate ids keep the last entry.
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
                // Don't add list types on save
                if (!type.equals("L")) {
                    idToTypeMap.put(id, type + ";" + size);
                }
            }
        }
        return idToTypeMap;
    }

    /**
     * Returns null. Only the no-argument getSelectItemsList is served.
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
