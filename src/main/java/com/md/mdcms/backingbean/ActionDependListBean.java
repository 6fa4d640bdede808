/*
 * Builds JSF drop-down option lists for a job number, action and request code by sending a
 * GETDDLIST request state to DropDownList. Any failure is logged as fatal, recorded as an error on
 * the user bean, and turned into a two-item list that shows the error in place of options.
 * getSelectItemsText reuses that list to find the label for one code. Most other interface methods
 * return null or false, and most setters ignore their argument.
 */
package com.md.mdcms.backingbean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.bean.UserBean;
import com.md.mdcms.exception.MiddlewareException;
import com.md.mdcms.model.SelectItemData;
import com.md.mdcms.model.State;
import com.md.mdcms.util.DropDownList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.model.SelectItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Action dependent drop-down lists.
 *
 */
public class ActionDependListBean implements IListBean, Serializable, IConstants {
	private static final Logger LOG = LogManager
			.getLogger(ActionDependListBean.class);

	private static final long serialVersionUID = 1L;
	/**
	 * Overwritten by every getSelectItemsList call, so it holds only the language of the latest
	 * call; it is also used in the failure log message.
	 */
	private String userLanguage;
	
	/**
	 * Set by setAction, but getSelectItemsList uses its own parameter of the same name rather than
	 * this field.
	 */
	protected String action = "";

	/**
	 * Loads the drop-down list for action and request code; on failure returns
	 * a list describing the error.
	 */
	public List<SelectItem> getSelectItemsList(String jobNumber, String action,
			String requestCode, boolean filtered) {

		List<SelectItem> errorList = null;
		userLanguage = ApplicationHelper.getUserBean().getUserLanguage();
		// The request carries the current user's language, so the list is fetched again on each
		// call for that language.
		State ddRequestState = new State(action, "GETDDLIST", userLanguage,
				requestCode, "", "2");
		try {
			return DropDownList.getDropDownList(jobNumber, ddRequestState,
					filtered);

		} catch (Exception e) {
			LOG.fatal(new StringBuilder("Exception creating DDLIST action: ")
					.append(action).append(" / requestcode: ")
					.append(requestCode).append(" / Language: ")
					.append(userLanguage).toString(), e);
			MiddlewareException exc = new MiddlewareException("",
					FacesMessage.SEVERITY_ERROR.toString(), e.getMessage());
			((ApplUserBean) UserBean.getUserBean()).addException(exc);
			errorList = null;
			errorList = new ArrayList<SelectItem>();
			// The error list uses values "0" and "1", so a later lookup of code "1" in
			// getSelectItemsText returns the exception message as the label.
			errorList.add(new SelectItem("0",
					new StringBuilder("Exception creating DDLIST ")
							.append(requestCode).toString()));
			errorList.add(new SelectItem("1", e.getMessage()));
		}
		return errorList;
	}

	/**
	 * Returns selectList value for action and code.
	 */
	public String getSelectItemsText(String jobNumber, String action, String requestcode,
			String code) {
		// The list is unfiltered; when loading fails, the lookup runs against the two error items
		// instead.
		List<SelectItem> si = getSelectItemsList(jobNumber, action, requestcode, false);
		for (SelectItem selectItem : si) {
			// Matches by equals on the item value, so the code must equal a value of the same
			// type, and every item's value must be non-null.
			if (selectItem.getValue().equals(code)) {
				return selectItem.getLabel();
			}
		}
		// No match yields a placeholder label; for example, requestcode "RC", action "A" and code
		// "X" give "Label RC/A/X n/a".
		return new StringBuilder("Label ")
				.append(requestcode).append("/").append(action).append("/")
				.append(code).append(" n/a").toString();
	}

	/**
	 * Returns an empty DDList, if no selection is necessary.
	 */
	public static List<SelectItem> getEmptyDDList() {
		List<SelectItem> emptyDDList = new ArrayList<>();
		// A single item with empty value and label lets a select render one blank choice.
		emptyDDList.add(new SelectItem("",""));
		return emptyDDList;
	}

	public String getBuCode() {
		return null;
	}

	public String getCodeField() {
		return null;
	}

	public String getListSource() {
		return null;
	}

	public boolean getSortDescending() {
		return false;
	}

	public String getTextField() {
		return null;
	}

	public void setBuCode(String buCode) {
	}

	public void setCodeField(String codeField) {
	}

	public void setListSource(String listSource) {
	}

	public void setSortDescending(boolean sortDescending) {
	}

	public void setSortField(String sortField) {
	}

	public void setTextField(String textField) {
	}

	@Override
	public List<SelectItem> getSelectItemsList() {
		return null;
	}

    /**
     * @param action the action to set
     */
    public void setAction(String action) {
        this.action = action;
    }

	@Override
	public List<SelectItem> getSelectItemsList(String listName, boolean filtered) {
		return null;
	}

	public List<SelectItem> getFilteredSelectItemsList() {
		return null;
	}

	public List<SelectItem> getSelectItemsCode() {
		return null;
	}

	public SelectItemData getSelectItemsData(String listName, boolean filtered) {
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
