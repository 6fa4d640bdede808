package com.md.mdcms.base;

import com.md.mdcms.backingbean.ApplUserBean;

import java.util.Map;

import javax.faces.context.FacesContext;

public class ApplicationHelper {

	/**
	 * user bean used where no JSF request runs
	 */
	private static final ApplUserBean noRequestUserBean = new ApplUserBean();

	/**
	 * @return the session's user bean "userBean", created when missing
	 */
	public static ApplUserBean getUserBean() {
		FacesContext context = FacesContext.getCurrentInstance();
		if (context == null) {
			return noRequestUserBean;
		}
		Map<String, Object> session = context.getExternalContext().getSessionMap();
		ApplUserBean userBean = (ApplUserBean) session.get(ApplUserBean.BEAN_NAME);
		if (userBean == null) {
			userBean = new ApplUserBean();
			session.put(ApplUserBean.BEAN_NAME, userBean);
		}
		return userBean;
	}
}
