/*
 * Contract for beans that supply JSF select item lists, by name with filtering and reload options,
 * or the text for a code.
 */
package com.md.mdcms.backingbean;

import java.util.List;

import javax.faces.model.SelectItem;

public interface IListBean {

	List<SelectItem> getSelectItemsList();

	List<SelectItem> getSelectItemsList(String listName, final boolean filtered);

	List<SelectItem> getSelectItemsList(String listName, final boolean filtered, boolean reload);

	String getSelectItemsText(String action, final String requestcode, final String code);

}
