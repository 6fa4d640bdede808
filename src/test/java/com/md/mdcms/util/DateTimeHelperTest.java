/*
 * Checks DateTimeHelper's conversion between the user's date and time formats and the internal
 * digit strings. Tests change the shared user's settings and put them back afterwards.
 */
package com.md.mdcms.util;

import static com.md.mdcms.util.DateTimeHelper.convertDateToExtern;
import static com.md.mdcms.util.DateTimeHelper.convertDateToIntern;
import static org.junit.Assert.*;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.bean.MdcmsUser;

import org.junit.After;
import org.junit.Test;

public class DateTimeHelperTest {

	/**
	 * This is the same user object the helper reads, so setting its formats steers the
	 * conversions.
	 */
	private final MdcmsUser user = ApplicationHelper.getUserBean().getMdcmsUser();

	@After
	public void resetUser() {
		// Restored after every test, because other test classes read this user too.
		user.setDateFormat("DD.MM.YYYY");
		user.setTimeSep(":");
	}

	@Test
	public void datesFollowTheUsersFormatBothWays() {
		user.setDateFormat("DD.MM.YYYY");
		assertEquals("20240229", convertDateToIntern(" 29.02.2024 "));
		assertEquals("29.02.2024", convertDateToExtern("20240229"));
		user.setDateFormat("MM/DD/YYYY");
		assertEquals("20241224", convertDateToIntern("12/24/2024"));
		assertEquals("12/24/2024", convertDateToExtern("20241224"));
		// A blank internal date becomes an empty string.
		assertEquals("", convertDateToExtern(" "));
		// An internal value that is not a valid date comes back unchanged.
		assertEquals("20241399", convertDateToExtern("20241399"));
	}

	@Test
	public void badDatesAnswerWithExceptionText() {
		for (String bad : new String[] { "31.02.2024", "garbage" }) {
			String answer = convertDateToIntern(bad);
			// Nothing is thrown: the answer is text beginning with EXCEPTION: that quotes both the
			// input and the expected format.
			assertTrue(answer, answer.startsWith("EXCEPTION:") && answer.contains(bad) && answer.contains("DD.MM.YYYY"));
		}
	}

	@Test
	public void timesUseTheUsersSeparator() {
		assertEquals("09:05:00", DateTimeHelper.convertTimeToExtern("90500", 6));
		user.setTimeSep(".");
		// For 8 digits, 1234567 is padded to 01234567 and split into four pairs.
		assertEquals("01.23.45.67", DateTimeHelper.convertTimeToExtern("1234567", 8));
		assertEquals("142530", DateTimeHelper.convertTimeToIntern("14.25.30"));
	}
}
