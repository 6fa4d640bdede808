package com.md.mdcms.bean;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.exception.MiddlewareException;

import java.io.Serializable;
import java.util.Vector;

/**
 * The session's user: the messages waiting to be shown.
 */
public class UserBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Vector<MiddlewareException> exceptions = new Vector<MiddlewareException>();

	/**
	 * @return the user bean of the current session
	 */
	public static UserBean getUserBean() {
		return ApplicationHelper.getUserBean();
	}

	public void addException(MiddlewareException exception) {
		exceptions.add(exception);
	}

	public Vector<MiddlewareException> getExceptions() {
		return exceptions;
	}

	public void removeExceptions() {
		exceptions.clear();
	}
}
