/*
 * Collects, as a request-scoped bean, what the JSF helper methods return when run against the live
 * context and view of a test page. probe() runs beans, locales, attributes and search in that
 * order on one FacesContext. Each group writes results under fixed keys into one insertion-ordered
 * map, and getReport turns that map into the text the page shows. Calls that are expected to throw
 * go through attempt, which records the exception's simple name, so one failure does not stop the
 * remaining checks. The getters at the end give the page's expressions fixed values, and the
 * expected results are built from those values.
 */
package com.md.mdcms;

import com.md.jsf.component.util.ComponentSupporter;
import com.md.mdcms.util.JsfSupporter;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UIForm;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlInputText;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Test-only probe of pages/jsfhelpers.xhtml (src/test/webapp): before the view renders it calls the public helpers of
 * {@link JsfSupporter} and {@link ComponentSupporter} on the real FacesContext and view, and keeps every result as a
 * line {@code key=value} for the page to show.
 */
@ManagedBean(name = "jsfHelpersProbe")
@RequestScoped
public class JsfHelpersProbe {

	/**
	 * Used only by attempt, which logs each caught exception at debug level so the stack trace can
	 * be found when a result is unexpected.
	 */
	private static final Logger LOG = LogManager.getLogger(JsfHelpersProbe.class);

	/**
	 * Insertion order is kept, so the report lines follow the order of the put calls.
	 */
	private final Map<String, Object> results = new LinkedHashMap<String, Object>();
	/**
	 * This is the value bound to the name input. After setAttribute writes "Carol" through that
	 * binding, set.value reads the changed field.
	 */
	private String name = "Alice";

	/**
	 * The preRenderView listener: runs all groups in the order reads, transfers, writes.
	 */
	public void probe() {
		// One context is fetched and handed to every group, so all calls see the same view and
		// request.
		FacesContext ctx = FacesContext.getCurrentInstance();
		beans(ctx);
		locales(ctx);
		attributes(ctx);
		search(ctx);
	}

	/**
	 * Identity checks are stored as booleans and lookups as their values, so a missing bean
	 * appears in the report as null.
	 */
	private void beans(FacesContext ctx) {
		ExternalContext ext = ctx.getExternalContext();
		Map<String, Object> viewMap = ctx.getViewRoot().getViewMap();
		// Comparing with this shows that a lookup by name returns the current request instance and
		// does not build a second one.
		put("probe.self", JsfSupporter.findManagedBean("jsfHelpersProbe") == this);
		put("user.found", JsfSupporter.findManagedBean("userBean") == JsfSupporter.findSessionScopedBean("userBean"));
		// This read comes before findManagedBean and the test expects null, so the lookup on the
		// next line is what puts listBean into the session.
		put("list.before", JsfSupporter.findSessionScopedBean("listBean"));
		Object list = JsfSupporter.findManagedBean("listBean");
		put("list.created", list != null && list == JsfSupporter.findSessionScopedBean("listBean"));
		JsfSupporter.deleteManagedBean("listBean");
		// The test expects null here: the session entry is gone after deleteManagedBean.
		put("list.deleted", JsfSupporter.findSessionScopedBean("listBean"));
		put("unknown", JsfSupporter.findManagedBean("noSuchBean"));
		// Wrapped in attempt because the test expects an empty name to throw
		// IllegalArgumentException.
		put("empty.name", attempt(() -> JsfSupporter.findManagedBean("")));

		// a new name goes to the request, a known one stays in its scope
		JsfSupporter.setManagedBean("probeNew", "n1");
		// Expected "n1/n1": the value is in the request map and can also be found by name.
		put("set.new", ext.getRequestMap().get("probeNew") + "/" + JsfSupporter.findManagedBean("probeNew"));
		viewMap.put("probeView", "v1");
		// probeView is already in the view map, so setManagedBean replaces it there. The test
		// expects "v2/null", which shows nothing was added to the request.
		JsfSupporter.setManagedBean("probeView", "v2");
		put("set.view", JsfSupporter.findViewScopedBean("probeView") + "/" + ext.getRequestMap().get("probeView"));

		// deleteManagedBean drops the first scope only (request, view, session, application)
		ext.getRequestMap().put("probeTwo", "r");
		ext.getSessionMap().put("probeTwo", "s");
		JsfSupporter.deleteManagedBean("probeTwo");
		// Expected "s": only the request entry was dropped, so the lookup falls through to the
		// session copy.
		put("delete.first", JsfSupporter.findManagedBean("probeTwo"));
		JsfSupporter.deleteManagedBean("probeView");
		put("delete.view", JsfSupporter.findViewScopedBean("probeView"));

		// deleteManagedBeanAllScopes drops request, session and application but not the view
		ext.getRequestMap().put("probeAll", "r");
		viewMap.put("probeAll", "v");
		ext.getSessionMap().put("probeAll", "s");
		ext.getApplicationMap().put("probeAll", "a");
		JsfSupporter.deleteManagedBeanAllScopes("probeAll");
		put("delete.all", ext.getRequestMap().get("probeAll") + "/" + JsfSupporter.findViewScopedBean("probeAll") + "/"
				+ JsfSupporter.findSessionScopedBean("probeAll") + "/" + ext.getApplicationMap().get("probeAll"));
		// The test expects "null/v/null/null", so the view entry survives
		// deleteManagedBeanAllScopes. It is removed by hand here so it does not stay in the view
		// map.
		viewMap.remove("probeAll");
	}

	/**
	 * The page sets its view locale to de_CH. The blank and separator-only strings are expected to
	 * fall back to that locale.
	 */
	private void locales(FacesContext ctx) {
		put("view.locale", JsfSupporter.getViewLocale());
		put("locale.de_CH", JsfSupporter.getLocale("de_CH"));
		put("locale.fr", JsfSupporter.getLocale("fr"));
		// Expected "POSIX_x": everything after the language and country parts becomes the variant.
		put("locale.variant", JsfSupporter.getLocale("en_US_POSIX_x").getVariant());
		put("locale.blank", JsfSupporter.getLocale(" "));
		put("locale.separator", JsfSupporter.getLocale("_"));
		// Expected "Hallo", the greeting the bundle gives for the German view locale.
		put("bundle", JsfSupporter.getResourceBundle("probe").getString("greeting"));
		// A null context is expected to raise IllegalStateException.
		put("bundle.nocontext", attempt(() -> JsfSupporter.getResourceBundle(null, "probe")));
		put("devmode", JsfSupporter.isDevelopmentMode());
		Converter converter = JsfSupporter.getConverterForClass(Integer.class, ctx);
		// Only the converter's simple class name is stored (expected IntegerConverter), so the
		// report line stays readable.
		put("converter.integer", converter == null ? null : converter.getClass().getSimpleName());
		// The test expects null both for a class with no registered converter and for a null
		// class.
		put("converter.none", JsfSupporter.getConverterForClass(JsfHelpersProbe.class, ctx));
		put("converter.null", JsfSupporter.getConverterForClass(null, ctx));
	}

	private void attributes(FacesContext ctx) {
		UIViewRoot root = ctx.getViewRoot();
		// These ids are absolute search expressions resolved from the view root. f and g are two
		// forms, and g:other lives in the second one.
		UIComponent nameIn = root.findComponent("f:name");
		UIComponent ageIn = root.findComponent("f:age");
		UIComponent other = root.findComponent("g:other");

		// Expected "a note", which is getNote's value reached through the attribute's expression.
		put("string.ve", ComponentSupporter.getAttributeAsString(nameIn, "note", null));
		// When a value is passed, it wins over the attribute ("passed"). In the next line the test
		// expects "dflt", so an empty attribute value counts as missing.
		put("string.passed", ComponentSupporter.getAttributeAsString(nameIn, "note", "passed", "dflt"));
		put("string.empty", ComponentSupporter.getAttributeAsString(nameIn, "empty", null, "dflt"));
		put("string.literal", ComponentSupporter.getAttributeAsString(nameIn, "plain", null, "dflt"));
		// Expected 7 (getCount), then the passed 3, then the -1 default for a missing attribute.
		// The Integer variant with a null default gives null.
		put("int.ve", ComponentSupporter.getAttributeAsInt(nameIn, "count", null, -1));
		put("int.passed", ComponentSupporter.getAttributeAsInt(nameIn, "count", 3, -1));
		put("int.missing", ComponentSupporter.getAttributeAsInt(nameIn, "nothing", null, -1));
		put("integer.missing", ComponentSupporter.getAttributeAsInteger(nameIn, "nothing", null));
		// Expected true, which is isDisabled's value.
		put("boolean.ve", ComponentSupporter.getAttributeAsBooleanPrimitive(nameIn, "disabled", null, false));
		put("boolean.missing", ComponentSupporter.getAttributeAsBoolean(nameIn, "nothing", null));
		put("boolean.default", ComponentSupporter.getAttributeAsBoolean(nameIn, "nothing", null, Boolean.TRUE));
		put("array.ve", Arrays.toString(ComponentSupporter.getAttributeAsStringArray(nameIn, "words", null)));
		// The note attribute holds a String, so reading it as Integer is expected to throw
		// FacesException.
		put("wrong.type", attempt(() -> ComponentSupporter.getAttributeAsInteger(nameIn, "note", null)));

		// The test expects true for name and age and false for the component in the second form.
		put("disabled.name", JsfSupporter.componentIsDisabledOrReadonly(nameIn));
		put("disabled.age", JsfSupporter.componentIsDisabledOrReadonly(ageIn));
		put("disabled.other", JsfSupporter.componentIsDisabledOrReadonly(other));

		// transfers onto a fresh input outside the view
		HtmlInputText target = (HtmlInputText) ctx.getApplication().createComponent(HtmlInputText.COMPONENT_TYPE);
		// The local value "old" is set first so the transfer can be seen. The test expects
		// local=null value=Alice, because the value expression is copied and the local value no
		// longer shows.
		target.setValue("old");
		ComponentSupporter.transferAttribute(nameIn, target, "value");
		// The test expects "12/literal": size and plain are copied as literal values, while title
		// keeps its expression.
		ComponentSupporter.transferAttributes(nameIn, target, new String[] { "title", "size", "plain" });
		// Each pair names the source attribute and then the target attribute, so note ends up in
		// alt ("a note").
		ComponentSupporter.transferAttributes(nameIn, target, new String[][] { { "note", "alt" } });
		// Called outside attempt, so the test needs the call to return normally when the target is
		// null; an exception here would stop the whole probe.
		ComponentSupporter.transferAttribute(nameIn, null, "title");
		put("transfer.value", target.getValueExpression("value").getExpressionString() + " local=" + target.getLocalValue()
				+ " value=" + target.getValue());
		put("transfer.title", target.getValueExpression("title").getExpressionString());
		put("transfer.literals", target.getSize() + "/" + target.getAttributes().get("plain"));
		put("transfer.alt", target.getAlt());

		// reset: the submitted text and the invalid state of g:other go away
		EditableValueHolder otherIn = (EditableValueHolder) other;
		// A submitted value and an invalid flag are set so the reset has state to clear.
		otherIn.setSubmittedValue("typed");
		otherIn.setValid(false);
		// The reset starts at the parent of other. The test expects "null/true/true", so it
		// reaches that child: the submitted value is gone and the component is valid again.
		JsfSupporter.resetComponentValue(other.getParent(), true);
		put("reset", otherIn.getSubmittedValue() + "/" + otherIn.isValid() + "/" + otherIn.isLocalValueSet());

		// writes last, the page shows them: value through its writable expression, title (read-only one) locally
		ComponentSupporter.setAttribute(ctx, nameIn, "value", "Carol");
		ComponentSupporter.setAttribute(ctx, nameIn, "title", "Local title");
		ComponentSupporter.setAttribute(ctx, ageIn, "alt", "Age alt");
		// name reads "Carol" because the write went through the writable expression. ve=true shows
		// the binding is still on the component.
		put("set.value", name + " ve=" + (nameIn.getValueExpression("value") != null));
	}

	private void search(FacesContext ctx) {
		UIViewRoot root = ctx.getViewRoot();
		UIComponent label = root.findComponent("f:lbl");
		// deep sits in a naming container sub inside form f. outside is in no form at all.
		UIComponent deep = root.findComponent("f:sub:deep");
		UIComponent outside = root.findComponent("outside");

		// Expected "f" for deep and null for outside, which has no enclosing form.
		put("form.id", ComponentSupporter.findEnclosingFormId(ctx, deep));
		put("form.outside", ComponentSupporter.findEnclosingFormId(ctx, outside));
		// The result is cast to read the id; the test expects "f".
		put("parent.form", ((UIComponent) JsfSupporter.getParentOfType(deep, UIForm.class)).getId());
		// The search includes the start component, so asking for label's own type returns label
		// itself.
		put("parent.self", JsfSupporter.getParentOfType(label, label.getClass()) == label);
		put("parent.none", JsfSupporter.getParentOfType(deep, UIData.class));

		// Relative ids are resolved from the given start. name is found next to label, and age is
		// found from deep as f:age. other is not found from form f (null). A null id is expected
		// to throw IllegalArgumentException.
		put("find.sibling", clientId(ctx, ComponentSupporter.findComponent(ctx, label, "name")));
		put("find.formInjected", clientId(ctx, ComponentSupporter.findComponent(ctx, deep, "age")));
		put("find.absolute", clientId(ctx, ComponentSupporter.findComponent(ctx, outside, "g:other")));
		put("find.otherForm", clientId(ctx, ComponentSupporter.findComponent(ctx, label, "other")));
		put("find.nullId", attempt(() -> ComponentSupporter.findComponent(ctx, label, null)));

		// Unlike findComponent, getForComponent is expected to find other in form g. An unknown id
		// or an empty id gives null.
		put("for.label", clientId(ctx, ComponentSupporter.getForComponent(ctx, "name", label)));
		put("for.otherForm", clientId(ctx, ComponentSupporter.getForComponent(ctx, "other", label)));
		put("for.unknown", ComponentSupporter.getForComponent(ctx, "ghost", label));
		put("for.empty", ComponentSupporter.getForComponent(ctx, "", label));

		// "name, age" still resolves with a space after the comma. With lenient true the unknown
		// ghost is skipped; with false the test expects NullPointerException. With a null base,
		// the id is resolved from the root.
		put("ids.found", clientIds(ctx, ComponentSupporter.findComponentsForIds(ctx, label, "name, age", false)));
		put("ids.lenient", clientIds(ctx, ComponentSupporter.findComponentsForIds(ctx, label, "name,ghost", true)));
		put("ids.strict", attempt(() -> ComponentSupporter.findComponentsForIds(ctx, label, "name,ghost", false)));
		put("ids.nullBase", clientIds(ctx, ComponentSupporter.findComponentsForIds(ctx, null, "outside", false)));
		// The client-id variant keeps an unresolved id as given ("[f:name, ghost]") and trims
		// spaces ("[f:name, f:age]").
		put("clientIds.lenient", ComponentSupporter.findComponentClientIdsForIds(ctx, label, "name,ghost", true));
		put("clientIds.spaced", ComponentSupporter.findComponentClientIdsForIds(ctx, label, "name, age", true));

		UIComponent fresh = ctx.getApplication().createComponent(HtmlInputText.COMPONENT_TYPE);
		// fresh has no id yet. id.made checks that the first call sets an id and returns it, and
		// that a second call returns the same id.
		String made = ComponentSupporter.ensureComponentHasId(ctx, fresh);
		put("id.made", made != null && made.equals(fresh.getId()) && made.equals(ComponentSupporter.ensureComponentHasId(ctx, fresh)));
		// A component that already has an id keeps it; the plain id "lbl" comes back, not the
		// client id.
		put("id.kept", ComponentSupporter.ensureComponentHasId(ctx, label));
	}

	private static String clientId(FacesContext ctx, UIComponent component) {
		// A component that was not found gives null, so "not found" shows in the report as the
		// text null.
		return component == null ? null : component.getClientId(ctx);
	}

	private static String clientIds(FacesContext ctx, Collection<UIComponent> components) {
		StringBuilder ids = new StringBuilder();
		for (UIComponent component : components) {
			// Client ids are joined with commas and no spaces. An empty collection gives an empty
			// string.
			ids.append(ids.length() == 0 ? "" : ",").append(component.getClientId(ctx));
		}
		return ids.toString();
	}

	/**
	 * @return the simple name of the exception the call throws, else "none"
	 */
	private static String attempt(Callable<?> call) {
		// Only Exception is caught, so an Error still stops the probe.
		try {
			call.call();
			return "none";
		} catch (Exception e) {
			LOG.debug("probe call threw", e);
			return e.getClass().getSimpleName();
		}
	}

	private void put(String key, Object value) {
		results.put(key, value);
	}

	/**
	 * @return the results, a line {@code key=value} each
	 */
	public String getReport() {
		StringBuilder report = new StringBuilder();
		for (Map.Entry<String, Object> entry : results.entrySet()) {
			// StringBuilder prints a null value as "null", which is the text the test compares
			// against for missing results.
			report.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
		}
		return report.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * These getters give the page's expressions fixed values: "Name title", "a note", an empty
	 * string, 7, true and {"one","two"}. The expected results in the test are built from these
	 * values.
	 */
	public String getTitle() {
		return "Name title";
	}

	public String getNote() {
		return "a note";
	}

	public String getBlank() {
		return "";
	}

	public Integer getCount() {
		return 7;
	}

	public boolean isDisabled() {
		return true;
	}

	public String[] getWords() {
		return new String[] { "one", "two" };
	}
}
