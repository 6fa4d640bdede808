package com.md.mdcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlOption;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * Project types, task types, statuses, cost defaults and promotion settings, reached through the
 * buttons of the project list, changed, saved and reopened. Each test changes records that the other tests of the
 * run do not read (the stand-in's store lives as long as the run).
 */
public class MaintenanceScreensTest extends WebTestBase {

	/** A project type saved on RW0928 is kept, and the project list's type filter shows it (RW0917 reloads). */
	@Test
	public void projectTypeIsSavedAndTheTypeListReloaded() throws Exception {
		// Buttons are found by their shown label, so renaming a button breaks these tests.
		HtmlPage list = button(signOn("ALICE", "secret"), "Project types");
		assertTrue(list.asNormalizedText(), list.asNormalizedText().contains("Project types"));
		HtmlPage detail = list.getAnchorByText("INF").click();
		form(detail).getInputByName("md:mddesc").setValue("Infrastructure and servers");
		form(detail).<HtmlCheckBoxInput> getInputByName("md:allfld").setChecked(true);
		list = button(detail, "Save");
		assertTrue(list.asNormalizedText(), list.asNormalizedText().contains("Infrastructure and servers"));
		detail = list.getAnchorByText("INF").click();
		assertEquals("Infrastructure and servers", form(detail).getInputByName("md:mddesc").getValue());
		assertTrue(form(detail).<HtmlCheckBoxInput> getInputByName("md:allfld").isChecked());
		// The first Back goes from the detail to the type list, the second to the project list.
		HtmlPage projects = button(button(detail, "Back"), "Back");
		// The filter must list the new description, so the cached type list was reloaded after the
		// save.
		assertTrue(labels(projects, "md:fprjt").toString(), labels(projects, "md:fprjt").contains("Infrastructure and servers"));
	}

	/** Row and default selection of a project type's task types (RW0929) and a task type (RW0924) are kept. */
	@Test
	public void taskTypeSelectionAndDetailAreSaved() throws Exception {
		HtmlPage types = button(signOn("ALICE", "secret"), "Project types");
		HtmlPage taskTypes = taskTypesOf(types, "MNT");
		// The row index becomes part of the checkbox names. If DOC is not listed it is -1, and no
		// input is found.
		int doc = row(taskTypes, "DOC");
		form(taskTypes).<HtmlCheckBoxInput> getInputByName("md:list:" + doc + ":rowsel").setChecked(false);
		form(taskTypes).<HtmlCheckBoxInput> getInputByName("md:list:" + doc + ":mddftt").setChecked(true);
		taskTypes = button(taskTypes, "Save");
		// Leaving and reopening reads the stored selection rather than the form's own state.
		taskTypes = taskTypesOf(button(taskTypes, "Back"), "MNT");
		assertFalse(form(taskTypes).<HtmlCheckBoxInput> getInputByName("md:list:" + doc + ":rowsel").isChecked());
		assertTrue(form(taskTypes).<HtmlCheckBoxInput> getInputByName("md:list:" + doc + ":mddftt").isChecked());
		HtmlPage taskType = taskTypes.getAnchorByText("DOC").click();
		form(taskType).getInputByName("md:mddesc").setValue("Documentation and manuals");
		form(taskType).<HtmlCheckBoxInput> getInputByName("md:mdsnoi").setChecked(true);
		taskTypes = button(taskType, "Save");
		assertTrue(taskTypes.asNormalizedText(), taskTypes.asNormalizedText().contains("Documentation and manuals"));
		taskType = taskTypes.getAnchorByText("DOC").click();
		assertEquals("Documentation and manuals", form(taskType).getInputByName("md:mddesc").getValue());
		assertTrue(form(taskType).<HtmlCheckBoxInput> getInputByName("md:mdsnoi").isChecked());
	}

	/** A status saved on RW0931 is kept and shows in the project list's status drop-down at once. */
	@Test
	public void savedStatusShowsInTheStatusDropDown() throws Exception {
		HtmlPage projects = signOn("ALICE", "secret");
		assertTrue(labels(projects, "md:fsts").contains("On hold"));
		HtmlPage status = button(projects, "Statuses").getAnchorByText("HLD").click();
		form(status).getInputByName("md:mddesc").setValue("On hold (paused)");
		HtmlPage statuses = form(status).getInputByName("md:save").click();
		assertTrue(statuses.asNormalizedText(), statuses.asNormalizedText().contains("On hold (paused)"));
		status = statuses.getAnchorByText("HLD").click();
		assertEquals("On hold (paused)", form(status).getInputByName("md:mddesc").getValue());
		projects = button(button(status, "Back"), "Back");
		assertTrue(labels(projects, "md:fsts").toString(), labels(projects, "md:fsts").contains("On hold (paused)"));
	}

	/** Save-next: saves, shows the next status and also drops the cached status list. */
	@Test
	public void saveNextShowsTheNextStatusAndRefreshesTheDropDown() throws Exception {
		HtmlPage status = button(signOn("ALICE", "secret"), "Statuses").getAnchorByText("OPN").click();
		form(status).getInputByName("md:mddesc").setValue("Opened");
		status = form(status).getInputByName("md:savenext").click();
		// The next status after OPN is WIP. It is shown as text, not as an input.
		assertEquals(status.asNormalizedText(), "WIP", status.getElementById("md:mdsts").getTextContent());
		HtmlPage projects = button(button(status, "Back"), "Back");
		assertTrue(labels(projects, "md:fsts").toString(), labels(projects, "md:fsts").contains("Opened"));
	}

	/** Cost defaults filtered and reset (RW0937), an amount saved on RW0938 and kept. */
	@Test
	public void costDefaultIsFilteredAndSaved() throws Exception {
		HtmlPage list = button(signOn("ALICE", "secret"), "Cost defaults");
		// Five cost defaults exist at the start, and the INF filter leaves one.
		assertEquals(5, rows(list));
		form(list).<HtmlSelect> getSelectByName("md:fprjt").setSelectedAttribute("INF", true);
		list = form(list).getInputByName("md:search").click();
		assertEquals(list.asNormalizedText(), 1, rows(list));
		HtmlPage detail = list.getAnchorByText("50").click();
		// Entered as 99.5, it is shown back with two decimals as 99.50.
		form(detail).getInputByName("md:mdcost").setValue("99.5");
		list = button(detail, "Save");
		// The filter survives the save and the return to the list.
		assertEquals(1, rows(list));
		assertTrue(list.asNormalizedText(), list.asNormalizedText().contains("99.50"));
		detail = list.getAnchorByText("50").click();
		assertEquals("99.50", form(detail).getInputByName("md:mdcost").getValue());
		// Reset on the list reached by Back restores all five rows.
		list = form(button(detail, "Back")).getInputByName("md:reset").click();
		assertEquals(list.asNormalizedText(), 5, rows(list));
	}

	/** Settings of an application, location and level, with the level list of that location and application. */
	@Test
	public void promotionSettingsAreSaved() throws Exception {
		HtmlPage settings = choose(button(signOn("ALICE", "secret"), "Promotion settings"), "WEB", "NY", "PRD");
		// WIP is the stored next status before the change, and HLD afterwards.
		assertEquals("WIP", form(settings).getSelectByName("md:mdnsts").getSelectedOptions().get(0).getValueAttribute());
		form(settings).getSelectByName("md:mdnsts").setSelectedAttribute("HLD", true);
		form(settings).<HtmlCheckBoxInput> getInputByName("md:mdmrg").setChecked(true);
		settings = button(settings, "Save");
		// The settings are chosen afresh so the saved values are read from the store.
		settings = choose(button(button(settings, "Back"), "Promotion settings"), "WEB", "NY", "PRD");
		assertEquals("HLD", form(settings).getSelectByName("md:mdnsts").getSelectedOptions().get(0).getValueAttribute());
		assertTrue(form(settings).<HtmlCheckBoxInput> getInputByName("md:mdmrg").isChecked());
	}

	/** Chooses application and location (each reloads the page), checks the level list and shows the level. */
	private static HtmlPage choose(HtmlPage page, String application, String location, String level) throws Exception {
		// Each selection reloads the page. The returned page must be used, or the level options
		// would be stale.
		page = form(page).getSelectByName("md:mdagp").setSelectedAttribute(application, true);
		page = form(page).getSelectByName("md:rlrloc").setSelectedAttribute(location, true);
		List<String> levels = form(page).getSelectByName("md:mdlvl").getOptions().stream().map(HtmlOption::getValueAttribute)
				.collect(Collectors.toList());
		// The level list starts with a single blank option, then the levels of that application
		// and location.
		assertEquals(List.of(" ", "DEV", "PRD"), levels);
		form(page).getSelectByName("md:mdlvl").setSelectedAttribute(level, true);
		return button(page, "Show");
	}

	/**
	 * Follows the task-types link of the project type's row. get() throws NoSuchElementException
	 * if the type is not listed.
	 */
	private static HtmlPage taskTypesOf(HtmlPage projectTypes, String projectType) throws Exception {
		return projectTypes.getAnchors().stream().filter(a -> a.getId().equals("md:list:" + row(projectTypes, projectType) + ":tasktypes"))
				.findFirst().get().click();
	}

	/** The number of the list row whose open link reads text. */
	private static int row(HtmlPage page, String text) {
		// Row numbers follow the document order of the open links. The result is -1 if no link
		// reads text.
		return page.getAnchors().stream().filter(a -> a.getId().endsWith(":open")).map(a -> a.getTextContent())
				.collect(Collectors.toList()).indexOf(text);
	}

	private static HtmlPage button(HtmlPage page, String label) throws Exception {
		return form(page).getInputByValue(label).click();
	}

	/**
	 * Option texts, not values, so descriptions can be checked.
	 */
	private static List<String> labels(HtmlPage page, String select) {
		return form(page).getSelectByName(select).getOptions().stream().map(HtmlOption::getText).collect(Collectors.toList());
	}

	/**
	 * One open link per row, so this counts the list rows.
	 */
	private static int rows(HtmlPage page) {
		return (int) page.getAnchors().stream().filter(a -> a.getId().endsWith(":open")).count();
	}
}
