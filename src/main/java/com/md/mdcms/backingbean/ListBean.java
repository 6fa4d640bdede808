/*
 * Caches the select items of host tables per session, keyed by table name. A table is fetched
 * through a GETTABLE request in the user's language on first use or on reload. Each call hands
 * back a fresh copy, with an empty first item unless filtered. A code is turned into its label by
 * searching the filtered list.
 */
package com.md.mdcms.backingbean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.model.State;
import com.md.mdcms.util.GettableList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The host tables used as select lists (project types MMPRJT, statuses MDSTAT ...), cached by name.
 */
@ManagedBean(name = "listBean")
@SessionScoped
public class ListBean implements IListBean, Serializable {

	private static final Logger LOG = LogManager.getLogger(ListBean.class);
	private static final long serialVersionUID = 1L;

	private final Map<String, List<SelectItem>> lists = new Hashtable<String, List<SelectItem>>();

	public List<SelectItem> getMmprjt(boolean reload) {
		return getSelectItemsList("MMPRJT", false, reload);
	}

	/**
	 * Drops the cached list, so that it is read again from the host.
	 */
	public void removeList(String listName) {
		lists.remove(listName);
	}

	@Override
	public List<SelectItem> getSelectItemsList() {
		return null;
	}

	@Override
	public List<SelectItem> getSelectItemsList(String listName, boolean filtered) {
		return getSelectItemsList(listName, filtered, false);
	}

	/**
	 * @param filtered without the empty item, else an empty item comes first
	 */
	@Override
	public List<SelectItem> getSelectItemsList(String listName, boolean filtered, boolean reload) {
		// With reload the cached entry is ignored, and the fresh list then replaces it.
		List<SelectItem> list = reload ? null : lists.get(listName);
		if (list == null) {
			list = new ArrayList<SelectItem>();
			State state = new State("", "GETTABLE", ApplicationHelper.getUserBean().getUserLanguage(), listName, "", "1");
			try {
				list.addAll(GettableList.getTableMaps(listName, state).values());
				// Stored only after a successful read, so a failed table is asked for again on the
				// next call. Until then the caller gets only the empty item, or nothing when
				// filtered.
				lists.put(listName, list);
			} catch (Exception e) {
				LOG.error("list " + listName + " not read", e);
			}
		}
		// Copied so that inserting the empty item never changes the cached list.
		List<SelectItem> items = new ArrayList<SelectItem>(list);
		if (!filtered) {
			items.add(0, new SelectItem("", ""));
		}
		return items;
	}

	@Override
	public String getSelectItemsText(String action, String requestcode, String code) {
		for (SelectItem item : getSelectItemsList(requestcode, true)) {
			if (item.getValue().equals(code)) {
				return item.getLabel();
			}
		}
		// An unknown code is shown as the code itself; action plays no part.
		return code;
	}
}
