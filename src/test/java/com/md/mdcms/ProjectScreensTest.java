/*
 * Drives the project screens of P0006 in a headless browser, submitting forms and reading back
 * what the server returned. Changes are checked in three ways: on the page returned by Save, in
 * the change log or history, and after reopening the project, to show they were stored. Uploaded
 * files are checked both on screen and as files under target/attachments/P0006. The helpers read
 * and write inputs by element id and press buttons by their label.
 */
package com.md.mdcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.htmlunit.Page;
import org.htmlunit.attachment.Attachment;
import org.htmlunit.attachment.CollectingAttachmentHandler;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTextArea;
import org.junit.Test;

/**
 * Project detail (RW0002), attachments and links (RW0003), file link (RW0005), time and
 * cost entry (RW0015). They work on project P0006 of the stand-in.
 */
public class ProjectScreensTest extends WebTestBase {

	/** Signs on as ALICE and opens project P0006 from the project list. */
	private HtmlPage openProject() throws Exception {
		// Checks the title each time, so a failed sign-on or a wrong project is caught before any
		// field is read.
		HtmlPage page = signOn("ALICE", "secret").getAnchorByText("P0006").click();
		assertScreen(page, "Project P0006");
		return page;
	}

	private static void assertScreen(HtmlPage page, String title) {
		// The page text is the failure message, and every title carries the "MDCMS - " prefix.
		assertEquals(page.asNormalizedText(), "MDCMS - " + title, page.getTitleText());
	}

	private static String value(HtmlPage page, String id) {
		// Reads the value attribute of any element with an id, whatever its type.
		return page.getHtmlElementById(id).getAttribute("value");
	}

	private static void set(HtmlPage page, String id, String value) {
		// Writes the value attribute directly, so text and hidden-style inputs are filled the same
		// way.
		page.getHtmlElementById(id).setAttribute("value", value);
	}

	private static HtmlPage button(HtmlPage page, String label) throws Exception {
		return form(page).getInputByValue(label).click();
	}

	/** The text of the table cell holding the input. */
	private static String cell(HtmlPage page, String id) {
		// The parent cell holds both the input and its error message, which is what the validation
		// checks read.
		return page.getHtmlElementById(id).getParentNode().asNormalizedText();
	}

	@Test
	public void projectFieldsDescriptionAndCustomFieldsAreSaved() throws Exception {
		HtmlPage page = openProject();
		assertEquals("Customer portal login", value(page, "md:mmdsc"));
		// The amount field is read before the save so the later check at the end can show it was
		// left unchanged.
		assertEquals("7200.00", value(page, "md:mdfval-2"));
		set(page, "md:mmdsc", "Customer portal login v2");
		// longer than a host part: saved and read back in parts
		String description = "<p>Portal with <b>SSO</b> " + "and more ".repeat(150) + "</p>";
		((HtmlTextArea) page.getHtmlElementById("md:descriptionrt")).setText(description);
		set(page, "md:mdfval-0", "ACME-6006");
		// Two options are selected in the multi-select list; the save is expected to keep both.
		HtmlSelect modules = (HtmlSelect) page.getHtmlElementById("md:mdfval-4");
		modules.setSelectedAttribute(modules.getOptionByValue("SHOP"), true);
		modules.setSelectedAttribute(modules.getOptionByValue("CRM"), true);
		((HtmlTextArea) page.getHtmlElementById("md:CF111")).setText("Notes for the portal");
		// Cut-over time, a time field the host sends empty (ALICE separates time with ':')
		assertEquals("", value(page, "md:mdfval-7"));
		set(page, "md:mdfval-7", "21:30:00");

		// Save returns the project screen, so the fields are checked on the same page.
		page = button(page, "Save");
		assertEquals("Customer portal login v2", value(page, "md:mmdsc"));
		assertEquals(description, ((HtmlTextArea) page.getHtmlElementById("md:descriptionrt")).getText());
		assertEquals("ACME-6006", value(page, "md:mdfval-0"));
		assertEquals(2, ((HtmlSelect) page.getHtmlElementById("md:mdfval-4")).getSelectedOptions().size());
		assertEquals("Notes for the portal", ((HtmlTextArea) page.getHtmlElementById("md:CF111")).getText());
		assertEquals("7200.00", value(page, "md:mdfval-2"));
		// Expected to contain the new description but no hours entry, since hours were not edited.
		String log = page.getHtmlElementById("md:log").asNormalizedText();
		assertTrue(log.contains("Customer portal login v2"));
		// hours and costs were not changed, though sent back in the host's number format
		assertFalse(log, log.contains("MMHRSE"));
		page = button(page, "History");
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Customer portal login v2"));

		// A fresh open shows the time value was stored, not just echoed back.
		assertEquals("21:30:00", value(openProject(), "md:mdfval-7"));
	}

	@Test
	public void attachmentIsUploadedAndDeletedOnTheProject() throws Exception {
		HtmlPage page = openProject();
		// A temporary file gives a unique name, so earlier runs' uploads do not match.
		File upload = File.createTempFile("h5-detail", ".txt");
		Files.writeString(upload.toPath(), "project attachment");
		((HtmlFileInput) page.getHtmlElementById("md:uploadedFile")).setFiles(upload);
		page = form(page).getInputByName("md:uploadAttachment").click();
		// The server is expected to store the upload under the project's folder with the original
		// file name.
		File stored = new File("target/attachments/P0006", upload.getName());
		assertTrue(page.getHtmlElementById("md:attachments").asNormalizedText(),
				page.getHtmlElementById("md:attachments").asNormalizedText().contains(upload.getName()));
		assertTrue(stored.getPath(), stored.isFile());

		// The list text is split on the Delete labels to get the names in row order. For example,
		// "a.txt Delete b.txt Delete" gives [a.txt, b.txt], so b.txt is row 1 and its button id is
		// md:att:1:deleteAttachment.
		String[] names = page.getHtmlElementById("md:attachments").asNormalizedText().split("\\s*Delete\\s*");
		page = page.getHtmlElementById("md:att:" + Arrays.asList(names).indexOf(upload.getName()) + ":deleteAttachment").click();
		assertFalse(page.getHtmlElementById("md:attachments").asNormalizedText().contains(upload.getName()));
		// Deleting removes the stored file as well as the list entry.
		assertFalse(stored.getPath(), stored.exists());
	}

	@Test
	public void badInputIsReportedAtTheField() throws Exception {
		HtmlPage page = openProject();
		set(page, "md:mmedat", "32.13.2024");
		set(page, "md:mdfval-2", "12a");
		// Both bad fields are sent in one save, and the screen stays on the project.
		page = button(page, "Save");
		assertScreen(page, "Project P0006");
		assertTrue(cell(page, "md:mmedat"), cell(page, "md:mmedat").contains("Invalid date 32.13.2024"));
		assertTrue(cell(page, "md:mdfval-2"), cell(page, "md:mdfval-2").contains("invalid character: a"));

		page = openProject();
		// 2001 characters, one more than the 2000 the error message names.
		String tooLong = "x".repeat(2001);
		((HtmlTextArea) page.getHtmlElementById("md:CF111")).setText(tooLong);
		page = button(page, "Save");
		String message = cell(page, "md:CF111");
		assertTrue(message, message.contains("Too many characters entered in field: Release notes. Only 2000"));
		// The message must not contain "formatted", and the text area keeps the entered text so it
		// can be fixed.
		assertFalse(message, message.contains("formatted"));
		assertEquals(tooLong, ((HtmlTextArea) page.getHtmlElementById("md:CF111")).getText());
	}

	@Test
	public void attachmentIsUploadedListedOpenedDownloadedAndDeleted() throws Exception {
		HtmlPage page = button(openProject(), "Attachments");
		// The attachments screen first lists an existing file, which the name filter below is
		// expected to hide.
		assertScreen(page, "Links and attachments");
		assertTrue(page.asNormalizedText().contains("sso-concept.pdf"));

		File upload = File.createTempFile("h5-note", ".txt");
		Files.writeString(upload.toPath(), "hello attachments");
		((HtmlFileInput) page.getHtmlElementById("md:uploadedFile")).setFiles(upload);
		page = form(page).getInputByName("md:uploadAttachment").click();
		File stored = new File("target/attachments/P0006", upload.getName());
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains(upload.getName()));
		assertTrue(stored.getPath(), stored.isFile());

		set(page, "md:fattn", "h5-note");
		page = form(page).getInputByName("md:search").click();
		assertFalse(page.asNormalizedText().contains("sso-concept.pdf"));

		// open shows the file in a new window, download hands it to the browser as an attachment
		List<Attachment> attachments = new ArrayList<>();
		// Downloads are collected into the list instead of replacing the current page.
		browser.setAttachmentHandler(new CollectingAttachmentHandler(attachments));
		page.getAnchorByText(upload.getName()).click();
		// Opening replaces the window's page, so the file content is read from there, served
		// inline.
		Page opened = browser.getCurrentWindow().getEnclosedPage();
		assertEquals("hello attachments", opened.getWebResponse().getContentAsString(StandardCharsets.UTF_8));
		assertTrue(opened.getWebResponse().getResponseHeaderValue("Content-Disposition").startsWith("inline"));
		page.getAnchorByText("Download").click();
		// The download is expected to arrive as exactly one attachment with the same content.
		assertEquals(1, attachments.size());
		assertEquals("hello attachments", attachments.get(0).getPage().getWebResponse().getContentAsString(StandardCharsets.UTF_8));

		// After the name filter only the uploaded row is left, so the first Delete link is the one
		// for that file.
		page = page.getAnchorByText("Delete").click();
		assertFalse(page.asNormalizedText().contains(upload.getName()));
		assertFalse(stored.getPath(), stored.exists());

		// Reset clears the name filter, so the existing file is listed again.
		page = form(page).getInputByName("md:reset").click();
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("sso-concept.pdf"));
	}

	@Test
	public void fileLinkIsSavedWithoutQuotes() throws Exception {
		HtmlPage page = button(button(openProject(), "Attachments"), "Add file link");
		assertScreen(page, "File link");
		set(page, "md:mdflnk", "\"C:\\docs\\h5 plan.txt\"");
		page = form(page).getInputByName("md:save").click();
		assertScreen(page, "Links and attachments");
		assertTrue(page.getAnchorByText("C:\\docs\\h5 plan.txt").getHrefAttribute().startsWith("file:///C:"));
	}

	@Test
	public void timeAndCostAreSavedAndListed() throws Exception {
		HtmlPage page = button(openProject(), "Time entry");
		assertScreen(page, "Time and cost entry");
		// The cost total before the entry is 1200.00.
		assertEquals("1200.00", page.getHtmlElementById("md:mdcsta").asNormalizedText());
		set(page, "md:mddate", "15.06.2024");
		form(page).getSelectByName("md:mdphas").setSelectedAttribute("TST", true);
		form(page).getSelectByName("md:mduser").setSelectedAttribute("CAROL", true);
		set(page, "md:mdhrsw", "7.5");
		set(page, "md:mdcost", "900");
		set(page, "md:mdcmnt", "h5 login tests");
		page = button(page, "Save");
		String list = page.getHtmlElementById("md:list").asNormalizedText();
		// Table cells are tab-separated in the text, and hours and cost are shown with two
		// decimals.
		assertTrue(list, list.contains("15.06.2024\t0\t0\tTST\tCAROL\t7.50\t900.00\th5 login tests"));
		// 1200.00 plus the 900 entered gives the 2100.00 total.
		assertEquals("2100.00", page.getHtmlElementById("md:mdcsta").asNormalizedText());
	}
}
