/*
 * Checks the XML layer. A request is built with a global, a screen and a grid container, written
 * with `RequestXml`, read back with `ResponseXml`, and its values, label, input flag and row order
 * are compared. It also tests how container field values are set, added and appended, and what
 * happens when the reply is not XML.
 */
package com.md.mdcms.xml;

import static org.junit.Assert.*;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.exception.MiddlewareException;
import com.md.mdcms.model.*;

import java.util.List;

import javax.faces.application.FacesMessage;

import org.junit.Test;

public class OperationXmlTest {

	/**
	 * This value contains characters that XML escaping must handle, as well as non-ASCII letters,
	 * so the round trip proves they are encoded and decoded unchanged.
	 */
	private static final String SPECIAL = "Müller & Söhne <GmbH> \"ä\"";

	@Test
	public void operationSurvivesWriteAndRead() throws Exception {
		Operation request = new Operation();
		Container global = new Container("GLOBAL");
		global.addField("FUNCTION", "W.PROJ.LST");
		request.add(global);
		Container screen = new Container("SCREEN");
		Field user = new Field("FUSER", SPECIAL);
		user.setLabel("User & <Name>");
		user.setInputrendered(true);
		screen.getFields().add(user);
		request.add(screen);
		Container grid = new Container("SFL");
		for (String project : new String[] { "P0001", "P0002" }) {
			Row row = new Row();
			row.getFields().add(new Field("MDPROJ", project));
			grid.getRows().add(row);
		}
		request.add(grid);

		String xml = RequestXml.generateXmlRequestString(request);
		Operation reply = ResponseXml.generateOperation(xml);

		assertEquals("W.PROJ.LST", reply.getContainer("GLOBAL").getFieldValue("FUNCTION"));
		Field field = reply.getContainer("SCREEN").getFields().get(0);
		assertEquals(SPECIAL, field.getValue());
		assertEquals("User & <Name>", field.getLabel());
		assertTrue(field.getInputrendered());
		List<Row> rows = reply.getContainer("SFL").getRows();
		assertEquals(2, rows.size());
		assertEquals("P0002", rows.get(1).getFields().get(0).getValue());
	}

	@Test
	public void fieldValuesAreSetAddedAndAppended() {
		Operation operation = new Operation();
		Container screen = new Container("SCREEN");
		operation.add(screen);
		screen.setContainerFieldValue("MDTEXT", "a");
		// Setting an existing field replaces its value, so "a" becomes "b".
		screen.setContainerFieldValue("MDTEXT", "b");
		// Appending to the existing field gives "bc", and appending to the absent field "MORE"
		// adds it, which is why the screen ends with two fields.
		operation.appendToContainerField("SCREEN", "MDTEXT", "c");
		operation.appendToContainerField("SCREEN", "MORE", "x");
		// Appending to a container that does not exist creates nothing, as the null check on
		// "NONE" confirms.
		operation.appendToContainerField("NONE", "MDTEXT", "y");
		assertEquals(2, screen.getFields().size());
		assertEquals("bc", screen.getFieldValue("MDTEXT"));
		assertEquals("x", screen.getFieldValue("MORE"));
		assertNull(operation.getContainer("NONE"));
	}

	@Test
	public void replyThatIsNoXmlLeavesFatalException() {
		ApplicationHelper.getUserBean().removeExceptions();
		// A reply starting with "EXCEPTION:" parses to null and leaves exactly one fatal exception
		// with host severity "40".
		assertNull(ResponseXml.generateOperation("EXCEPTION: host down"));
		List<MiddlewareException> exceptions = ApplicationHelper.getUserBean().getExceptions();
		assertEquals(1, exceptions.size());
		assertEquals("40", exceptions.get(0).getAs400severity());
		assertEquals(FacesMessage.SEVERITY_FATAL, exceptions.get(0).getFacesSeverity());
	}
}
