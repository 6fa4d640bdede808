package com.md.mdcms.util;

import com.md.mdcms.model.Row;
import com.md.mdcms.model.State;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Reads a drop-down list of an action and request code from the host (GETDDLIST).
 */
public class DropDownList {

	/**
	 * @param filtered without the empty item, else an empty item comes first
	 */
	public static List<SelectItem> getDropDownList(String jobNumber, State state, boolean filtered) throws Exception {
		List<SelectItem> list = new ArrayList<SelectItem>();
		if (!filtered) {
			list.add(new SelectItem("", ""));
		}
		for (Row row : GettableList.requestRows(jobNumber, state).getRows()) {
			list.add(new SelectItem(row.getFieldValue("VALUE"), row.getFieldValue("LABEL")));
		}
		return list;
	}
}
