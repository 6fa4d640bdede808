package com.md.mdcms.util;

import com.md.mdcms.base.ApplicationHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts dates and times between the host's intern form (yyyyMMdd, HHMMSS) and the user's format.
 */
public class DateTimeHelper {

	private static SimpleDateFormat userDateFormat() {
		String format = ApplicationHelper.getUserBean().getMdcmsUser().getDateFormat();
		SimpleDateFormat dateFormat = new SimpleDateFormat(format.replace("YYYY", "yyyy").replace("DD", "dd"));
		dateFormat.setLenient(false);
		return dateFormat;
	}

	/**
	 * @return the date as yyyyMMdd, or "EXCEPTION:" and the message when it is no date in the user's format
	 */
	public static String convertDateToIntern(String extern) {
		SimpleDateFormat dateFormat = userDateFormat();
		try {
			String trimmed = extern.trim();
			Date date = dateFormat.parse(trimmed);
			if (!dateFormat.format(date).equals(trimmed)) {
				throw new ParseException(trimmed, 0);
			}
			return new SimpleDateFormat("yyyyMMdd").format(date);
		} catch (ParseException e) {
			return "EXCEPTION:Invalid date " + extern + ", expected format "
					+ ApplicationHelper.getUserBean().getMdcmsUser().getDateFormat();
		}
	}

	/**
	 * @return the intern date yyyyMMdd in the user's format, "" for no date
	 */
	public static String convertDateToExtern(String intern) {
		if (intern == null || intern.trim().length() != 8) {
			return "";
		}
		try {
			SimpleDateFormat internFormat = new SimpleDateFormat("yyyyMMdd");
			internFormat.setLenient(false);
			return userDateFormat().format(internFormat.parse(intern.trim()));
		} catch (ParseException e) {
			return intern;
		}
	}

	/**
	 * @param intern the time, HHMMSS or HHMMSSmm
	 * @param digits 6 or 8
	 * @return the time in pairs of digits joined by the user's time separator
	 */
	public static String convertTimeToExtern(String intern, int digits) {
		String sep = ApplicationHelper.getUserBean().getMdcmsUser().getTimeSep();
		StringBuilder time = new StringBuilder(intern == null ? "" : intern.trim());
		while (time.length() < digits) {
			time.insert(0, '0');
		}
		StringBuilder extern = new StringBuilder();
		for (int i = 0; i < digits; i += 2) {
			extern.append(i > 0 ? sep : "").append(time, i, i + 2);
		}
		return extern.toString();
	}

	/**
	 * @return the time with its separators removed
	 */
	public static String convertTimeToIntern(String extern) {
		return extern.replaceAll("[^0-9]", "");
	}
}
