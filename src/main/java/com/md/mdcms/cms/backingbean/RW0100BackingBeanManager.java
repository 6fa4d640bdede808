/*
 * Drives a month-view calendar screen: it reads a month from the filter field, turns each row of
 * the inherited result list into a schedule entry, and lets the user step between months or drill
 * into a day, a week or the whole month. currentMonth and currentYear are shared state. The
 * navigation actions change them, write them back to fmonth as yyyyMM and then submit a request
 * code through handleFunction. Clicks on the schedule first record a picked day or week in
 * scheduleClicked. scheduleAction then uses that choice to fill the ifdate/itdate range or to
 * select a clicked entry by its position in the list.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.GlobalBackingBeanManager;
import com.md.mdcms.backingbean.LvlListBean;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.cms.bean.RW0100BackingBean;
import com.md.mdcms.cms.bean.RW0100EntryRenderer;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.RW0100ScheduleEntry;
import com.md.mdcms.model.ScheduleSettings;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;
import com.md.mdcms.util.JsfSupporter;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.model.SelectItem;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.myfaces.custom.schedule.HtmlSchedule;
import org.apache.myfaces.custom.schedule.ScheduleMouseEvent;
import org.apache.myfaces.custom.schedule.model.DefaultScheduleEntry;
import org.apache.myfaces.custom.schedule.model.ScheduleModel;
import org.apache.myfaces.custom.schedule.model.SimpleScheduleModel;

@ManagedBean (name = "RW0100BackingBean")
@ViewScoped
public class RW0100BackingBeanManager extends MdBackingBean {

	private static final Logger log = LogManager.getLogger(RW0100BackingBeanManager.class);

	private static final long serialVersionUID = 1L;

	public static final String BEAN_NAME = "RW0100BackingBean";

	// A time value equal to this all-zero six-digit string counts as "no time" when rows are read
	// in getDayList and addEntries.
	private static final String ZEROTIM = "000000";

	private static final String[] monthNames = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };

	/**
	 * Monatliste f&uuml;r die Auswahlliste, immer 12 Monate
	 */
	private static List<SelectItem> months = new ArrayList<SelectItem>();

	private SimpleDateFormat ddf = new SimpleDateFormat("yyyyMMdd"); // per screen: not thread-safe

	private SimpleDateFormat df = new SimpleDateFormat("yyyyMM");

	// Pads a month or day number to two digits, so month index 0 becomes "01" once one is added.
	private DecimalFormat dayMonthFormat = new DecimalFormat("00");

	private DecimalFormat yearFormat = new DecimalFormat("0000");

	// Zero-based month (0 to 11), as Calendar uses; it indexes monthNames directly, so any other
	// value makes getCurrentMonthYear throw.
	private int currentMonth;

	private int currentYear;

	private RW0100EntryRenderer rw0100EntryRenderer;

	private ScheduleSettings scheduleSettings100;

	private HtmlSchedule schedule;

	private ScheduleModel model;

	private boolean dayClicked = false;

	private boolean weekClicked = false;

	// Holds the clicked header day as yyyyMMdd; it stays "0" until a header click, and getDayList
	// parses it as an int.
	private String datePicked = "0";

	// Week number as delivered by the schedule's week click; setWeekDateRange parses it with
	// Integer.valueOf.
	private String weekPicked = "0";

	private StringField ifdate;

	private StringField itdate;

	private StringField fmonth;

	private StringField frsts;

	private StringField fagp;

	private StringField frloc;

	private StringField flvl;

	private StringField fproj;

	private StringField fobjn;

	private NumberField ftask;

	private NumberField fstsk;

	private NumberField frfp;

	private StringField frfpt;

	/** LvlListe */
	private List<SelectItem> flvlList;

	private StringField mdagp;

	private StringField rlrloc;

	private StringField mdlvl;

	private StringField mdrfp;

	private StringField mhsdat;

	private TimeField mhstim;

	private StringField mhrdat;

	private TimeField mhrtim;

	private StringField mhints;

	static {
		months.add(new SelectItem(0, "Jan"));
		months.add(new SelectItem(1, "Feb"));
		months.add(new SelectItem(2, "Mar"));
		months.add(new SelectItem(3, "Apr"));
		months.add(new SelectItem(4, "May"));
		months.add(new SelectItem(5, "Jun"));
		months.add(new SelectItem(6, "Jul"));
		months.add(new SelectItem(7, "Aug"));
		months.add(new SelectItem(8, "Sep"));
		months.add(new SelectItem(9, "Oct"));
		months.add(new SelectItem(10, "Nov"));
		months.add(new SelectItem(11, "Dec"));
	}

	public RW0100BackingBeanManager() {
		// If there is no job number the outcome is forced to "logoff", so the redirect branches
		// send the user there instead of building the screen. Any exception during setup also ends
		// in a redirect to the same outcome, not in a half-built bean.
		synchronized (RW0100BackingBeanManager.class) {
			String realOutcome = responseOperation.getScreenName();
			if(getJobNumber() == null){
				realOutcome = "logoff";
			}
			try{
				if (realOutcome.equals("RW0100")) {
					if(loginCheckSuccessful()){
						this.scheduleSettings100 = new ScheduleSettings();
						this.rw0100EntryRenderer = new RW0100EntryRenderer();
						// The order matters: whileGenerateBeanInit builds the schedule model, so
						// setModel on the settings must come after it, or the settings would
						// receive a null model.
						create();
						whileGenerateBeanInit();
						scheduleSettings100.setModel(getModel());
						this.LOG.debug("Construct RW0100 done");
					}else {
						gotoLogin();
					}
				} else {
					this.LOG.error("RW0100BackingBeanManager, redirect to realOutcome: "+realOutcome);
					redirect(realOutcome);
				}
			}catch (Exception e) {
				this.LOG.error("RW0100BackingBeanManager, redirect to realOutcome: "+realOutcome);
				redirect(realOutcome);
			}
		}
	}
	@Override
	public String close() {
		// The job number is cleared on the response operation before it is stored in the global
		// helper map under the key that getJobNumber returns.
		responseOperation.setJobNumber(null);
		GlobalBackingBeanManager.getInstance().getHelperOperation().put(getJobNumber(), responseOperation);
		return logoff();
	}
	@Override
	public void whileGenerateBeanInit(){
		// Reads fmonth as yyyyMM, where characters 0 to 3 are the year and 4 to 5 the 1-based
		// month, for example "...07" gives currentMonth 6. A null field, a short value or
		// non-digits throw, and the catch falls back to today's month and year. The model is then
		// rebuilt for whichever month was chosen.
		Calendar cal = GregorianCalendar.getInstance();
		try {
			String month = fmonth.getValue().substring(4, 6);
			String year = fmonth.getValue().substring(0, 4);
			currentMonth = Integer.valueOf(month).intValue() - 1;
			currentYear = Integer.valueOf(year).intValue();
			cal.set(currentYear, currentMonth, 10);
		} catch (Exception e) {
			currentMonth = cal.get(Calendar.MONTH);
			currentYear = cal.get(Calendar.YEAR);
		}
		addEntries();
	}
	
	/**
	 * Reset RW0100 data
	 */
	public String reset(){
		// Text filters are blanked through setHtml, the numeric task fields through setValue, and
		// frfp is set to the number 0 before a search is run with the cleared filters.
		String emptyString = "";
		frsts.setHtml(emptyString);
		fagp.setHtml(emptyString);
		frloc.setHtml(emptyString);
		flvl.setHtml(emptyString);
		fproj.setHtml(emptyString);
		fobjn.setHtml(emptyString);
		ftask.setValue(emptyString);
		fstsk.setValue(emptyString);
		frfp.setValue(0);
		frfpt.setValue(emptyString);
		return btnPress("SEARCH");
	}

	public List<SelectItem> getMonths() {
		return months;
	}

	// Builds a new list on each call, running from 1998 up to two years after the current year
	// inclusive, because endYear is exclusive.
	public List<SelectItem> getYears() {
		Calendar cal = GregorianCalendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int endYear = year + 3;
		List<SelectItem> years = new ArrayList<SelectItem>();
		for (int i = 1998; i < endYear; i++) {
			years.add(new SelectItem(i, String.valueOf(i)));
		}
		return years;
	}

	/**
	 * Ermittelt den Monat und Jahr für die Textanzeige.
	 * 
	 * @return String
	 */
	public String getCurrentMonthYear() {
		return monthNames[currentMonth] + " " + currentYear;
	}

	private void setFMonth() {
		Calendar cal = GregorianCalendar.getInstance();
		cal.set(Calendar.MONTH, currentMonth);
		cal.set(Calendar.YEAR, currentYear);
		// Stores the year followed by the 1-based two-digit month, so currentMonth 11 writes the
		// year plus "12". This is the same yyyyMM layout that whileGenerateBeanInit parses.
		fmonth.setValue(currentYear + dayMonthFormat.format(currentMonth + 1));
	}

	/**
	 * Actionstate to search by specified parameters.
	 */
	public String search() {
		setFMonth();
		setNewRequestCode("SEARCH");
		return handleFunction();
	}

	/**
	 * Actionstate to search by previous month.
	 */
	public String previousMonth() {
		// Going back from January leaves -1, which wraps to December (11) of the previous year.
		currentMonth--;
		if (currentMonth == -1) {
			currentMonth = Calendar.DECEMBER;
			currentYear = currentYear - 1;
		}
		setFMonth();
		setNewRequestCode("SEARCH");
		return handleFunction();
	}

	/**
	 * Actionstate to search by actual month.
	 */
	public String actualMonth() {
		Calendar actualCal = GregorianCalendar.getInstance();
		currentMonth = actualCal.get(Calendar.MONTH);
		currentYear = actualCal.get(Calendar.YEAR);
		setFMonth();
		setNewRequestCode("SEARCH");
		return handleFunction();
	}

	/**
	 * Actionstate to search by next month.
	 */
	public String nextMonth() {
		// Going forward from December reaches 12, which wraps to January (0) of the next year.
		currentMonth++;
		if (currentMonth == 12) {
			currentMonth = Calendar.JANUARY;
			currentYear = currentYear + 1;
		}
		setFMonth();
		setNewRequestCode("SEARCH");
		return handleFunction();
	}

	public String getLastClickedDate() {
		if (getSchedule() != null && getSchedule().getLastClickedDateAndTime() != null)
			return getSchedule().getLastClickedDateAndTime().toString();
		else
			return "no date/time clicked";
	}

	public void scheduleClicked(ScheduleMouseEvent event) {
		log.info("scheduleClicked!!!" + event.getEventType());
		StringBuffer buffer = new StringBuffer();
		// Only header and week clicks change state. They set the flag and the picked value that
		// scheduleAction checks later; body and entry clicks only add text to the buffer.
		switch (event.getEventType()) {
		case ScheduleMouseEvent.SCHEDULE_BODY_CLICKED:
			buffer.append("schedule body was clicked: ");
			buffer.append(event.getClickedTime());
			break;
		case ScheduleMouseEvent.SCHEDULE_HEADER_CLICKED:
			buffer.append("schedule header was clicked: ");
			buffer.append(event.getClickedDate());
			dayClicked = true;
			Date date = event.getClickedDate();
			Calendar cal = GregorianCalendar.getInstance();
			cal.setTime(date);
			// Stores the clicked day as yyyyMMdd, the layout that setDayDateRange copies into
			// ifdate/itdate and that getDayList compares numerically.
			datePicked = ddf.format(cal.getTime());
			break;
		case ScheduleMouseEvent.SCHEDULE_ENTRY_CLICKED:
			buffer.append("schedule entry was clicked.");
			break;
		case ScheduleMouseEvent.SCHEDULE_WEEK_CLICKED:
			buffer.append("schedule week was clicked: ");
			buffer.append(event.getClickedWeek());
			weekClicked = true;
			weekPicked = (String) event.getClickedWeek();
			break;
		default:
			buffer.append("no schedule mouse events registered");
			break;
		}

	}

	public String scheduleAction() {
		log.info("scheduleAction -> The schedule was clicked");
		log.info("selected entry: " + schedule.getModel().getSelectedEntry());
		// A selected entry takes priority over a picked day, and a picked day over a picked week.
		// With none of them the method returns null, so JSF stays on the same view.
		DefaultScheduleEntry entry = (DefaultScheduleEntry) schedule.getModel().getSelectedEntry();
		if (entry != null) {
			setRowFocus("mdrfp");
			// The entry id is the row's position in the list, as assigned by the counter in
			// addEntries, so the selection index points back to the same row.
			setSelectionInt(Integer.parseInt(entry.getId()));
			setNewRequestCode("CLICK");
			return handleFunction();
		} else if (dayClicked) {
			LOG.info("List tasks for day: " + datePicked);
			setDayDateRange();
			setNewRequestCode("CALRLST");
			return handleFunction();
		} else if (weekClicked) {
			LOG.info("List tasks for week: " + weekPicked);
			setWeekDateRange();
			setNewRequestCode("CALRLST");
			return handleFunction();
		}
		return null;
	}

	private void setWeekDateRange() {
		Calendar cal = GregorianCalendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.YEAR, currentYear);
		int dayOfWeek;
		int weekPickedInt = Integer.valueOf(weekPicked);
		// Week 1 while December is shown belongs to the following year, and week 52 or 53 while
		// January is shown belongs to the previous year. The year is moved so WEEK_OF_YEAR selects
		// the displayed week.
		if (weekPickedInt == 1 && currentMonth == Calendar.DECEMBER) {
			cal.set(Calendar.YEAR, currentYear + 1);
		} else if (weekPickedInt >= 52 && currentMonth == Calendar.JANUARY) {
			cal.set(Calendar.YEAR, currentYear - 1);
		}
		cal.set(Calendar.WEEK_OF_YEAR, weekPickedInt);
		// the Monday of the week: the day of week left from today (a Sunday) would give the following week
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// After DAY_OF_WEEK is set to Monday, get returns 2 (Calendar.MONDAY), so the offset is 2
		// * -1 + 2 = 0 and the date stays on that Monday.
		cal.add(Calendar.DAY_OF_YEAR, (dayOfWeek * -1 + 2));
		ifdate.setValue(ddf.format(cal.getTime()));
		// Six days after Monday is the Sunday that ends the week, given the Monday first day set
		// above.
		cal.add(Calendar.DAY_OF_YEAR, +6);
		itdate.setValue(ddf.format(cal.getTime()));
		LOG.info("Set ifdate to: " + ifdate.getValue() + " and itdate to: " + itdate.getValue());
	}

	private void setDayDateRange() {
		// A single picked day becomes both the start and the end of the range.
		ifdate.setValue(datePicked);
		itdate.setValue(datePicked);
		LOG.info("Set ifdate to: " + ifdate.getValue() + " and itdate to: " + itdate.getValue());
	}

	public String listMonth() {
		LOG.info("List tasks for current month: " + currentMonth);
		setMonthDateRange();
		setNewRequestCode("CALRLST");
		return handleFunction();
	}

	private void setMonthDateRange() {
		Calendar cal = GregorianCalendar.getInstance();
		cal.set(Calendar.MONTH, currentMonth);
		cal.set(Calendar.YEAR, currentYear);
		// The start is always the 1st of the shown month, for example month index 3 gives the year
		// plus "0401". The end uses the same prefix with the day from getActualMaximum.
		ifdate.setValue(currentYear + dayMonthFormat.format(currentMonth + 1) + "01");
		itdate.setValue(currentYear + dayMonthFormat.format(currentMonth + 1)
				+ dayMonthFormat.format(cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
		LOG.info("Set ifdate to: " + ifdate.getValue() + " and itdate to: " + itdate.getValue());
	}

	public List<RW0100BackingBean> getDayList() {
		String mhsdat;
		String mhstim = "";
		String mhrdat;
		String mhrtim = "";
		// datePicked is yyyyMMdd, so as an int its numeric order matches date order, and the plain
		// comparisons below work.
		int dayPicked = Integer.parseInt(datePicked);
		List<RW0100BackingBean> dayList = new ArrayList<RW0100BackingBean>();
		@SuppressWarnings("rawtypes")
		List rw0100bb = getList();
		Iterator<RW0100BackingBean> iterator = rw0100bb.iterator();
		while (iterator.hasNext()) {
			RW0100BackingBean bean = iterator.next();
			RW0100BackingBean outBean = new RW0100BackingBean();
			boolean hasMhsdat = false;
			boolean hasMhstim = false;
			boolean hasMhrdat = false;
			boolean hasMhrtim = false;
			mhsdat = bean.getMhsdat().getValue();
			if (mhsdat != null && !"0".equals(mhsdat))
				hasMhsdat = true;
			mhstim = bean.getMhstim().getValue();
			if (mhstim != null && !ZEROTIM.equals(mhstim))
				hasMhstim = true;
			mhrdat = bean.getMhrdat().getValue();
			if (mhrdat != null && !"0".equals(mhrdat))
				hasMhrdat = true;
			mhrtim = bean.getMhrtim().getValue();
			if (mhrtim != null && !ZEROTIM.equals(mhrtim))
				hasMhrtim = true;
			boolean pick = false;
			// A row with a start date matches when the picked day lies between its start date and
			// its mhrdat value, both ends included. A row without a start date matches only when
			// mhrdat equals the picked day.
			if (hasMhsdat) {
				if (Integer.parseInt(mhsdat) <= dayPicked && Integer.parseInt(mhrdat) >= dayPicked) {
					pick = true;
				}
			} else {
				if (Integer.parseInt(mhrdat) == dayPicked) {
					pick = true;
				}
			}
			if (pick) {
				try {
					// Matching rows are copied into new beans, so the returned list does not hand
					// out the rows from getList; a row whose copy fails is skipped after its stack
					// trace is printed.
					BeanUtils.copyProperties(outBean, bean);
					dayList.add(outBean);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}

		return dayList;
	}

	public void addEntries() {
		String mhsdat;
		String mhstim = "";
		String mhrdat;
		String mhrtim = "";
		// A new month-mode model is built on each call, replacing the previous one. Its selected
		// date is the 1st of currentMonth/currentYear, which decides the month the schedule shows.
		model = new SimpleScheduleModel();
		model.setMode(ScheduleModel.MONTH);
		model.setSelectedDate(new Date());
		// month: 0 to 11
		Calendar actualCal = new GregorianCalendar(currentYear, currentMonth, 1);
		model.setSelectedDate(actualCal.getTime());
		Calendar todayCal = GregorianCalendar.getInstance();
		int count = 0;

		@SuppressWarnings("rawtypes")
		List rw0100bb = getList();
		log.info("List contains " + rw0100bb.size() + " entries.");
		Iterator<?> iterator = rw0100bb.iterator();

		while (iterator.hasNext()) {
			RW0100BackingBean bean = (RW0100BackingBean) iterator.next();

			RW0100ScheduleEntry entry = new RW0100ScheduleEntry();
			// Ids are 0, 1, 2 and so on in list order; scheduleAction turns them back into a row
			// index.
			entry.setId(String.valueOf(count));
			count++;
			entry.setRFP(bean.getMdrfp().getNumber());
			entry.setApplication(bean.getMdagp().getHtml());
			entry.setLocation(bean.getRlrloc().getHtml());
			entry.setLevel(bean.getMdlvl().getHtml());
			StringBuffer title = new StringBuffer();
			title.append(bean.getMdrfp().getValue());
			title.append("=>");
			title.append(bean.getMdagp().getValue());
			title.append("-");
			title.append(bean.getRlrloc().getText());
			title.append("-");
			title.append(bean.getMdlvl().getValue());
			entry.setTitle(title.toString());
			entry.setSubtitle(bean.getMdrfp().getValue() + " => " + bean.getMdrfp().getTooltip());
			StringBuffer description = new StringBuffer();
			description.append(bean.getMdrfp().getValue());
			description.append("=>");
			description.append(bean.getMdagp().getText());
			description.append("-");
			description.append(bean.getRlrloc().getText());
			description.append("-");
			description.append(bean.getMdlvlText());
			entry.setDescription(description.toString());
			boolean hasMhsdat = false;
			boolean hasMhstim = false;
			boolean hasMhrdat = false;
			boolean hasMhrtim = false;
			// A date of "0" or a time equal to ZEROTIM counts as absent, as in getDayList.
			mhsdat = bean.getMhsdat().getValue();
			if (mhsdat != null && !"0".equals(mhsdat))
				hasMhsdat = true;
			mhstim = bean.getMhstim().getValue();
			if (mhstim != null && !ZEROTIM.equals(mhstim))
				hasMhstim = true;
			mhrdat = bean.getMhrdat().getValue();
			if (mhrdat != null && !"0".equals(mhrdat))
				hasMhrdat = true;
			mhrtim = bean.getMhrtim().getValue();
			if (mhrtim != null && !ZEROTIM.equals(mhrtim))
				hasMhrtim = true;

			int dayOfMonth, month, year, hourOfDay, minute, second;

			// Dates are yyyyMMdd strings. The start day comes from mhsdat, otherwise from mhrdat,
			// otherwise from today, and the month is lowered by one for Calendar.
			if (hasMhsdat) {
				dayOfMonth = new Integer(mhsdat.substring(6, 8)).intValue();
				month = new Integer(mhsdat.substring(4, 6)).intValue() - 1;
				year = new Integer(mhsdat.substring(0, 4)).intValue();
			} else if (hasMhrdat) {
				dayOfMonth = new Integer(mhrdat.substring(6, 8)).intValue();
				month = new Integer(mhrdat.substring(4, 6)).intValue() - 1;
				year = new Integer(mhrdat.substring(0, 4)).intValue();
			} else {
				dayOfMonth = todayCal.get(Calendar.DAY_OF_MONTH);
				month = todayCal.get(Calendar.MONTH);
				year = todayCal.get(Calendar.YEAR);
			}

			// The start time comes from mhstim, otherwise from mhrtim, otherwise midnight; each is
			// HHmmss split into two-digit pieces.
			if (hasMhstim) {
				hourOfDay = Integer.parseInt(mhstim.substring(0, 2));
				minute = Integer.parseInt(mhstim.substring(2, 4));
				second = Integer.parseInt(mhstim.substring(4, 6));
			} else if (hasMhrtim) {
				hourOfDay = Integer.parseInt(mhrtim.substring(0, 2));
				minute = Integer.parseInt(mhrtim.substring(2, 4));
				second = Integer.parseInt(mhrtim.substring(4, 6));
			} else {
				hourOfDay = 0;
				minute = 0;
				second = 0;
			}

			Calendar startCal = new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
			Date startDate = startCal.getTime();
			entry.setStartTime(startDate);

			// The end starts from the start's values and only mhrdat or mhrtim replace them. A row
			// with only mhrdat and mhrtim therefore gets equal start and end times, and a row with
			// no dates sits on today at midnight.
			if (hasMhrdat) {
				dayOfMonth = new Integer(mhrdat.substring(6, 8)).intValue();
				month = new Integer(mhrdat.substring(4, 6)).intValue() - 1;
				year = new Integer(mhrdat.substring(0, 4)).intValue();
			}

			if (hasMhrtim) {
				hourOfDay = Integer.parseInt(mhrtim.substring(0, 2));
				minute = Integer.parseInt(mhrtim.substring(2, 4));
				second = Integer.parseInt(mhrtim.substring(4, 6));
			}

			Calendar endCal = new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
			Date endDate = endCal.getTime();
			entry.setEndTime(endDate);

			if (LOG.isInfoEnabled()) {

				LOG.info("Entry id : " + entry.getId());
				LOG.info("StartDate: " + startCal.getTime().toGMTString());
				LOG.info("EndDate  : " + endCal.getTime().toGMTString());
			}
			model.addEntry(entry);
		}
		// Called once after all entries are added, so the model is refreshed after the whole list
		// is loaded.
		model.refresh();
	}

	public String back() {
		// Clearing both flags stops the next scheduleAction from reusing an old day or week pick;
		// the null outcome keeps the current view.
		this.dayClicked = false;
		this.weekClicked = false;
		return null;
	}

	public List<SelectItem> getFlvlList() {
		// Rebuilt on every call from the current frloc and fagp values, so the level choices
		// follow those two filters.
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean(LvlListBean.BEAN_NAME);
		flvlList = lvlListBean.getSelectItemsFor(frloc.getValue(), fagp.getValue());
		return flvlList;
	}

	public void setSchedule(HtmlSchedule schedule) {
		if (schedule != null) {
			String dateFormat = ApplicationHelper.getUserBean().geti5DateFormat();
			// In SimpleDateFormat, uppercase Y is the week year and uppercase D the day of the
			// year, so these tokens are lowered to calendar year and day of month. A pattern such
			// as "DD.MM.YYYY" becomes "EEE, dd.MM.yyyy", with the weekday name in front.
			dateFormat = dateFormat.replace("YYYY", "yyyy");
			dateFormat = dateFormat.replace("DD", "dd");
			dateFormat = "EEE, " + dateFormat;
			schedule.setHeaderDateFormat(dateFormat);
		}
		this.schedule = schedule;
	}

	public int getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(int currentMonth) {
		this.currentMonth = currentMonth;
	}

	public int getCurrentYear() {
		return currentYear;
	}

	public void setCurrentYear(int currentYear) {
		this.currentYear = currentYear;
	}

	public RW0100EntryRenderer getRw0100EntryRenderer() {
		return rw0100EntryRenderer;
	}

	public void setRw0100EntryRenderer(RW0100EntryRenderer rw0100EntryRenderer) {
		this.rw0100EntryRenderer = rw0100EntryRenderer;
	}

	public ScheduleSettings getScheduleSettings100() {
		return scheduleSettings100;
	}

	public void setScheduleSettings100(ScheduleSettings scheduleSettings100) {
		this.scheduleSettings100 = scheduleSettings100;
	}

	public ScheduleModel getModel() {
		return model;
	}

	public void setModel(ScheduleModel model) {
		this.model = model;
	}

	public boolean isDayClicked() {
		return dayClicked;
	}

	public void setDayClicked(boolean dayClicked) {
		this.dayClicked = dayClicked;
	}

	public boolean isWeekClicked() {
		return weekClicked;
	}

	public void setWeekClicked(boolean weekClicked) {
		this.weekClicked = weekClicked;
	}

	public String getDatePicked() {
		return datePicked;
	}

	public void setDatePicked(String datePicked) {
		this.datePicked = datePicked;
	}

	public String getWeekPicked() {
		return weekPicked;
	}

	public void setWeekPicked(String weekPicked) {
		this.weekPicked = weekPicked;
	}

	public StringField getIfdate() {
		return ifdate;
	}

	public void setIfdate(StringField ifdate) {
		this.ifdate = ifdate;
	}

	public StringField getItdate() {
		return itdate;
	}

	public void setItdate(StringField itdate) {
		this.itdate = itdate;
	}

	public StringField getFmonth() {
		return fmonth;
	}

	public void setFmonth(StringField fmonth) {
		this.fmonth = fmonth;
	}

	public StringField getFrsts() {
		return frsts;
	}

	public void setFrsts(StringField frsts) {
		this.frsts = frsts;
	}

	public StringField getFagp() {
		return fagp;
	}

	public void setFagp(StringField fagp) {
		this.fagp = fagp;
	}

	public StringField getFrloc() {
		return frloc;
	}

	public void setFrloc(StringField frloc) {
		this.frloc = frloc;
	}

	public StringField getFlvl() {
		return flvl;
	}

	public void setFlvl(StringField flvl) {
		this.flvl = flvl;
	}

	public StringField getFproj() {
		return fproj;
	}

	public void setFproj(StringField fproj) {
		this.fproj = fproj;
	}

	public StringField getFobjn() {
		return fobjn;
	}

	public void setFobjn(StringField fobjn) {
		this.fobjn = fobjn;
	}

	public NumberField getFtask() {
		return ftask;
	}

	public void setFtask(NumberField ftask) {
		this.ftask = ftask;
	}

	public NumberField getFstsk() {
		return fstsk;
	}

	public void setFstsk(NumberField fstsk) {
		this.fstsk = fstsk;
	}

	public NumberField getFrfp() {
		return frfp;
	}

	public void setFrfp(NumberField frfp) {
		this.frfp = frfp;
	}

	public StringField getFrfpt() {
		return frfpt;
	}

	public void setFrfpt(StringField frfpt) {
		this.frfpt = frfpt;
	}

	public StringField getMdagp() {
		return mdagp;
	}

	public void setMdagp(StringField mdagp) {
		this.mdagp = mdagp;
	}

	public StringField getRlrloc() {
		return rlrloc;
	}

	public void setRlrloc(StringField rlrloc) {
		this.rlrloc = rlrloc;
	}

	public StringField getMdlvl() {
		return mdlvl;
	}

	public void setMdlvl(StringField mdlvl) {
		this.mdlvl = mdlvl;
	}

	public StringField getMdrfp() {
		return mdrfp;
	}

	public void setMdrfp(StringField mdrfp) {
		this.mdrfp = mdrfp;
	}

	public StringField getMhsdat() {
		return mhsdat;
	}

	public void setMhsdat(StringField mhsdat) {
		this.mhsdat = mhsdat;
	}

	public TimeField getMhstim() {
		return mhstim;
	}

	public void setMhstim(TimeField mhstim) {
		this.mhstim = mhstim;
	}

	public StringField getMhrdat() {
		return mhrdat;
	}

	public void setMhrdat(StringField mhrdat) {
		this.mhrdat = mhrdat;
	}

	public TimeField getMhrtim() {
		return mhrtim;
	}

	public void setMhrtim(TimeField mhrtim) {
		this.mhrtim = mhrtim;
	}

	public StringField getMhints() {
		return mhints;
	}

	public void setMhints(StringField mhints) {
		this.mhints = mhints;
	}

	public HtmlSchedule getSchedule() {
		return schedule;
	}

	public void setFlvlList(List<SelectItem> flvlList) {
		this.flvlList = flvlList;
	}

}
