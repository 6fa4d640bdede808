package org.apache.myfaces.custom.schedule;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import org.apache.myfaces.custom.schedule.model.Interval;
import org.apache.myfaces.custom.schedule.model.ScheduleDay;

/**
 * Stand-in for the mouse event of the Tomahawk schedule that MDCMS was built with: Tomahawk 1.1.14's event, which
 * this class replaces on the classpath, knows no click on a week. This one adds the week click (event type 4) and
 * the clicked week; the rest does what the schedule's renderer and listeners call.
 */
public class ScheduleMouseEvent extends FacesEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int SCHEDULE_NOTHING_CLICKED = 0;
	public static final int SCHEDULE_BODY_CLICKED = 1;
	public static final int SCHEDULE_HEADER_CLICKED = 2;
	public static final int SCHEDULE_ENTRY_CLICKED = 3;
	public static final int SCHEDULE_WEEK_CLICKED = 4;

	private final int eventType;

	public ScheduleMouseEvent(HtmlSchedule schedule, int eventType) {
		super(schedule);
		this.eventType = eventType;
	}

	public Date getClickedDate() {
		return getSchedule().getLastClickedDateAndTime();
	}

	public Date getClickedTime() {
		return getSchedule().getLastClickedDateAndTime();
	}

	/**
	 * @return the week of the year of the clicked date, as text
	 */
	public Object getClickedWeek() {
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTime(getClickedDate());
		return String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
	}

	public Interval getClickedInterval() {
		Date clicked = getClickedDate();
		for (Iterator<?> days = getSchedule().getModel().iterator(); days.hasNext();) {
			ScheduleDay day = (ScheduleDay) days.next();
			if (day.equalsDate(clicked)) {
				return day.getInterval(clicked);
			}
		}
		return null;
	}

	public int getEventType() {
		return eventType;
	}

	public HtmlSchedule getSchedule() {
		return (HtmlSchedule) getSource();
	}

	@Override
	public boolean isAppropriateListener(FacesListener listener) {
		return listener instanceof ScheduleMouseListener;
	}

	@Override
	public void processListener(FacesListener listener) {
		if (listener instanceof ScheduleMouseListener) {
			((ScheduleMouseListener) listener).processMouseEvent(this);
		}
	}
}
