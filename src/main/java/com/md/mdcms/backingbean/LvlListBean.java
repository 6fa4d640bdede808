/*
 * Session-scoped JSF bean that loads the "MDLVL" table into a sorted map when it is created, with
 * labels in the current user's language, and turns that map into drop-down items. createLvlList
 * fills levelMap through GettableList. getSelectItemsFor(String, String) filters the map by key
 * and merges items that share a value. The StringField overload fetches one item by its full
 * concatenated key. Its getSelectItemsList and getSelectItemsText methods return null.
 */
package com.md.mdcms.backingbean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.model.State;
import com.md.mdcms.model.StringField;
import com.md.mdcms.util.GettableList;
import com.md.mdcms.util.JsfSupporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@ManagedBean(name = LvlListBean.BEAN_NAME)
@SessionScoped
public class LvlListBean implements IListBean, Serializable, IConstants {

	private static final Logger LOG = LogManager.getLogger(LvlListBean.class);
	private static final long serialVersionUID = 1L;

	public static final String BEAN_NAME = "lvlListBean";
	public static final String listName = "MDLVL";

	/**
	 * The map is sorted, so every scan below walks the keys in ascending order and a value's first
	 * occurrence is always its lowest key.
	 */
	protected SortedMap<String, SelectItem> levelMap; // the level list, string is
																									// the complete key

	private static final String MULTIPLE = " *multiple";

	public static LvlListBean getLvlListBean() {
		return (LvlListBean) JsfSupporter.findManagedBean(BEAN_NAME);
	}

	public LvlListBean() {
		createLvlList();
	}

	private void createLvlList(){

		String userLanguage = ApplicationHelper.getUserBean().getUserLanguage();
		State ddRequestState = new State("", "GETTABLE", userLanguage, listName, "", "1");

		// On failure only a log entry is written, so levelMap stays null after a failed first
		// load.
		try {
			levelMap = GettableList.getTableMaps(ddRequestState);
		} catch (Exception e) {
			LOG.fatal("lvlListBean maps not created! Problem creating them", e);
		}

	}

	/*
	 * get list of items for the tables
	 */
	public List<SelectItem> getSelectItemsFor(String key1, String key2) {

		// filled lists like this may contain several entries with the same value.
		// only the first occurrence is kept in the list and its label
		// gets the suffix " *multiple"

		List<SelectItem> lvlList = new ArrayList<SelectItem>();
		// position of first occurance of value key
		Hashtable<String, Integer> firstPosition = new Hashtable<String, Integer>(); // all
																																								// level
																																								// are
																																								// stored
																																								// here
		// the additional word multiple is added to these strings
		SortedSet<String> multiplePositions = new TreeSet<String>();
		StringBuffer keyBuffer = new StringBuffer();

		// Retries the load when the constructor's attempt left no map.
		if (levelMap == null) {
			createLvlList();
		}

		// A key counts as given unless it is null, "" or " ". A map key must start with key1
		// directly followed by key2 when key2 is given: key1 "A" and key2 "B" keep "AB1" but not
		// "ACB1".
		if (key1 != null && !"".equals(key1) && !" ".equals(key1)) // we have an org
		{
			keyBuffer.append(key1);
			if (key2 != null && !"".equals(key2) && !" ".equals(key2))// we also have an agp
			{
				keyBuffer.append(key2);
			}
			Set<String> levelKey = levelMap.keySet(); // keys of orgs available
			// The blank choice sits at index 0, so the first real item is recorded at position 2.
			lvlList.add(new SelectItem(" ", " "));
			Iterator<String> iterator = levelKey.iterator();
			while (iterator.hasNext()) {
				String locAppLvlKey = iterator.next();

				if (locAppLvlKey.startsWith(keyBuffer.toString())) {
					SelectItem si = levelMap.get(locAppLvlKey);

					// Duplicates are judged by value, not key: if "AB1" and "AB2" both hold "X",
					// only the "AB1" item is kept and "X" is marked for relabelling.
					if (!firstPosition.containsKey(si.getValue().toString())) {
						lvlList.add(si);
						// Records the 1-based position, which is the list size after adding; the
						// relabel loop subtracts 1.
						firstPosition.put(si.getValue().toString(), new Integer(lvlList.size()));

					}
					else
					{
						multiplePositions.add(si.getValue().toString());
					}
				}
			}
		} else if (key2 != null && !"".equals(key2) && !" ".equals(key2))// we don't have an org, so agp only
		{
			// Without key1, key2 may occur anywhere in the map key, so "B" matches both "AB1" and
			// "CB2".
			keyBuffer.append(key2);
			Set<String> levelKey = levelMap.keySet(); // keys of orgs available
			lvlList.add(new SelectItem(" ", " "));
			Iterator<String> iterator = levelKey.iterator();
			while (iterator.hasNext()) {
				String locAppLvlKey = iterator.next();

				if (locAppLvlKey.contains(keyBuffer.toString())) {
					SelectItem si = levelMap.get(locAppLvlKey);
					if (!firstPosition.containsKey(si.getValue().toString())) {
						lvlList.add(si);
						firstPosition.put(si.getValue().toString(), new Integer(lvlList.size()));

					}
					else
					{
						multiplePositions.add(si.getValue().toString());
					}
				}
			}
		} else {
			// No blank item is added here, so recorded positions start at 1.
			List<SelectItem> sil = new ArrayList<SelectItem>();
			Collection<SelectItem> selectItems = levelMap.values();
			Iterator<SelectItem> iterator = selectItems.iterator();
			while (iterator.hasNext()) {
				SelectItem si = iterator.next();
				if (!firstPosition.containsKey(si.getValue().toString())) {
					sil.add(si);
					firstPosition.put(si.getValue().toString(), sil.size());
				}
				else
				{
					multiplePositions.add(si.getValue().toString());
				}
			}
			lvlList = sil;
		}
		// Relabelling waits until the scan ends because nothing is removed meanwhile, so each
		// recorded position stays valid. For [blank, X, Y] with X recorded at 2, index 1 becomes
		// an item valued "X" and labelled "X *multiple", losing its original label.
		Iterator<String> iterator = multiplePositions.iterator();
		while (iterator.hasNext()) // replace string in lvlList
		{
			String lvl =  iterator.next(); // value of position
			// List stat from 0 therefore
			int pos = firstPosition.get(lvl).intValue() - 1; // position of first occurence of same lop.
			SelectItem si = lvlList.get(pos);
			String label = si.getValue() + MULTIPLE;
			SelectItem siNew = new SelectItem(si.getValue(), label);
			lvlList.remove(pos);
			lvlList.add(pos, siNew);
		}
		return lvlList;
	}

	/**
	 * A null field contributes "", so fields "A", null and "01" look up "A01". A missing key
	 * yields a " " blank item instead of null.
	 */
	public SelectItem getSelectItemsFor(StringField rlrloc, StringField mdagp,
																		 StringField mdlvl) {

		SelectItem selectItem = null;

		String locValue = "";
		String agpValue = "";
		String lvlValue = "";

		if (rlrloc != null) {
			locValue = rlrloc.getValue();
		}

		if (mdagp != null) {
			agpValue = mdagp.getValue();
		}
		if (mdlvl != null) {
			lvlValue = mdlvl.getValue();
		}

		selectItem = levelMap.get(locValue + agpValue + lvlValue);
		if (selectItem == null) {
			selectItem = new SelectItem(" ", " ");
		}

		return selectItem;

	}

	public synchronized List<SelectItem> getSelectItemsList(String jobNumber,
			String listName, boolean filtered) {
			return null;
	}

	
	@Override
	public List<SelectItem> getSelectItemsList() {
		return null;
	}

	@Override
	public List<SelectItem> getSelectItemsList(String listName, boolean filtered) {
		return null;
	}

	@Override
	public String getSelectItemsText(String action, String requestcode,
			String code) {
		return null;
	}

	@Override
	public List<SelectItem> getSelectItemsList(String listName, boolean filtered, boolean reload) {
		return null;

	}

	/**
	 * Builds a new list on each call holding one item whose value and label are "", unlike the " "
	 * blank used above.
	 */
	public static List<SelectItem> getEmptyDDList() {

		List<SelectItem> emptyList = new ArrayList<SelectItem>();

		emptyList.add(new SelectItem("", ""));

		return emptyList;
	}
}
