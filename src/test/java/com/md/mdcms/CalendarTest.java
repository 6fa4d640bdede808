/*
 * Browser tests of the promotion calendar through HtmlUnit, built on the base class's signOn and
 * form helpers. Each test signs on and opens June 2024 through june2024, then moves between
 * months, filters, opens entries or lists a day or week. entries reads the RFP numbers from the
 * schedule's entry links, and listed reads them from the first column of the list table. The
 * assertions hold only for the seeded requests named above.
 */
package com.md.mdcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTable;
import org.htmlunit.html.HtmlTableRow;
import org.junit.Test;

/**
 * The promotion calendar (RW0100). The seeded requests lie in May to July 2024 (5001-5004 and 5007 in June).
 */
public class CalendarTest extends WebTestBase {

	/**
	 * The calendar opens on the current month, so the expected header is taken from today's date
	 * in English month names, e.g. "June 2024".
	 */
	private static final String THIS_MONTH = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));

	/** Signs on, opens the calendar from the project list (this month) and shows June 2024. */
	private HtmlPage june2024() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		page = form(page).getInputByValue("Promotion calendar").click();
		assertEquals(THIS_MONTH, page.getElementById("md:monthYear").asNormalizedText());
		// Option "5" is expected to show June, as the following assertions check, so the month
		// values count from 0.
		form(page).getSelectByName("md:monthSelect").setSelectedAttribute("5", true);
		form(page).getSelectByName("md:yearSelect").setSelectedAttribute("2024", true);
		return form(page).getInputByName("md:show").click();
	}

	/** @return the RFP numbers of the entries the schedule shows */
	private static List<String> entries(HtmlPage page) {
		List<String> rfps = new ArrayList<String>();
		for (HtmlAnchor anchor : page.getAnchors()) {
			String text = anchor.asNormalizedText();
			// Only links that fire entry selection and carry "=>" are entries; other schedule
			// links such as day and week headers are skipped.
			if (anchor.getOnClickAttribute().startsWith("fireEntrySelected") && text.contains("=>")) {
				// The number runs from the first "50" to "=>", so "5001=>APP1-Zurich-TST" gives
				// "5001"; this holds only while every seeded number starts with 50.
				rfps.add(text.substring(text.indexOf("50"), text.indexOf("=>")));
			}
		}
		return rfps;
	}

	/** @return the RFP numbers of the listed range */
	private static List<String> listed(HtmlPage page) {
		List<String> rfps = new ArrayList<String>();
		for (HtmlTableRow row : ((HtmlTable) page.getElementById("md:list")).getBodies().get(0).getRows()) {
			rfps.add(row.getCell(0).asNormalizedText());
		}
		return rfps;
	}

	private static HtmlAnchor entry(HtmlPage page, String rfp) {
		for (HtmlAnchor anchor : page.getAnchors()) {
			if (anchor.getOnClickAttribute().startsWith("fireEntrySelected") && anchor.asNormalizedText().contains(rfp + "=>")) {
				return anchor;
			}
		}
		// The message carries the whole page text, so a missing entry can be diagnosed from the
		// test report.
		throw new AssertionError("no entry " + rfp + " in " + page.asNormalizedText());
	}

	@Test
	public void theMonthShowsItsRequestsAndMovesToTheNextAndPrevious() throws Exception {
		HtmlPage page = june2024();
		assertEquals("June 2024", page.getElementById("md:monthYear").asNormalizedText());
		List<String> june = entries(page);
		// containsAll instead of equals, because the same request may appear in more than one link
		// and the order is not checked, as the distinct and sorted calls below also show.
		assertTrue(june.toString(), june.containsAll(List.of("5001", "5002", "5003", "5004", "5007")));
		assertFalse(june.toString(), june.contains("5005") || june.contains("5006"));
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("5001=>APP1-Zurich-TST"));
		page = form(page).getInputByName("md:next").click();
		assertEquals("July 2024", page.getElementById("md:monthYear").asNormalizedText());
		assertEquals(List.of("5006"), entries(page));
		page = form(page).getInputByName("md:previous").click();
		// Two steps back from July lead to May.
		page = form(page).getInputByName("md:previous").click();
		assertEquals("May 2024", page.getElementById("md:monthYear").asNormalizedText());
		assertEquals(List.of("5005"), entries(page));
		// "actual" returns to the current month, whatever month is shown.
		page = form(page).getInputByName("md:actual").click();
		assertEquals(THIS_MONTH, page.getElementById("md:monthYear").asNormalizedText());
		page = form(page).getInputByName("md:close").click();
		assertTrue(page.getTitleText(), page.getTitleText().contains("Sign on"));
	}

	@Test
	public void filtersNarrowTheEntriesAndResetRestoresThem() throws Exception {
		HtmlPage page = june2024();
		// Application APP1, project P0001 and task 2 together leave only 5001 and 5002 of the June
		// requests.
		form(page).getInputByName("md:fagp").setValue("APP1");
		form(page).getInputByName("md:fproj").setValue("P0001");
		form(page).getInputByName("md:ftask").setValue("2");
		page = form(page).getInputByName("md:search").click();
		assertEquals("June 2024", page.getElementById("md:monthYear").asNormalizedText());
		assertEquals(List.of("5001", "5002"), entries(page).stream().sorted().toList());
		page = form(page).getInputByName("md:reset").click();
		assertEquals("", form(page).getInputByName("md:fagp").getValue());
		// Counting distinct numbers ignores repeated links; five is the full June set again after
		// the reset.
		assertEquals(5, entries(page).stream().distinct().count());
	}

	@Test
	public void aClickOnAnEntryOpensTheRequest() throws Exception {
		HtmlPage page = june2024();
		page = entry(page, "5003").click();
		assertEquals("5003", page.getElementById("md:mdrfp").asNormalizedText());
		assertEquals("Run after the day-end", page.getElementById("md:mhints").asNormalizedText());
		// Dates appear as dd.MM.yyyy, the signed-on user's date format.
		assertEquals("13.06.2024", page.getElementById("md:mhsdat").asNormalizedText());
		page = form(page).getInputByValue("Back").click();
		assertEquals("June 2024", page.getElementById("md:monthYear").asNormalizedText());
	}

	@Test
	public void aClickOnADayOrAWeekListsItsRequests() throws Exception {
		HtmlPage page = june2024();
		// The header id ends in the day as yyyyMMdd, here 12 June 2024.
		page = ((HtmlAnchor) page.getElementById("md:schedule_header_20240612")).click();
		assertEquals(List.of("5002", "5007"), listed(page));
		assertEquals("12.06.2024", page.getElementById("md:itdate").asNormalizedText());
		page = form(page).getInputByName("md:back").click();
		assertEquals("June 2024", page.getElementById("md:monthYear").asNormalizedText());
		// the week of Monday 10 June: requests of 12 to 14 June
		page = ((HtmlAnchor) page.getElementById("md:schedule_week_20240610")).click();
		// The week runs from Monday 10 to Sunday 16 June.
		assertEquals("10.06.2024", page.getElementById("md:ifdate").asNormalizedText());
		assertEquals("16.06.2024", page.getElementById("md:itdate").asNormalizedText());
		assertEquals(List.of("5002", "5003", "5007"), listed(page));
		// a listed request opens as from the schedule
		page = page.getAnchorByText("5003").click();
		assertEquals("5003", page.getElementById("md:mdrfp").asNormalizedText());
		page = form(page).getInputByValue("Back").click();
		// Back from the request returns to the same listed week.
		assertEquals(List.of("5002", "5003", "5007"), listed(page));
		page = form(page).getInputByName("md:back").click();
		page = form(page).getInputByName("md:listMonth").click();
		// listMonth lists the whole month, and this list is compared in order, unlike the schedule
		// links.
		assertEquals(List.of("5001", "5002", "5003", "5004", "5007"), listed(page));
	}
}
