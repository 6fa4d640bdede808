package com.md.mdcms.util;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.backingbean.ApplUserBean;
import com.md.mdcms.model.Container;
import com.md.mdcms.model.Operation;
import com.md.mdcms.model.Row;
import com.md.mdcms.model.State;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.faces.model.SelectItem;

/**
 * Reads a host table (GETTABLE) into select items by key.
 */
public class GettableList {

	/**
	 * Asks the host for the request state and returns its SFL rows.
	 */
	static Container requestRows(String jobNumber, State state) throws Exception {
		ApplUserBean userBean = ApplicationHelper.getUserBean();
		Operation request = new Operation();
		request.add(state.toGlobalContainer(jobNumber));
		Operation response = userBean.runOperation(request);
		Container sfl = response == null ? null : response.getContainer("SFL");
		if (sfl == null) {
			throw new Exception("No answer from host for " + state.getRequestType() + " " + state.getRequestCode());
		}
		return sfl;
	}

	private static SortedMap<String, SelectItem> tableMaps(String keyPrefix, State state) throws Exception {
		SortedMap<String, SelectItem> map = new TreeMap<String, SelectItem>();
		for (Row row : requestRows(ApplicationHelper.getUserBean().getJobNumber(), state).getRows()) {
			map.put(keyPrefix + row.getFieldValue("KEY"), new SelectItem(row.getFieldValue("VALUE"),
					row.getFieldValue("LABEL"), row.getFieldValue("DESCRIPTION")));
		}
		return map;
	}

	/**
	 * @return the table's items by the host's key
	 */
	public static SortedMap<String, SelectItem> getTableMaps(State state) throws Exception {
		return tableMaps("", state);
	}

	/**
	 * @return the items of the table listName by the host's key
	 */
	public static SortedMap<String, SelectItem> getTableMaps(String listName, State state) throws Exception {
		state.setRequestCode(listName);
		return tableMaps("", state);
	}

	/**
	 * @return the table's items by the table code followed by the host's key
	 */
	public static SortedMap<String, SelectItem> getTableMapsNew(State state) throws Exception {
		return tableMaps(state.getRequestCode(), state);
	}
}
