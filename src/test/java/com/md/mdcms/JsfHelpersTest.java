/*
 * Checks the JSF helper calls through the page of a running application. Each test loads the probe
 * page, parses the key=value lines shown in the results element into a map, and compares chosen
 * keys with the expected text. A few tests also read the rendered HTML to confirm the probe's
 * writes reached the output.
 */
package com.md.mdcms;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/**
 * The public calls of JsfSupporter and ComponentSupporter in a running JSF context. The test-only page
 * pages/jsfhelpers.xhtml (view locale de_CH) lets {@link JsfHelpersProbe} call them before it renders; the tests read
 * the results it shows.
 */
public class JsfHelpersTest extends WebTestBase {

	/**
	 * The page is kept so tests can inspect rendered elements as well as the report.
	 */
	private HtmlPage page;
	private Map<String, String> results;

	private void open() throws Exception {
		page = browser.getPage(baseUrl + "pages/jsfhelpers.jsf");
		results = new HashMap<String, String>();
		// The results element's text is split into lines, one report entry per line.
		for (String line : page.getElementById("results").getTextContent().split("\n")) {
			int eq = line.indexOf('=');
			// eq > 0 skips blank lines and lines with no key. The split is at the first '=', so
			// "transfer.value=#{jsfHelpersProbe.name} local=null value=Alice" keeps everything
			// after it as the value.
			if (eq > 0) {
				results.put(line.substring(0, eq), line.substring(eq + 1));
			}
		}
	}

	private void expect(String... keysAndValues) {
		for (int i = 0; i < keysAndValues.length; i += 2) {
			// Arguments alternate key and expected value, and the key doubles as the assertion
			// message. An odd count runs past the end of the array.
			assertEquals(keysAndValues[i], keysAndValues[i + 1], results.get(keysAndValues[i]));
		}
	}

	@Test
	public void beansAreFoundCreatedSetAndRemovedByScope() throws Exception {
		open();
		// Null results are compared as the text "null", because that is how the report prints
		// them.
		expect("probe.self", "true", "user.found", "true", "list.before", "null", "list.created", "true",
				"list.deleted", "null", "unknown", "null", "empty.name", "IllegalArgumentException",
				"set.new", "n1/n1", "set.view", "v2/null",
				"delete.first", "s", "delete.view", "null", "delete.all", "null/v/null/null");
	}

	@Test
	public void localesBundlesAndConvertersFollowTheView() throws Exception {
		open();
		// The expected locales and the "Hallo" greeting follow from the page's de_CH view locale.
		expect("view.locale", "de_CH", "locale.de_CH", "de_CH", "locale.fr", "fr", "locale.variant", "POSIX_x",
				"locale.blank", "de_CH", "locale.separator", "de_CH", "bundle", "Hallo",
				"bundle.nocontext", "IllegalStateException", "devmode", "false",
				"converter.integer", "IntegerConverter", "converter.none", "null", "converter.null", "null");
	}

	@Test
	public void attributesArePassedEvaluatedDefaultedTransferredAndSet() throws Exception {
		open();
		expect("string.ve", "a note", "string.passed", "passed", "string.empty", "dflt", "string.literal", "dflt",
				"int.ve", "7", "int.passed", "3", "int.missing", "-1", "integer.missing", "null",
				"boolean.ve", "true", "boolean.missing", "null", "boolean.default", "true",
				"array.ve", "[one, two]", "wrong.type", "FacesException",
				"disabled.name", "true", "disabled.age", "true", "disabled.other", "false",
				"transfer.value", "#{jsfHelpersProbe.name} local=null value=Alice",
				"transfer.title", "#{jsfHelpersProbe.title}", "transfer.literals", "12/literal", "transfer.alt", "a note",
				"reset", "null/true/true", "set.value", "Carol ve=true");
		// The rendered input shows the probe's writes: "Carol" through the value binding, and the
		// local title.
		HtmlInput name = (HtmlInput) page.getElementById("f:name");
		assertEquals("Carol", name.getValueAttribute());
		assertEquals("Local title", name.getAttribute("title"));
		assertEquals("Age alt", page.getElementById("f:age").getAttribute("alt"));
	}

	@Test
	public void componentsAreFoundFromWhereTheSearchStarts() throws Exception {
		open();
		expect("form.id", "f", "form.outside", "null", "parent.form", "f", "parent.self", "true", "parent.none", "null",
				"find.sibling", "f:name", "find.formInjected", "f:age", "find.absolute", "g:other",
				"find.otherForm", "null", "find.nullId", "IllegalArgumentException",
				"for.label", "f:name", "for.otherForm", "g:other", "for.unknown", "null", "for.empty", "null",
				"ids.found", "f:name,f:age", "ids.lenient", "f:name", "ids.strict", "NullPointerException",
				"ids.nullBase", "outside", "clientIds.lenient", "[f:name, ghost]",
				"id.made", "true", "id.kept", "lbl");
		// The label's for attribute is rendered as the resolved client id f:name.
		assertEquals("f:name", page.getElementById("f:lbl").getAttribute("for"));
	}

	@Test
	public void lenientClientIdsTrimTheGivenIds() throws Exception {
		open();
		// Kept apart from the search test so that trimming fails on its own line of the report.
		expect("clientIds.spaced", "[f:name, f:age]");
	}
}
