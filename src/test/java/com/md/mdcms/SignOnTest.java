/*
 * Drives sign-on through the browser of WebTestBase against the running webapp. A wrong password
 * keeps the user on the login page with a message, and a right one reaches the project list.
 * Signing off, losing the session cookie or sending an unknown view state each end on a page of
 * its own.
 */
package com.md.mdcms;

import static org.junit.Assert.assertTrue;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * Start, sign on, sign off.
 */
public class SignOnTest extends WebTestBase {

	@Test
	public void wrongPasswordShowsTheHostsMessage() throws Exception {
		HtmlPage page = signOn("ALICE", "wrong");
		// The URL path still names the login page, so a wrong password does not move on; the page
		// text is the assertion message, to show what came back instead.
		assertTrue(page.asNormalizedText(), page.getUrl().getPath().contains("login"));
		assertTrue(page.asNormalizedText(), page.getElementById("login:messages").asNormalizedText().length() > 0);
	}

	@Test
	public void rightPasswordOpensTheProjectListAndSignOffEndsIt() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("Projects"));
		HtmlPage login = form(page).getInputByName("md:signoff").click();
		assertTrue(login.asNormalizedText(), login.asNormalizedText().contains("MDCMS sign on"));
		// Asking for a screen directly after signing off lands on login.jsf, so the sign-off ended
		// the session and did not just show the login page.
		HtmlPage again = browser.getPage(baseUrl + "pages/RW0001.jsf");
		assertTrue(again.getUrl().toString(), again.getUrl().getPath().endsWith("login.jsf"));
	}

	@Test
	public void aTimedOutSessionAndAnExpiredViewHaveTheirPages() throws Exception {
		HtmlPage page = signOn("ALICE", "secret");
		form(page).getInputByName("md:fuser").setValue("ALICE");
		// Clearing the cookies drops the session id, so the next submit arrives without the
		// session it was rendered in.
		browser.getCookieManager().clearCookies();
		HtmlPage timedOut = form(page).getInputByName("md:search").click();
		assertTrue(timedOut.asNormalizedText(), timedOut.asNormalizedText().contains("Your session has timed out."));
		page = signOn("ALICE", "secret");
		// A view state the server never issued makes the submit fail as an expired view, while the
		// session itself is still valid.
		page.getElementByName("javax.faces.ViewState").setAttribute("value", "unknown");
		HtmlPage expired = form(page).getInputByName("md:search").click();
		assertTrue(expired.asNormalizedText(), expired.asNormalizedText().contains("This page has expired."));
	}
}
