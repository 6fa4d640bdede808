/*
 * Walks the task screens the way a user does: sign on, open a project from the list, press Tasks,
 * then open a task, its sub-tasks or its history. The tests check filters and their reset, saved
 * edits read back, dependent lists and attachment files against the data the host answers with.
 * The private helpers hide HtmlUnit plumbing. They navigate by link text, press elements by id or
 * by button label, follow selects whose change submits the form, and read one column of a result
 * table as text.
 */
package com.md.mdcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTable;
import org.htmlunit.html.HtmlTableRow;
import org.junit.Test;

/**
 * The task screens, reached from the project list as their users reach them.
 */
public class TaskScreensTest extends WebTestBase {

	/** The tasks of a project, filtered by a field and by a custom task field, reset, a row opened. */
	@Test
	public void tasksOfAProjectFilteredAndOpened() throws Exception {
		HtmlPage tasks = tasksOf("P0001");
		// Column 0 of the md:list table holds the task numbers, and this project starts with three
		// tasks.
		assertEquals(List.of("1", "2", "3"), column(tasks, 0));
		// Choosing custom task field CT03 submits the form, and the page that comes back is the
		// one with the md:ddlValue input.
		tasks = selectCustomField(tasks, "CT03");
		form(tasks).getInputByName("md:ddlValue").setValue("PASS");
		tasks = click(tasks, "md:search");
		// Only task 2 has the value PASS in CT03.
		assertEquals(List.of("2"), column(tasks, 0));
		// Reset clears the custom field filter and its value, so all three tasks come back.
		tasks = click(tasks, "md:reset");
		assertEquals(List.of("1", "2", "3"), column(tasks, 0));
		// The status filter alone then leaves task 3, the only one with status NEW.
		form(tasks).getSelectByName("md:ftsks").setSelectedAttribute("NEW", true);
		tasks = click(tasks, "md:search");
		assertEquals(List.of("3"), column(tasks, 0));
		// Task numbers are links, and following one opens the task detail with its description in
		// md:mdtdsc.
		HtmlPage task = tasks.getAnchorByText("3").click();
		assertEquals("Test order entry", value(task, "md:mdtdsc"));
	}

	/** A task's fields, description and custom field saved and kept; the external reference link. */
	@Test
	public void taskDetailSavedAndKept() throws Exception {
		HtmlPage task = task("P0006", "2");
		assertEquals("Password reset mail", value(task, "md:mdtdsc"));
		assertTrue(task.asNormalizedText(), task.asNormalizedText().contains("Ticket"));
		form(task).getInputByName("md:mdtdsc").setValue("Password reset by mail");
		form(task).getInputByName("md:mdiref").setValue("JIRA-62");
		// The due date is typed in the user's date format, day, month and year separated by dots.
		form(task).getInputByName("md:mddued").setValue("15.11.2024");
		form(task).getTextAreaByName("md:rtline").setText("Send a reset link by mail.");
		// md:mdfval-0 is the value input of the task's first custom field row.
		form(task).getInputByName("md:mdfval-0").setValue("T-62");
		task = button(task, "Save");
		assertTrue(task.asNormalizedText(), task.asNormalizedText().contains("Saved"));
		// Back returns to the task list, which already shows the new description.
		HtmlPage tasks = button(task, "Back");
		assertTrue(tasks.asNormalizedText(), tasks.asNormalizedText().contains("Password reset by mail"));
		// Reopening the task reads every field back from the host, not from the form that was just
		// submitted.
		task = tasks.getAnchorByText("2").click();
		assertEquals("Password reset by mail", value(task, "md:mdtdsc"));
		assertEquals("15.11.2024", value(task, "md:mddued"));
		assertEquals("Send a reset link by mail.", form(task).getTextAreaByName("md:rtline").getText());
		assertEquals("T-62", value(task, "md:mdfval-0"));
		// The href of the external reference link ends with the reference that was just saved.
		assertEquals("http://localhost/tickets/JIRA-62", task.getHtmlElementById("md:mdireflink").getAttribute("href"));
	}

	/** The level list follows the chosen location and application. */
	@Test
	public void levelListFollowsLocationAndApplication() throws Exception {
		HtmlPage task = task("P0003", "2");
		// The task's location and application allow two levels; levels() leaves out the blank
		// option.
		assertEquals(List.of("DEV", "PRD"), levels(task));
		// Changing the location resubmits the form, and the level list is rebuilt for the new
		// location.
		task = submitSelect(task, "md:mdrloc", "ZH");
		assertEquals(List.of("DEV"), levels(task));
		// Choosing application APP1 for location ZH widens the list to three levels.
		task = submitSelect(task, "md:mdagp", "APP1");
		assertEquals(List.of("DEV", "PRD", "TST"), levels(task));
	}

	/** An attachment uploaded into the host's directory, listed, and deleted with its file. */
	@Test
	public void attachmentUploadedAndDeleted() throws Exception {
		HtmlPage task = task("P0003", "1");
		// createTempFile adds random characters to the name, so the test looks the name up in the
		// attachment table and does not expect it at a fixed row.
		File file = File.createTempFile("api-notes", ".txt");
		Files.writeString(file.toPath(), "notes");
		((HtmlFileInput) task.getElementById("md:upload")).setFiles(file);
		task = click(task, "md:uploadatt");
		assertTrue(task.asNormalizedText(), column(task, "md:sflatt", 0).contains(file.getName()));
		// WebTestBase started the host with target/attachments as its directory, and files are
		// stored under the project number.
		File stored = new File("target/attachments/P0003", file.getName());
		assertTrue(stored.getAbsolutePath(), stored.isFile());
		// The row index is part of the client id of that row's delete button,
		// md:sflatt:<row>:delete.
		int row = column(task, "md:sflatt", 0).indexOf(file.getName());
		task = click(task, "md:sflatt:" + row + ":delete");
		assertFalse(task.asNormalizedText(), column(task, "md:sflatt", 0).contains(file.getName()));
		// Deleting the row removes the stored file as well.
		assertFalse(stored.exists());
	}

	/** Tasks of all projects, filtered by application and a custom field; a row opened. */
	@Test
	public void taskSearchAcrossProjects() throws Exception {
		// Task search is a button of the project list itself, so no project is opened first.
		HtmlPage search = button(signOn("ALICE", "secret"), "Task search");
		// Here column 0 holds the project number of each task row, so a project appears once per
		// task.
		assertTrue(column(search, 0).containsAll(List.of("P0001", "P0002", "P0006")));
		form(search).getSelectByName("md:fagp").setSelectedAttribute("WEB", true);
		search = click(search, "md:search");
		// Two tasks each of P0003 and P0006 belong to application WEB.
		assertEquals(List.of("P0003", "P0003", "P0006", "P0006"), column(search, 0));
		search = selectCustomField(search, "CT03");
		form(search).getInputByName("md:ddlValue").setValue("FAIL");
		search = click(search, "md:search");
		// Adding CT03 = FAIL leaves a single task of P0006, numbered 1, which is opened next.
		assertEquals(List.of("P0006"), column(search, 0));
		HtmlPage task = search.getAnchorByText("1").click();
		assertEquals("Single sign-on", value(task, "md:mdtdsc"));
		// Back returns to the search screen, and reset clears the filters, so rows of P0001 appear
		// again.
		search = click(button(task, "Back"), "md:reset");
		assertTrue(column(search, 0).contains("P0001"));
	}

	/** The sub-tasks of a task, filtered and reset; one opened on the task page. */
	@Test
	public void subTasksListedAndOpened() throws Exception {
		// The md:subtasks element of task 2 of P0001 opens its sub-task list.
		HtmlPage subtasks = click(task("P0001", "2"), "md:subtasks");
		assertEquals(List.of("1", "2", "3"), column(subtasks, 0));
		form(subtasks).getSelectByName("md:ftsks").setSelectedAttribute("WIP", true);
		subtasks = click(subtasks, "md:search");
		assertEquals(List.of("2"), column(subtasks, 0));
		subtasks = click(subtasks, "md:reset");
		assertEquals(List.of("1", "2", "3"), column(subtasks, 0));
		// Matching ignores case: the filter order CONF finds the description Order confirmation.
		form(subtasks).getInputByName("md:fdesc").setValue("order CONF");
		subtasks = click(subtasks, "md:search");
		assertEquals(List.of("3"), column(subtasks, 0));
		HtmlPage subtask = subtasks.getAnchorByText("3").click();
		assertEquals("Order confirmation", value(subtask, "md:mdtdsc"));
		// A sub-task opens on the same task page, showing its sub-task number in md:mdstsk and the
		// word Sub-task.
		assertEquals("3", subtask.getHtmlElementById("md:mdstsk").asNormalizedText());
		assertTrue(subtask.asNormalizedText(), subtask.asNormalizedText().contains("Sub-task"));
	}

	/** The change history of an edited task, filtered by field and action, reset. */
	@Test
	public void changeHistoryOfAnEditedTask() throws Exception {
		HtmlPage task = task("P0002", "2");
		// Priority, assigned user and the CT07 text box are changed, so the history gains three
		// field entries.
		form(task).getInputByName("md:mdpri").setValue("1");
		form(task).getInputByName("md:mdausr").setValue("CAROL");
		form(task).getTextAreaByName("md:CT071").setText("Checked by Carol");
		task = button(task, "Save");
		HtmlPage history = click(task, "md:history");
		assertTrue(history.asNormalizedText(), history.asNormalizedText().contains("Document closing steps"));
		// Column 5 holds the name of the changed field and column 2 the user who made the change.
		assertTrue(column(history, 5).containsAll(List.of("MDPRI", "MDAUSR", "CT07")));
		// the text box is saved by its own host call, which must name the user's job too
		assertEquals("ALICE", column(history, 2).get(column(history, 5).indexOf("CT07")));
		// Filtering by field MDPRI leaves one row, and column 6 shows its new value 1.
		form(history).getInputByName("md:fmfld").setValue("MDPRI");
		history = click(history, "md:search");
		assertEquals(List.of("MDPRI"), column(history, 5));
		assertEquals(List.of("1"), column(history, 6));
		// Adding action code CRT leaves no row, because no MDPRI change carries that action.
		form(history).getInputByName("md:facod").setValue("CRT");
		history = click(history, "md:search");
		assertEquals(List.of(), column(history, 5));
		history = click(history, "md:reset");
		assertTrue(column(history, 5).containsAll(List.of("MDPRI", "MDAUSR")));
	}

	// ------------------------------------------------------------------ helpers

	private HtmlPage tasksOf(String project) throws Exception {
		// Signs on again on every call and follows the project number link to the detail page,
		// whose Tasks button opens the list.
		HtmlPage detail = signOn("ALICE", "secret").getAnchorByText(project).click();
		return button(detail, "Tasks");
	}

	private HtmlPage task(String project, String task) throws Exception {
		return tasksOf(project).getAnchorByText(task).click();
	}

	private static HtmlPage click(HtmlPage page, String id) throws Exception {
		// Casts to HtmlElement so that any element can be clicked by its id; a missing id fails
		// the test with an exception.
		return ((HtmlElement) page.getElementById(id)).click();
	}

	/** Presses a button of the common button bar by its label. */
	private static HtmlPage button(HtmlPage page, String label) throws Exception {
		// Buttons of the bar are inputs whose value is their label, so the input is found by its
		// value attribute.
		return form(page).getInputByValue(label).click();
	}

	private static HtmlPage selectCustomField(HtmlPage page, String id) throws Exception {
		// md:fcfldt is the custom field choice on both the task list and the task search.
		return submitSelect(page, "md:fcfldt", id);
	}

	/** Chooses an option of a select that submits the form on change. */
	private static HtmlPage submitSelect(HtmlPage page, String name, String value) throws Exception {
		HtmlSelect select = form(page).getSelectByName(name);
		// Selecting fires the change handler, which submits the form and replaces the page in the
		// window, so the new page is read from the current window.
		select.setSelectedAttribute(select.getOptionByValue(value), true);
		return (HtmlPage) page.getWebClient().getCurrentWindow().getEnclosedPage();
	}

	private static String value(HtmlPage page, String name) {
		return form(page).getInputByName(name).getValue();
	}

	private static List<String> levels(HtmlPage page) {
		// Values are trimmed and blank ones dropped, so the empty first option does not appear and
		// only level codes are compared.
		return form(page).getSelectByName("md:mdlvl").getOptions().stream().map(o -> o.getValueAttribute().trim())
				.filter(v -> !v.isEmpty()).collect(Collectors.toList());
	}

	private static List<String> column(HtmlPage page, int index) {
		// md:list is the main result table of each list screen.
		return column(page, "md:list", index);
	}

	/** The texts of a column of a table (without the header row). */
	private static List<String> column(HtmlPage page, String table, int index) {
		HtmlTable t = (HtmlTable) page.getElementById(table);
		// Reads only the first body, and skips rows with no cell at the index instead of failing
		// on them; a body without rows gives an empty list.
		return t.getBodies().get(0).getRows().stream().filter(r -> r.getCells().size() > index)
				.map((HtmlTableRow r) -> r.getCell(index).asNormalizedText()).collect(Collectors.toList());
	}
}
