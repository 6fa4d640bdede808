/*
 * Drives the project list screen through a headless browser as a signed-on user. Each test fills
 * filter fields, submits with search, and counts the rows of the list table. Expected counts and
 * texts follow the data the application serves.
 */
package com.md.mdcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTable;
import org.junit.Test;

/**
 * The project list (RW0001) with its filters, the custom field filter and reset.
 */
public class ProjectListTest extends WebTestBase {

	/**
	 * Counts the rows of the first table body, which holds the list entries.
	 */
	private static int rows(HtmlPage page) {
		return ((HtmlTable) page.getElementById("md:list")).getBodies().get(0).getRows().size();
	}

	@Test
	public void filtersNarrowTheListAndResetRestoresIt() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		// The unfiltered count, used to check that reset brings the full list back.
		int all = rows(page);
		HtmlForm form = form(page);
		form.getInputByName("md:fuser").setValue("ALICE");
		form.getInputByName("md:fdsc").setValue("order");
		// With a user filter and "order" as the description filter, only one project is expected.
		page = form.getInputByName("md:search").click();
		assertEquals(page.asNormalizedText(), 1, rows(page));
		assertTrue(page.asNormalizedText().contains("Order entry redesign"));
		// The filter values stay in the form after the search.
		assertEquals("ALICE", form(page).getInputByName("md:fuser").getValue());
		// Reset restores the full row count and empties the user filter.
		page = form(page).getInputByName("md:reset").click();
		assertEquals(all, rows(page));
		assertEquals("", form(page).getInputByName("md:fuser").getValue());
	}

	@Test
	public void endDateRangeIsReadInTheUsersFormatAndRejectedOtherwise() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		// The date is entered day.month.year, the signed-on user's format.
		form(page).getInputByName("md:fedtf").setValue("01.01.2025");
		page = form(page).getInputByName("md:search").click();
		assertEquals(page.asNormalizedText(), 1, rows(page));
		// 31.02 is not a real date, so the search is expected to show "Invalid date 31.02.2025".
		form(page).getInputByName("md:fedtt").setValue("31.02.2025");
		page = form(page).getInputByName("md:search").click();
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Invalid date 31.02.2025"));
	}

	@Test
	public void customProjectFieldFilterFollowsTheFieldsKind() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		HtmlSelect field = form(page).getSelectByName("md:fcfldp");
		// Choosing a field reloads the page, so the returned page is used from here on.
		page = field.setSelectedAttribute(field.getOptionByValue("CF01"), true);
		form(page).getInputByName("md:textValue").setValue("ACME-4711");
		page = form(page).getInputByName("md:search").click();
		assertEquals(page.asNormalizedText(), 1, rows(page));
		field = form(page).getSelectByName("md:fcfldp");
		page = field.setSelectedAttribute(field.getOptionByValue("CF03"), true);
		// After switching to another field, the format hint for that field is shown.
		assertEquals("(9999999.99)", page.getElementById("md:format").asNormalizedText());
	}

	@Test
	public void aRowClickOpensTheProject() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		page = page.getAnchorByText("P0002").click();
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Finance year-end fixes"));
		// The URL path is the failure message and the title must name the project screen.
		assertTrue(page.getUrl().getPath(), page.getTitleText().contains("Project"));
	}
}
