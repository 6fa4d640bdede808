/*
 * Loads a table of select items for a code through a GETTABLE request into a sorted map, then
 * derives drop-down lists from it. getSelectItemsFor(code, key1, key2) reloads the map, filters
 * its keys by the key strings, keeps the first item for each value and relabels values that
 * appeared more than once. The StringField overload looks up one item by concatenated key in the
 * map left by the last createList call, so createList must have run before it or levelMap is still
 * null. The interface's list and text methods return null.
 */
package com.md.mdcms.backingbean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.model.State;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.GettableList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ActionListBean implements IListBean, Serializable, IConstants {
	private static final Logger LOG = LogManager.getLogger(ActionListBean.class);
	private static final long serialVersionUID = 1L;
	
	public static final String BEAN_NAME = "actionListBean";
	
	/**
	 * Null until the first createList call and replaced by each one; iteration follows ascending
	 * key order, which fixes the order of the built lists.
	 */
	protected SortedMap<String, SelectItem> levelMap = null; 
	
	private static final String MULTIPLE = " *multiple";

	/**
	 * Create maps per request.
	 */
	public void createList(String code) {
		String userLanguage = ApplicationHelper.getUserBean().getUserLanguage();
		State ddRequestState = new State("", "GETTABLE", userLanguage,
				code, "", "1");
		try {
			levelMap = GettableList.getTableMapsNew(ddRequestState);
		} catch (Exception e) {
			LOG.fatal("actionListBean maps not created! Problem creating them", e);
			// With an empty map, the list method returns only the blank item, or an empty list
			// when both keys are blank.
			levelMap = new TreeMap<String, SelectItem>(); // no entries of an earlier code
		}
	}
	
	public List<SelectItem> getSelectItemsFor(String code, String key1, String key2) {
		//create list of all values / codes in a table;
		createList(code);
		List<SelectItem> lvlList = new ArrayList<SelectItem>();
		//lookup table for duplicate values
		Hashtable<String, Integer> firstPosition = new Hashtable<String, Integer>();
		// Holds values seen more than once; firstPosition maps each value to its 1-based position
		// in lvlList.
		SortedSet<String> multiplePositions = new TreeSet<String>();
		StringBuffer keyBuffer = new StringBuffer();
		// A key counts as blank when it is null, "" or a single space; a blank key1 selects either
		// a key2 substring match or the full list.
		if (key1 == null || "".equals(key1) || " ".equals(key1)) {
			if (key2 != null && !"".equals(key2) && !" ".equals(key2)) {
				keyBuffer.append(key2);
				Set<String> levelKey = levelMap.keySet();
				// The leading blank item makes the first real item sit at index 1, stored in
				// firstPosition as position 2.
				lvlList.add(new SelectItem(" ", " "));
				for (String locAppLvlKey : levelKey) {
					// The key2-only search uses contains, so key2 may match anywhere in a map key,
					// not only at its start.
					if (locAppLvlKey.contains(keyBuffer.toString())) {
						SelectItem si = levelMap.get(locAppLvlKey);
						if (!firstPosition.containsKey(si.getValue().toString())) {
							lvlList.add(si);
							firstPosition.put(si.getValue().toString(), new Integer(lvlList.size()));
						} else {
							multiplePositions.add(si.getValue().toString());
						}
					}
				}
			} else {
				//if both arguments are empty, return complete list.
				List<SelectItem> sil = new ArrayList<SelectItem>();
				// The full list has no leading blank item, so stored positions start at 1.
				Collection<SelectItem> selectItems = levelMap.values();
				for (SelectItem si : selectItems) {
					if (!firstPosition.containsKey(si.getValue().toString())) {
						sil.add(si);
						firstPosition.put(si.getValue().toString(), sil.size());
					} else {
						multiplePositions.add(si.getValue().toString());
					}
				}
				lvlList = sil;
			}
		} else {
			// key1 and key2 are joined into one prefix; key1 "A" and key2 "B" match keys starting
			// with "AB", such as "ABX".
			keyBuffer.append(key1);
			if (key2 != null && !"".equals(key2) && !" ".equals(key2)) {
				keyBuffer.append(key2);
			}
			Set<String> levelKey = levelMap.keySet();
			lvlList.add(new SelectItem(" ", " "));
			for (String locAppLvlKey : levelKey) {
				if (locAppLvlKey.startsWith(keyBuffer.toString())) {
					SelectItem si = levelMap.get(locAppLvlKey);
					if (!firstPosition.containsKey(si.getValue().toString())) {
						lvlList.add(si);
						firstPosition.put(si.getValue().toString(), new Integer(lvlList.size()));
					} else {
						multiplePositions.add(si.getValue().toString());
					}
				}
			}
		}
		//replace duplicate entries with new text label
		for (String lvl : multiplePositions) {
			// Stored positions are 1-based. For lvlList [blank, X, Y] with X seen twice, X is
			// stored as 2, so pos is 1 and it becomes an item labelled "X *multiple".
			int pos = firstPosition.get(lvl).intValue() - 1;
			SelectItem si = lvlList.get(pos);
			// The new label is built from the value, so the item's original label is dropped.
			String label = si.getValue() + MULTIPLE;
			SelectItem siNew = new SelectItem(si.getValue(), label);
			// Removing and then inserting at the same index keeps the order of the other items.
			lvlList.remove(pos);
			lvlList.add(pos, siNew);
		}
		return lvlList;
	}
	
	public SelectItem getSelectItemsFor(String code, StringField loc, StringField agp, StringField lvl) {
		SelectItem selectItem = null;
		String locValue="";
		String agpValue="";
		String lvlValue="";
		if (loc != null ) {
			locValue = loc.getValue();
		} 
		if (agp != null) {
			agpValue = agp.getValue();
		} 
		if (lvl != null) {
			lvlValue = lvl.getValue();
		}
		// The key is the plain concatenation of code and the three field values, with a missing
		// field contributing ""; code "T", loc "01", no agp and lvl "3" give "T013".
		selectItem = levelMap.get(code + locValue + agpValue + lvlValue);
		if (selectItem == null) {
			// A missing key yields a blank item, so this method does not return null.
			selectItem = new SelectItem(" ", " ");
		}
		return selectItem;
	}

	/**
	 * Create static empty list.
	 * @return dd list with one empty item.
	 */
	public static List<SelectItem> getEmptyDDList() {
		List<SelectItem> emptyList = new ArrayList<SelectItem>();
		emptyList.add(new SelectItem("",""));
		return emptyList;
	}

	@Override
	public List<SelectItem> getSelectItemsList() {
		return null;
	}

	@Override
	public List<SelectItem> getSelectItemsList(String listName,
			boolean filtered) {
		return null;
	}
	
	public synchronized List<SelectItem> getSelectItemsList(String jobNumber,
			String listName, boolean filtered) {
		return null;
	}

	@Override
	public String getSelectItemsText(String action, String requestcode,
			String code) {
		return null;
	}

	@Override
	public List<SelectItem> getSelectItemsList(String listName,
			boolean filtered, boolean reload) {
		return null;
	}
}
