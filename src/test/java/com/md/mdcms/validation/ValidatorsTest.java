/*
 * Tests the input validators against one shared test context, one text input and the signed-on
 * user's exception list. Each test sets the input's attributes, then passes values through
 * `accepts` or `rejects`. For a rejected value, the test checks the error message on the thrown
 * exception and checks that the same text was recorded as the user's latest exception. `setUp`
 * clears that list first, so each test starts with no exceptions.
 */
package com.md.mdcms.validation;

import static org.junit.Assert.*;

import com.md.mdcms.TestFacesContext;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.backingbean.ApplUserBean;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlInputText;
import javax.faces.validator.*;

import org.junit.Before;
import org.junit.Test;

public class ValidatorsTest {

	private final TestFacesContext context = new TestFacesContext();
	private final HtmlInputText input = TestFacesContext.input();
	private final ApplUserBean user = ApplicationHelper.getUserBean();

	@Before
	public void setUp() {
		// Clears exceptions left from earlier tests, because `accepts` asserts that the list is
		// empty.
		user.removeExceptions();
		// Sets the user's time separator, which the Time6 test relies on when it splits "12:30".
		user.getMdcmsUser().setTimeSep(":");
		// Messages from the number and drop-down validators name the label, and messages from the
		// text-box validators name the title.
		input.setLabel("Price");
		input.setTitle("Remark");
	}

	private void accepts(Validator validator, Object... values) {
		for (Object value : values) {
			validator.validate(context, input, value);
		}
		// The check runs once, after all values, so any single failing value makes the list
		// non-empty.
		assertTrue(user.getExceptions().isEmpty());
	}

	private void rejects(Validator validator, Object value, String expectedText) {
		try {
			validator.validate(context, input, value);
			fail("accepted " + value);
		} catch (ValidatorException e) {
			FacesMessage message = e.getFacesMessage();
			assertEquals(FacesMessage.SEVERITY_ERROR, message.getSeverity());
			assertTrue(message.getSummary(), message.getSummary().contains(expectedText));
			// The rejection must also be recorded for the user, not only thrown, with the same
			// summary text.
			assertEquals(message.getSummary(), user.getExceptions().lastElement().getMessage());
		}
		// Clears the exception list so that a later `accepts` in the same test is not failed by
		// this rejection.
		user.removeExceptions();
	}

	@Test
	public void amountAllowsSignOneDotAndPrefixOfAlt() {
		input.setAlt("3");
		input.setMaxlength(8);
		// The accepted values are a signed decimal and a plain integer.
		accepts(new AmountValidator(), "-123.45", "999");
		rejects(new AmountValidator(), "12a", "invalid character: a in field with label: Price");
		rejects(new AmountValidator(), "1.2.3", "more then one '.'");
		// Four digits before the point exceed the alt value of 3.
		rejects(new AmountValidator(), "1234.5", "Allowed: 3. Actual length is: 4");
		// Each of the three rejections is expected to add one message to the context, and the
		// accepted values none.
		assertEquals(3, context.messages.size());
	}

	@Test
	public void decimalAllowsNoSignOneDotAndPrefixOfAlt() {
		input.setAlt("3");
		input.setMaxlength(6);
		accepts(new DecimalValidator(), "123.45");
		rejects(new DecimalValidator(), "-1", "invalid character: -");
		rejects(new DecimalValidator(), "1234", "Decimal is too large. Allowed: 3. Actual length is: 4");
	}

	@Test
	public void numberAllowsSignAndDigitsUpToMaxlengthLessSign() {
		input.setMaxlength(4);
		accepts(new NumberValidator(), "+123");
		rejects(new NumberValidator(), "1.5", "invalid character: .");
		// For maxlength 4 the message allows 3 digits, so "+123" passes while "1234" fails.
		rejects(new NumberValidator(), "1234", "Number is too large. Allowed: 3. Actual length is: 4");
	}

	@Test
	public void dateAcceptsRealInternDatesOnly() {
		// 2024 is a leap year, so 29 February is valid, and an empty or null value is accepted.
		accepts(new DateValidator(), "20240229", "", null);
		rejects(new DateValidator(), "2024022", "Date error for date: 2024022");
		rejects(new DateValidator(), "20230229", "Date error for date: 20230229");
	}

	@Test
	public void time6ChecksDigitsAndRangesWithUserSeparator() {
		accepts(new Time6Validator(), "23:59:59", "12:30", "");
		rejects(new Time6Validator(), "12:3a", "12:3a");
		rejects(new Time6Validator(), "12:00:00:00", "Time invalid: 12:00:00:00");
		rejects(new Time6Validator(), "24:00", "invalid hours: 24");
		rejects(new Time6Validator(), "12:60", "invalid minutes: 60");
		rejects(new Time6Validator(), "12:00:60", "invalid seconds: 60");
	}

	@Test
	public void textboxesCheckLengthAndPresence() {
		input.setMaxlength(3);
		// With maxlength 3, " abc " is accepted and "abcde" is 2 characters over.
		accepts(new TextboxValidator(), " abc ");
		rejects(new TextboxValidator(), "abcde", "2 characters too many entered in field: Remark. Only 3");
		accepts(new TextboxEmptyValidator(), "x");
		rejects(new TextboxEmptyValidator(), "  ", "Comment for Remark is required");
	}

	@Test
	public void dropDownRequiresSelectionOnlyWhenRequired() {
		// While the input is not required, an empty selection passes.
		accepts(new DdlRequiredValidator(), "");
		input.setRequired(true);
		accepts(new DdlRequiredValidator(), "A");
		rejects(new DdlRequiredValidator(), " ", "value for field: 'Price' is required");
	}
}
