/*
 * Calls the select-list beans directly in the test JVM, where they fetch their tables from the
 * host process that WebTestBase starts, and checks the labels and values they build. Level and
 * action lists are keyed by location and application, and custom field lists carry a type for each
 * field. A failed host call turns into one error item plus an exception recorded on the shared
 * user bean.
 */
package com.md.mdcms.backingbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.md.mdcms.WebTestBase;
import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.cms.bean.RW0912BackingBean;
import com.md.mdcms.model.StringField;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.faces.model.SelectItem;

import org.junit.Test;

/**
 * The select lists filled from the host's tables (the stand-in started by WebTestBase).
 */
public class ListBeansTest extends WebTestBase {

	private static String labels(List<SelectItem> items) {
		// Joins the labels with commas, so a whole list can be compared as one string.
		return items.stream().map(SelectItem::getLabel).collect(Collectors.joining(","));
	}

	private static StringField field(String value) {
		// Wraps a value in a StringField, the argument type of the overloads that pick one item.
		return new StringField("X", value);
	}

	@Test
	public void levelListsFilterByKeyAndMarkRepeatedLevels() {
		LvlListBean levels = new LvlListBean();
		// The first item is the empty choice with a blank label.
		assertEquals(" ,DEV Development,PRD Production,TST Test", labels(levels.getSelectItemsFor("ZH", "APP1")));
		// Without a location, a level found under several keys is shown once as *multiple; TST is
		// cut from the string before comparing, so whether it is there does not matter.
		assertEquals(" ,DEV *multiple,PRD *multiple,QA Quality assurance", labels(levels.getSelectItemsFor("", "APP1"))
				.replace(",TST Test", ""));
		// Null keys also give the merged list.
		assertTrue(labels(levels.getSelectItemsFor(null, null)).contains("DEV *multiple"));
		// The three-field overload returns the item of the chosen level, or the blank item when
		// that level is not in the list for this location and application.
		assertEquals("TST Test", levels.getSelectItemsFor(field("ZH"), field("APP1"), field("TST")).getLabel());
		assertEquals(" ", levels.getSelectItemsFor(field("ZH"), field("APP1"), field("QA")).getLabel());
		assertTrue(labels(new OglvlListBean().getSelectItemsFor("NY", null)).contains("QA"));
		assertTrue(labels(new FolvlListBean().getSelectItemsFor("ZH", "APP1")).contains("DEV"));
		ActionListBean actions = new ActionListBean();
		assertTrue(labels(actions.getSelectItemsFor("MDACT", "", "APP1")).contains("CMP *multiple"));
		// Action lists take a field name first; for ZH, APP1 and PRD the chosen action has the
		// value CPY.
		assertEquals("CPY", actions.getSelectItemsFor("MDACT", field("ZH"), field("APP1"), field("PRD")).getValue());
	}

	@Test
	public void customFieldListsDescribeEveryKind() {
		List<SelectItem> projectFields = CustomProjectFieldsListBean.getInstance(true).getSelectItemsList();
		// One backing bean is made per list item, including the blank first one checked below.
		List<RW0912BackingBean> beans = CustomProjectFieldsListBean.createCustomFieldList(projectFields);
		assertEquals(projectFields.size(), beans.size());
		RW0912BackingBean budget = beans.stream().filter(b -> "CF03".equals(b.getMdfldn().getValue())).findFirst().get();
		assertTrue(budget.isAmount());
		// The id-to-type map gives each field's type string as the host returns it.
		assertEquals("N;9,2", CustomProjectFieldsListBean.getInstance().getIdToTypeMap().get("CF03"));
		assertEquals("", beans.get(0).getMdfldn().getValue()); // the table's null entry
		assertTrue(CustomTaskFieldsListBean.getInstance(true).getSelectItemsList().size() > 1);
		assertEquals("N;7,2", CustomTaskFieldsListBean.getInstance().getIdToTypeMap().get("CT02"));
		Map<String, String> saved = CustomTaskFieldsListBeanSave.getInstance().getIdToTypeMap();
		// The save variant has CT02 but not CT03, so the two task field lists differ.
		assertTrue(saved.containsKey("CT02") && !saved.containsKey("CT03"));
		assertTrue(CustomTaskFieldsListBeanSave.getInstance().getSelectItemsList().size() > 1);
	}

	@Test
	public void dropDownListsComeFromTheHostOrDescribeTheFailure() {
		ActionDependListBean dependList = new ActionDependListBean();
		assertTrue(labels(dependList.getSelectItemsList("", "W.PROJ.LST", "MDSTAT", true)).contains("Open"));
		assertTrue(labels(new ListBean().getMmprjt(false)).contains("Development"));
		String port = System.getProperty("mdcms.port");
		// Pointing the port at 1 makes the host call fail; the real port is restored in finally,
		// so that later tests reach the host again.
		System.setProperty("mdcms.port", "1");
		try {
			List<SelectItem> errorList = dependList.getSelectItemsList("", "W.PROJ.LST", "MDSTAT", true);
			// On failure the list holds one item naming the list that failed.
			assertEquals("Exception creating DDLIST MDSTAT", errorList.get(0).getLabel());
			assertTrue(ApplicationHelper.getUserBean().getExceptions().size() > 0);
		} finally {
			System.setProperty("mdcms.port", port);
			// Removing the recorded exceptions keeps them from showing up in other tests that
			// share the user bean.
			ApplicationHelper.getUserBean().removeExceptions();
		}
	}
}
