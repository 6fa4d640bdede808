package com.md.mdcms.model;

import java.io.Serializable;

/**
 * The header of a request or reply: which host function, what is asked of it and in which context.
 */
public class State implements Serializable {

	private static final long serialVersionUID = 1L;

	private String function;
	private String requestType;
	private String language;
	private String requestCode;
	private String threadString;
	private String callType;
	private String screen;
	private String selection;

	public State() {
	}

	/**
	 * @param function the host function or action
	 * @param requestType the kind of request, e.g. GETTABLE or GETDDLIST
	 * @param language the user's language
	 * @param requestCode the request code, or the table asked for
	 * @param threadString the thread of the screen
	 * @param callType the type of middleware call
	 */
	public State(String function, String requestType, String language, String requestCode, String threadString,
			String callType) {
		this.function = function;
		this.requestType = requestType;
		this.language = language;
		this.requestCode = requestCode;
		this.threadString = threadString;
		this.callType = callType;
	}

	/**
	 * @return the GLOBAL container of a request in this state
	 */
	public Container toGlobalContainer(String jobNumber) {
		Container global = new Container("GLOBAL");
		global.addField("FUNCTION", requestType != null && requestType.length() > 0 ? requestType : function);
		global.addField("ACTION", function);
		global.addField("REQUESTCODE", requestCode);
		global.addField("SCREEN", screen);
		global.addField("JOBNUMBER", jobNumber);
		global.addField("THREAD", threadString);
		global.addField("LANGID", language);
		global.addField("SELECTION", selection);
		return global;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getRequestType() {
		return requestType;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public String getThreadString() {
		return threadString;
	}

	public void setThreadString(String threadString) {
		this.threadString = threadString;
	}

	public String getCallType() {
		return callType;
	}

	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getSelection() {
		return selection;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}
}
