/*
 * Loads the level select items of the FOLVL table once per session, in the current user's
 * language, into a sorted map, and builds filtered drop-down lists from it. Filtering keeps keys
 * by prefix or substring and keeps one item per value. Values that appear more than once have
 * their first item relabelled. A three-field lookup returns a single item, or a blank item when
 * nothing matches.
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
import java.util.TreeMap;
import java.util.TreeSet;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Session bean providing the select items of the FOLVL table.
 *
 */
@SuppressWarnings("serial")
@ManagedBean(name = "folvlListBean")
@SessionScoped
public class FolvlListBean implements IListBean, Serializable, IConstants {
	private static final Logger LOG = LogManager.getLogger(FolvlListBean.class);

	private static final long serialVersionUID = 1L;

	public static final String BEAN_NAME = "folvlListBean";

	public static final String listName = "FOLVL";
	/**
	 * Keys are level keys, and iteration follows key order. Set in the constructor, and replaced
	 * by an empty TreeMap when loading fails.
	 */
	protected SortedMap<String, SelectItem> levelMap;

	private static final String MULTIPLE = " *multiple";

	/* ***************** Methods of the class ********************* */
	/**
	 * 
	 * @return current FolvlListBean
	 */

	public static FolvlListBean getFolvlListBean() {
		// The lookup name must match the @ManagedBean name, or the cast receives no session
		// instance.
		return (FolvlListBean) JsfSupporter.findManagedBean(BEAN_NAME);
	}

	/**
	 * constructor of the FolvlListBean class
	 */
	public FolvlListBean() {
		// Construction needs ApplicationHelper to supply a user bean, because createLvlList reads
		// its language.
		createLvlList();
	}

	/**
	 * Creates the level map for the language of the current user
	 *
	 */
	private void createLvlList() {

		String userLanguage = ApplicationHelper.getUserBean().getUserLanguage();
		State ddRequestState = new State("", "GETTABLE", userLanguage, listName, "", "2");
		try {
			levelMap = GettableList.getTableMaps(ddRequestState);
		} catch (Exception e) {
			LOG.fatal("lvlListBean maps not created! Problem creating them", e);
			// An empty map lets later lookups and iterations run, returning only blank or empty
			// lists.
			levelMap = new TreeMap<String, SelectItem>(); // an empty list rather than none
		}
	}

	/**
	 * Returns the level items whose key starts with key1 (followed by key2), or
	 * whose key contains key2 if key1 is blank, or all items if both are blank.
	 * Values occurring more than once are labelled with " *multiple".
	 * 
	 * @param key1
	 *            to filter the lvl
	 * @param key2
	 *            to filter the lvl
	 */
	public List<SelectItem> getSelectItemsFor(String key1, String key2) {

		List<SelectItem> lvlList = new ArrayList<SelectItem>();
		// Maps each value to the 1-based list position of its first occurrence; values seen again
		// go into multiplePositions.
		Hashtable<String, Integer> firstPosition = new Hashtable<String, Integer>();
		SortedSet<String> multiplePositions = new TreeSet<String>();

		StringBuffer keyBuffer = new StringBuffer();
		// A key counts as blank when it is null, empty or a single space.
		if (key1 == null || "".equals(key1) || " ".equals(key1)) {
			if (key2 == null || "".equals(key2) || " ".equals(key2)) {

				List<SelectItem> sil = new ArrayList<SelectItem>();

				Collection<SelectItem> selectItems = levelMap.values();
				Iterator<SelectItem> iterator = selectItems.iterator();
				while (iterator.hasNext()) {
					SelectItem si = iterator.next();
					if (!firstPosition.containsKey(si.getValue().toString())) {
						sil.add(si);
						// The size right after adding is the new item's 1-based position.
						firstPosition.put(si.getValue().toString(), sil.size());
					} else {
						multiplePositions.add(si.getValue().toString());
					}

				}

				lvlList = sil;

			} else {
				keyBuffer.append(key2);

				Set<String> levelKey = levelMap.keySet();
				// The leading blank choice shifts positions, so the first match is stored at
				// position 2.
				lvlList.add(new SelectItem(" ", " "));

				Iterator<String> iterator = levelKey.iterator();
				while (iterator.hasNext()) {
					String locAppLvlKey = iterator.next();
					// Substring match: key2 "1" keeps both "A1" and "B10".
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
			}

		} else {
			keyBuffer.append(key1);

			if (key2 == null || "".equals(key2) || " ".equals(key2)) {

			} else {
				keyBuffer.append(key2);
			}
			Set<String> levelKey = levelMap.keySet();
			lvlList.add(new SelectItem(" ", " "));

			Iterator<String> iterator = levelKey.iterator();
			while (iterator.hasNext()) {
				String locAppLvlKey = iterator.next();
				// Prefix match on key1 followed by key2: key1 "A" and key2 "1" keep "A1x" but not
				// "BA1".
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

		Iterator<String> iterator = multiplePositions.iterator();
		while (iterator.hasNext()) {
			String lvl = iterator.next();
			// Converts to a 0-based index. For values A, B, A the first A is stored at position 1,
			// so index 0 is relabelled "A *multiple".
			int pos = firstPosition.get(lvl).intValue() - 1;
			SelectItem si = lvlList.get(pos);
			// The new label is built from the value, so the item's original label is dropped.
			String label = si.getValue() + MULTIPLE;
			SelectItem siNew = new SelectItem(si.getValue(), label);
			// Removing and re-inserting at the same index keeps the list order.
			lvlList.remove(pos);
			lvlList.add(pos, siNew);
		}

		return lvlList;
	}

	public SelectItem getSelectItemsFor(StringField rlrloc, StringField mdagp, StringField mdlvl) {
		SelectItem selectItem = null;
		if (rlrloc == null || mdagp == null || mdlvl == null) {

		} else {
			// The key is the three values concatenated with no separator, so it must match
			// levelMap keys built the same way.
			selectItem = levelMap.get(rlrloc.getValue() + mdagp.getValue() + mdlvl.getValue());
		}
		if (selectItem == null) {
			// A null field or a missing key yields a blank item instead of null.
			selectItem = new SelectItem(" ", " ");

		}
		return selectItem;
	}

	@Override
	public synchronized List<SelectItem> getSelectItemsList(String listName, boolean filtered) {
		return null;
	}

	@Override
	public String getSelectItemsText(String action, String requestcode, String code) {
		return null;
	}

	public static List<SelectItem> getEmptyDDList() {
		final List<SelectItem> emptyList = new ArrayList<SelectItem>();
		// One item with an empty value and label.
		emptyList.add(new SelectItem("", ""));
		return emptyList;
	}

	@Override
	public List<SelectItem> getSelectItemsList() {
		return null;
	}

	@Override
	public List<SelectItem> getSelectItemsList(String listName, boolean filtered, boolean reload) {
		return null;
	}

}
