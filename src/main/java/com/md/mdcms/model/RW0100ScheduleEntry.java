/*
 * Calendar entry of one promotion request: the schedule entry of the MyFaces schedule model plus
 * the request's RFP number, application, location and level, each held by a plain getter and
 * setter pair.
 */
package com.md.mdcms.model;

import org.apache.myfaces.custom.schedule.model.DefaultScheduleEntry;

/**
 * A promotion request shown in the promotion calendar.
 */
public class RW0100ScheduleEntry extends DefaultScheduleEntry {

	private static final long serialVersionUID = 1L;

	private int rfp;
	private String application;
	private String location;
	private String level;

	/**
	 * Bean introspection keeps a name starting with two capitals as it is, so this pair forms the
	 * property "RFP", not "rFP".
	 */
	public int getRFP() {
		return rfp;
	}

	public void setRFP(int rfp) {
		this.rfp = rfp;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
