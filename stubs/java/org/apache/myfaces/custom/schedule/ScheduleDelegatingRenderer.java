package org.apache.myfaces.custom.schedule;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.faces.application.ResourceDependency;
import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.ActionEvent;
import javax.faces.event.ComponentSystemEvent;
import javax.faces.event.ComponentSystemEventListener;
import javax.faces.event.ListenerFor;
import javax.faces.render.Renderer;

import org.apache.myfaces.custom.schedule.model.ScheduleDay;
import org.apache.myfaces.custom.schedule.model.ScheduleModel;
import org.apache.myfaces.tomahawk.application.PreRenderViewAddResourceEvent;

/**
 * Stand-in for the renderer of the Tomahawk schedule (t:schedule) that MDCMS was built with: Tomahawk 1.1.14's
 * renderer of this name, which this class replaces on the classpath, offers no click on a week. As that one, it hands
 * every call to the month, week or day renderer by the model's mode. Besides, in month mode it writes a link per week
 * shown; a click on one sets the schedule's last clicked date to a day of that week and raises the schedule's mouse
 * event of type SCHEDULE_WEEK_CLICKED (see ScheduleMouseEvent beside it) and then its action, as a click on a day
 * header does with type SCHEDULE_HEADER_CLICKED.
 */
@ResourceDependency(library = "oam.custom.schedule.javascript", name = "schedule.js")
@ListenerFor(systemEventClass = PreRenderViewAddResourceEvent.class)
public class ScheduleDelegatingRenderer extends Renderer implements Serializable, ComponentSystemEventListener {

	private static final long serialVersionUID = 1L;

	/** Suffix of the hidden input that carries the clicked week (a day of it, yyyyMMdd). */
	public static final String LAST_CLICKED_WEEK = "_last_clicked_week";

	private static final int MONTH_MODE = 3;

	private static final int WEEK_MODE = 2;

	private final ScheduleCompactMonthRenderer monthDelegate = new ScheduleCompactMonthRenderer();

	private final ScheduleCompactWeekRenderer weekDelegate = new ScheduleCompactWeekRenderer();

	private final ScheduleDetailedDayRenderer dayDelegate = new ScheduleDetailedDayRenderer();

	@Override
	public void processEvent(ComponentSystemEvent event) {
		Renderer delegate = getDelegateRenderer(event.getComponent());
		if (delegate instanceof ComponentSystemEventListener) {
			((ComponentSystemEventListener) delegate).processEvent(event);
		}
	}

	/**
	 * A clicked week queues the week mouse event and the action; any other click is decoded by the delegate.
	 */
	@Override
	public void decode(FacesContext context, UIComponent component) {
		HtmlSchedule schedule = (HtmlSchedule) component;
		String week = context.getExternalContext().getRequestParameterMap().get(schedule.getClientId(context) + LAST_CLICKED_WEEK);
		if (week != null && week.length() > 0 && !schedule.isReadonly()) {
			try {
				schedule.setLastClickedDateAndTime(dayFormat(schedule).parse(week));
			} catch (ParseException e) {
				throw new IllegalArgumentException("week " + week, e);
			}
			schedule.setSubmittedEntry(null);
			schedule.queueEvent(new ScheduleMouseEvent(schedule, ScheduleMouseEvent.SCHEDULE_WEEK_CLICKED));
			schedule.queueEvent(new ActionEvent(schedule));
			return;
		}
		getDelegateRenderer(component).decode(context, component);
	}

	@Override
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
		getDelegateRenderer(component).encodeBegin(context, component);
	}

	@Override
	public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
		getDelegateRenderer(component).encodeChildren(context, component);
	}

	@Override
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
		getDelegateRenderer(component).encodeEnd(context, component);
		HtmlSchedule schedule = (HtmlSchedule) component;
		if (schedule.isRendered() && schedule.getModel() != null && schedule.getModel().getMode() == MONTH_MODE
				&& !schedule.isReadonly() && schedule.isSubmitOnClick()) {
			encodeWeeks(context, schedule);
		}
	}

	/**
	 * Writes the hidden input of the clicked week and a link per week of the month shown.
	 */
	private void encodeWeeks(FacesContext context, HtmlSchedule schedule) throws IOException {
		ResponseWriter writer = context.getResponseWriter();
		String clientId = schedule.getClientId(context);
		String inputId = clientId + LAST_CLICKED_WEEK;
		UIComponent form = schedule.getParent();
		while (form != null && !(form instanceof UIForm)) {
			form = form.getParent();
		}
		String formId = form == null ? "0" : form.getClientId(context);
		SimpleDateFormat format = dayFormat(schedule);
		Map<Integer, Date> weeks = new LinkedHashMap<Integer, Date>();
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		for (Iterator<?> days = schedule.getModel().iterator(); days.hasNext();) {
			Date date = ((ScheduleDay) days.next()).getDate();
			calendar.setTime(date);
			Integer week = Integer.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
			if (!weeks.containsKey(week)) {
				weeks.put(week, date);
			}
		}
		writer.startElement("div", schedule);
		writer.writeAttribute("class", "schedule-weeks", null);
		writer.startElement("input", schedule);
		writer.writeAttribute("type", "hidden", null);
		writer.writeAttribute("id", inputId, null);
		writer.writeAttribute("name", inputId, null);
		writer.writeAttribute("value", "", null);
		writer.endElement("input");
		for (Map.Entry<Integer, Date> week : weeks.entrySet()) {
			String day = format.format(week.getValue());
			writer.startElement("a", schedule);
			writer.writeAttribute("id", clientId + "_week_" + day, null);
			writer.writeAttribute("href", "#", null);
			writer.writeAttribute("onclick", "var f = document.forms['" + formId + "']; f['" + inputId + "'].value = '" + day
					+ "'; f.submit(); return false;", null);
			writer.writeText("Week " + week.getKey(), null);
			writer.endElement("a");
			writer.write(" ");
		}
		writer.endElement("div");
	}

	private static SimpleDateFormat dayFormat(HtmlSchedule schedule) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		ScheduleModel model = schedule.getModel();
		if (model != null && model.getTimeZone() != null) {
			format.setTimeZone(model.getTimeZone());
		}
		return format;
	}

	/**
	 * @return the renderer of the model's mode: month, week, else day
	 */
	protected Renderer getDelegateRenderer(UIComponent component) {
		HtmlSchedule schedule = (HtmlSchedule) component;
		if (schedule == null || schedule.getModel() == null) {
			return dayDelegate;
		}
		switch (schedule.getModel().getMode()) {
		case WEEK_MODE:
			return weekDelegate;
		case MONTH_MODE:
			return monthDelegate;
		default:
			return dayDelegate;
		}
	}

	@Override
	public boolean getRendersChildren() {
		return true;
	}
}
