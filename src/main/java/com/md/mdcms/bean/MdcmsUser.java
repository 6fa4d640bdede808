package com.md.mdcms.bean;

import java.io.Serializable;

/**
 * The settings of the signed-on user as the host gives them at sign-on.
 */
public class MdcmsUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String user = "";
	private String dateFormat = "DD.MM.YYYY";
	private String timeSep = ":";

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the date format, e.g. DD.MM.YYYY
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTimeSep() {
		return timeSep;
	}

	public void setTimeSep(String timeSep) {
		this.timeSep = timeSep;
	}

	/**
	 * @return the time format shown as a hint, e.g. HH:MM:SS
	 */
	public String getTimeFormatSample() {
		return "HH" + timeSep + "MM" + timeSep + "SS";
	}
}
