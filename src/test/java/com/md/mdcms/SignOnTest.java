package com.md.mdcms;

import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Job 1: start, sign on, sign off.
 */
public class SignOnTest extends WebTestBase {

	@Test
	public void wrongPasswordShowsTheHostsMessage() throws Exception {
		HtmlPage page = signOn("ALICE", "wrong");
		assertTrue(page.asNormalizedText(), page.getUrl().getPath().contains("login"));
		assertTrue(page.asNormalizedText(), page.getElementById("login:messages").asNormalizedText().length() > 0);
	}

	@Test
	public void rightPasswordOpensTheProjectListAndSignOffEndsIt() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Projects"));
		HtmlPage login = form(page).getInputByName("md:signoff").click();
		assertTrue(login.asNormalizedText(), login.asNormalizedText().contains("MDCMS sign on"));
		HtmlPage again = browser.getPage(baseUrl + "pages/RW0001.jsf");
		assertTrue(again.getUrl().toString(), again.getUrl().getPath().endsWith("login.jsf"));
	}
}
