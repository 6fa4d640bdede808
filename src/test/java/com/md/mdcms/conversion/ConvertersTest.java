/*
 * Runs each converter through TestFacesContext with a bare input component, after setting the date
 * format and time separator on the shared user that the converters read. Valid input has to
 * convert both ways. Invalid input has to raise a ConverterException whose error summary states
 * the problem in words.
 */
package com.md.mdcms.conversion;

import static org.junit.Assert.*;

import com.md.mdcms.TestFacesContext;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.bean.MdcmsUser;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.convert.*;

import org.junit.Before;
import org.junit.Test;

public class ConvertersTest {

	private final TestFacesContext context = new TestFacesContext();
	private final UIComponent input = TestFacesContext.input();

	@Before
	public void userFormats() {
		MdcmsUser user = ApplicationHelper.getUserBean().getMdcmsUser();
		// Set before each test because the user bean is shared with other test classes that change
		// these formats.
		user.setDateFormat("DD.MM.YYYY");
		user.setTimeSep(":");
	}

	private void rejects(Converter converter, String value, String expectedText) {
		try {
			converter.getAsObject(context, input, value);
			fail("accepted " + value);
		} catch (ConverterException e) {
			FacesMessage message = e.getFacesMessage();
			assertEquals(FacesMessage.SEVERITY_ERROR, message.getSeverity());
			String text = message.getSummary();
			// The summary must not begin with EXCEPTION, the raw answer DateTimeHelper gives for
			// bad dates, so the converter has to turn that answer into readable text.
			assertTrue(text, text.contains(expectedText) && !text.startsWith("EXCEPTION"));
		}
	}

	@Test
	public void dateConvertsUserFormatBothWaysAndRejectsBadDate() {
		MdDateConverter converter = new MdDateConverter();
		// Surrounding blanks are dropped, and the internal form is year, month and day as eight
		// digits.
		assertEquals("20241224", converter.getAsObject(context, input, " 24.12.2024 "));
		assertEquals("24.12.2024", converter.getAsString(context, input, "20241224"));
		// February 31 has the right shape but is not a real day, so it is rejected with the input
		// quoted.
		rejects(converter, "31.02.2024", "31.02.2024");
		// Text that does not parse is rejected with the expected format named.
		rejects(converter, "x", "DD.MM.YYYY");
	}

	@Test
	public void time6ConvertsWithUserSeparatorAndRejectsBadTimes() {
		MdTime6Converter converter = new MdTime6Converter();
		assertEquals("143015", converter.getAsObject(context, input, "14:30:15"));
		// Missing seconds become 00.
		assertEquals("143000", converter.getAsObject(context, input, "14:30"));
		// A five-digit value gets its leading zero back: 90500 becomes 09:05:00.
		assertEquals("09:05:00", converter.getAsString(context, input, "90500"));
		rejects(converter, "14:3a", "invalid character: a");
		rejects(converter, "24:00:00", "invalid hours: 24");
		rejects(converter, "12:60:00", "invalid minutes: 60");
		rejects(converter, "12:00:60", "invalid seconds: 60");
		rejects(converter, "1:2", "invalid time entered: 1:2");
	}

	@Test
	public void time8ConvertsToNumberAndBack() {
		MdTime8Converter converter = new MdTime8Converter();
		// The four pairs join into one number: 01020304 loses its leading zero and becomes
		// 1020304.
		assertEquals(1020304, converter.getAsObject(context, input, "01:02:03:04"));
		assertEquals("01:02:03:04", converter.getAsString(context, input, 1020304));
		// null is shown as all zeros.
		assertEquals("00:00:00:00", converter.getAsString(context, input, null));
	}

	@Test
	public void leadingDecimal2PadsToItsWidthAndKeepsNonNumbers() {
		Converter[] converters = { new MdStringLeading4Decimal2Converter(), new MdStringLeading5Decimal2Converter(),
				new MdStringLeading7Decimal2Converter(), new MdStringLeading9Decimal2Converter() };
		// 3.5 becomes each of these, with 2, 5, 7 and 9 zero-padded digits before the point and
		// two after it.
		String[] intern = { "03.50", "00003.50", "0000003.50", "000000003.50" };
		for (int i = 0; i < converters.length; i++) {
			assertEquals(intern[i], converters[i].getAsObject(context, input, " 3.5 "));
			assertEquals("3.50", converters[i].getAsString(context, input, intern[i]));
			// Blank input gives the zero value of the same shape, with every digit turned to 0.
			assertEquals(intern[i].replaceAll("\\d", "0"), converters[i].getAsObject(context, input, ""));
			// Input that is not a number passes through unchanged in both directions.
			assertEquals("12a", converters[i].getAsObject(context, input, "12a"));
			assertEquals("12a", converters[i].getAsString(context, input, "12a"));
		}
	}
}
