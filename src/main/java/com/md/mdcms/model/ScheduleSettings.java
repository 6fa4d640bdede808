/*
 * Holds the schedule model that the promotion calendar's schedule shows; the model is kept in a
 * serializable holder.
 */
package com.md.mdcms.model;

import java.io.Serializable;

import org.apache.myfaces.custom.schedule.model.ScheduleModel;

/**
 * The model shown by the promotion calendar's schedule.
 */
public class ScheduleSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private ScheduleModel model;

	public ScheduleModel getModel() {
		return model;
	}

	public void setModel(ScheduleModel model) {
		this.model = model;
	}
}
