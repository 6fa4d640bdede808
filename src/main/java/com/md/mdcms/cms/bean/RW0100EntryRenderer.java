package com.md.mdcms.cms.bean;

import org.apache.myfaces.custom.schedule.DefaultScheduleEntryRenderer;

/**
 * Renders the promotion requests in the calendar's schedule with their title, subtitle and description.
 */
public class RW0100EntryRenderer extends DefaultScheduleEntryRenderer {

	private static final long serialVersionUID = 1L;
}
