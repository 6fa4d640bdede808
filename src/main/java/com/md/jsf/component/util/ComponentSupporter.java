package com.md.jsf.component.util;

import com.md.mdcms.util.JsfSupporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ValueExpression;
import javax.faces.FacesException;
import javax.faces.application.Application;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.component.UIParameter;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.context.FacesContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Common utility functionality for JSF components
 * 
 *
 */
public class ComponentSupporter {

	private final static Logger LOG = LogManager.getLogger(ComponentSupporter.class);

	/**
	 * Prevent instantiation
	 */
	private ComponentSupporter() {
	}

	/**
	 * Tries to get an attribute for a component. <br>
	 * The search is done in this order: <br>
	 * <ol>
	 * <li>Check if value found for attributeName in passed value (used for passed attribute value)</li>
	 * <li>Check if value found for attributeName in passed comp attributes (Evaluates value expressions)</li>
	 * <li>Return null</li>
	 * </ol>
	 * 
	 * @param comp
	 *          The jsf component to get the value from.
	 * @param attrName
	 *          Attribute name, e.g. 'name'
	 * @param value
	 *          Passed value, will be returned if not null
	 * @return The expression result attribute value, maybe null
	 */
	public static String getAttributeAsString(UIComponent comp, String attrName, String value) {
		return getAttributeAsString(comp, attrName, value, null);
	}

	/**
	 * Tries to get an attribute for a component. <br>
	 * The search is done in this order: <br>
	 * <ol>
	 * <li>Check if value found for attributeName in passed value (used for passed attribute value)</li>
	 * <li>Check if value found for attributeName in passed comp attributes (Evaluates value expressions)</li>
	 * <li>Return passed defaultValue</li>
	 * </ol>
	 * 
	 * @param comp
	 *          The jsf component to get the value from.
	 * @param attrName
	 *          Attribute name, e.g. 'name'
	 * @param value
	 *          Passed value
	 * @param defaultValue
	 *          Default value, if no attribute value can be found nor passed value is not null
	 * @return The expression result attribute value, maybe null
	 */
	public static String getAttributeAsString(UIComponent comp, String attrName, String value, String defaultValue) {
		if (value != null) {
			return value;
		}
		// An empty string from the expression counts as absent and falls through to the default,
		// but a non-null passed value is returned even when it is empty.
		String retVal = (String) getEvaluatedAttribute(comp, attrName, String.class);
		if (retVal == null || retVal.length() == 0) {
			retVal = defaultValue;
		}
		return retVal;
	}

	/**
	 * Tries to get an attribute for a component. <br>
	 * The search is done in this order: <br>
	 * <ol>
	 * <li>Check if value found for attributeName in passed value (used for passed attribute value)</li>
	 * <li>Check if value found for attributeName in passed comp attributes (Evaluates value expressions)</li>
	 * <li>Return passed defaultValue</li>
	 * </ol>
	 * 
	 * @param comp
	 *          The jsf component to get the value from.
	 * @param attrName
	 *          Attribute name, e.g. 'name'
	 * @param value
	 *          Passed value
	 * @param defaultValue
	 *          Default value, if no attribute value can be found nor passed value is not null
	 * @return The expression result attribute value
	 */
	public static boolean getAttributeAsBooleanPrimitive(UIComponent comp, String attrName, Boolean value,
			boolean defaultValue) {
		// The cast cannot unbox null: the primitive default is autoboxed, so when neither a passed
		// value nor an expression result exists, the default is returned.
		return (boolean) getAttributeAsObject(comp, attrName, value, defaultValue, Boolean.class);
	}

	/**
	 * 
	 * @param comp
	 * @param attrName
	 * @param value
	 * @param defaultValue
	 * @return int value of attribute
	 */
	public static int getAttributeAsInt(UIComponent comp, String attrName, Integer value, int defaultValue) {
		// Safe unboxing for the same reason: the primitive default is autoboxed and is used
		// whenever nothing else is found.
		return (int) getAttributeAsObject(comp, attrName, value, defaultValue, Integer.class);
	}

	/**
	 * 
	 * @param comp
	 * @param attrName
	 * @param value
	 * @return Integer
	 */
	public static Integer getAttributeAsInteger(UIComponent comp, String attrName, Integer value) {
		return (Integer) ComponentSupporter.getAttributeAsObject(comp, attrName, value, null, Integer.class);
	}

	/**
	 * 
	 * @param comp
	 * @param attrName
	 * @param value
	 * @return Integer
	 */
	public static Integer getAttributeAsInteger(UIComponent comp, String attrName, Integer value, Integer defaultValue) {
		return (Integer) ComponentSupporter.getAttributeAsObject(comp, attrName, value, defaultValue, Integer.class);
	}

	/**
	 * @param comp
	 * @param attrName
	 * @param value
	 * @return Boolean
	 */
	public static Boolean getAttributeAsBoolean(UIComponent comp, String attrName, Boolean value) {
		return (Boolean) getAttributeAsObject(comp, attrName, value, null, Boolean.class);
	}

	/**
	 * 
	 * @param comp
	 * @param attrName
	 * @param value
	 * @param defaultValue
	 * @return Return Boolean value of emlement
	 */
	public static Boolean getAttributeAsBoolean(UIComponent comp, String attrName, Boolean value, Boolean defaultValue) {
		return (Boolean) ComponentSupporter.getAttributeAsObject(comp, attrName, value, defaultValue, Boolean.class);
	}

	/**
	 * 
	 * @param comp
	 * @param attrName
	 * @param value
	 * @return String[]
	 */
	public static String[] getAttributeAsStringArray(UIComponent comp, String attrName, String[] value) {
		return (String[]) getAttributeAsObject(comp, attrName, value, null, String[].class);
	}

	/**
	 * 
	 * @param value
	 * @param defaultValue
	 * @return
	 */
	public static Object getAttributeAsObject(UIComponent comp, String attrName, Object value, Object defaultValue,
			Class<?>... expectedClasses) {
		// A non-null passed value wins and is never checked against the expected classes. Only an
		// evaluated expression result is type checked.
		Object retVal = value;
		if (retVal == null) {
			retVal = getEvaluatedAttribute(comp, attrName, expectedClasses);
			if (retVal == null) {
				// Use passed default value
				retVal = defaultValue;
			}
		}
		return retVal;
	}

	private static String getEvaluatedAttributeAsString(UIComponent comp, String attrName) {
		String retVal = (String) getEvaluatedAttribute(comp, attrName, String.class);
		if (retVal != null && retVal.length() == 0) {
			retVal = null;
		}
		return retVal;
	}

	private static boolean getEvaluatedAttributeAsBooleanPrimitive(UIComponent comp, String attrName,
			boolean defaultValue) {
		Boolean retVal = (Boolean) ComponentSupporter.getEvaluatedAttribute(comp, attrName, Boolean.class);
		if (retVal == null) {
			return defaultValue;
		} else {
			return retVal;
		}
	}

	private static boolean getEvaluatedAttributeAsBoolean(UIComponent comp, String attrName) {
		return (Boolean) ComponentSupporter.getEvaluatedAttribute(comp, attrName, Boolean.class);
	}

	private static int getEvaluatedAttributeAsInt(UIComponent comp, String attrName, int defaultValue) {
		Integer retVal = (Integer) ComponentSupporter.getEvaluatedAttribute(comp, attrName, Integer.class);
		if (retVal == null) {
			return defaultValue;
		} else {
			return retVal;
		}
	}

	private static String[] getEvaluatedAttributeAsStringArray(UIComponent comp, String attrName) {
		return (String[]) getEvaluatedAttribute(comp, attrName, String[].class);
	}

	/**
	 * Evaluates the value expression set for the given attribute and checks the result against the expected types.
	 * 
	 * @param comp
	 *          comp
	 * @param attrName
	 *          attrName, e.g 'name'
	 * @return Evaluated value for given attrName, or null if no value expression is set
	 */
	private static Object getEvaluatedAttribute(UIComponent comp, String attrName, Class<?>... expectedTypes) {
		ValueExpression ve = comp.getValueExpression(attrName);
		if (ve != null) {
			// This needs a current FacesContext, so it can only be called while a faces request is
			// being processed.
			Object object = ve.getValue(FacesContext.getCurrentInstance().getELContext());
			checkObjectTypeFitsExpectedTypes(ve, object, expectedTypes);
			return object;
		}
		return null;
	}

	private static void checkObjectTypeFitsExpectedTypes(ValueExpression ve, Object object, Class<?>... expectedTypes) {
		// A null result, or a call with no expected types, skips the check entirely.
		if (expectedTypes.length == 0 || object == null) {
			return;
		}
		boolean matches = false;
		for (Class<?> expectedType : expectedTypes) {
			// The check uses assignability, so subclasses and implementations of an expected type
			// also pass.
			if (expectedType.isAssignableFrom(object.getClass())) {
				matches = true;
				break;
			}
		}
		if (!matches) {
			throw new FacesException(new StringBuilder("Unexpected Type. Expression : ").append(ve.getExpressionString())
					.append(" resulted in an object of type : ").append(object.getClass().getName()).append(". ")
					.append(getExpectedTypeOrTypesString(expectedTypes)).toString());
		}

	}

	private static String getExpectedTypeOrTypesString(Class<?>... expectedTypes) {
		if (expectedTypes.length == 1) {
			return new StringBuilder("Type should be : ").append(expectedTypes[0].getName()).toString();
		} else {
			return new StringBuilder("Type should be one of : ").append(getExpectedTypesString(expectedTypes)).toString();
		}
	}

	private static String getExpectedTypesString(Class<?>[] expectedTypes) {
		StringBuilder builder = new StringBuilder();
		for (Class<?> expectedType : expectedTypes) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(expectedType.getName());
		}
		return builder.toString();
	}

	public static void transferAttribute(UIComponent src, UIComponent target, String attrName) {
		transferAttribute(src, target, attrName, attrName);
	}

	public static void transferAttributes(UIComponent src, UIComponent target, String[] attrNames) {
		if (src == null || target == null) {
			return;
		}
		for (String attrName : attrNames) {
			transferAttribute(src, target, attrName, attrName);
		}
	}

	public static void transferAttributes(UIComponent src, UIComponent target, String[][] attrNameMappings) {
		if (src == null || target == null) {
			return;
		}
		for (String[] attrNameMapping : attrNameMappings) {
			// Each mapping is read as {sourceName, targetName}. Only the first two entries are
			// used.
			transferAttribute(src, target, attrNameMapping[0], attrNameMapping[1]);
		}
	}

	public static void transferAttribute(UIComponent src, UIComponent target, String srcAttrName, String targetAttrName) {
		if (src == null || target == null) {
			return;
		}

		ValueExpression expression = src.getValueExpression(srcAttrName);
		if (expression == null) {
			// set Value
			try {
				// A literal value is copied only when it is non-null. A null source leaves any
				// existing target attribute as it is.
				Object value = src.getAttributes().get(srcAttrName);
				if (value != null) {
					target.getAttributes().put(targetAttrName, value);
				}
			} catch (Exception ex) {
				throw new FacesException(
						new StringBuilder("Could not set attrName : ").append(srcAttrName).append(" from component with client-id : ")
								.append(src.getClientId(FacesContext.getCurrentInstance())).append(" to component with client-id : ")
								.append(target.getClientId(FacesContext.getCurrentInstance())).toString(),
						ex);
			}
		} else {
			// Set Value Expression
			try {
				// Any local value already set on the target is cleared before the expression is
				// bound. In JSF a local value takes precedence over the expression, so without
				// this the old value would keep showing. Errors while clearing are ignored, so the
				// expression is still bound.
				if ("value".equals(targetAttrName)) {
					JsfSupporter.resetComponentValue(target, false);
				} else {
					target.getAttributes().put(targetAttrName, null);
				}
			} catch (Throwable th) {
			}
			target.setValueExpression(targetAttrName, expression);
		}
	}

	/**
	 * Tries to find the id of an enclosing UIForm of a literal component hierarchy (walking up from the current component)
	 * 
	 * @param context
	 * @param component
	 * @return
	 */
	public static String findEnclosingFormId(FacesContext context, UIComponent component) {
		String formId = null;
		UIComponent currentComp = component;
		// This returns the plain id of the nearest enclosing UIForm, not its client id. It returns
		// null when no ancestor is a form.
		while (formId == null && currentComp != null) {
			if (currentComp instanceof UIForm) {
				formId = currentComp.getId();
				break;
			} else {
				currentComp = currentComp.getParent();
			}
		}
		return formId;
	}

	/**
	 * Finds multiple components for the given search keys (comma separated)
	 * 
	 * @param fc
	 * @param base
	 *          If null, uses the current root component as base
	 * @param forIds
	 * @return
	 */
	public static Collection<UIComponent> findComponentsForIds(FacesContext fc, UIComponent base, String forIds,
			boolean lenient) {
		Collection<UIComponent> comps = new ArrayList<>();
		if (forIds == null) {
			return comps;
		}

		if (base == null) {
			base = fc.getViewRoot();
		}
		if (base == null) {
			return comps;
		}

		// Entries are trimmed. Blank entries, such as those from "a,,b" or a trailing comma, are
		// skipped.
		String[] cmpIds = forIds.split(",");
		for (String cmpId : cmpIds) {
			if (cmpId == null) {
				continue;
			}
			cmpId = cmpId.trim();
			if (cmpId.length() > 0) {
				UIComponent cmp = findComponent(fc, base, cmpId);
				if (cmp != null) {
					comps.add(cmp);
				} else {
					// In non-lenient mode the first unresolved id aborts the whole lookup. The
					// message names the client id of the search base.
					if (!lenient) {
						throw new NullPointerException(new StringBuilder("Component for id : ").append(cmpId)
								.append(" not found. Searching from : ").append(base.getClientId(fc)).toString());
					}
				}
			}
		}
		return comps;
	}

	/**
	 * Finds components for a comma separated list of ids and returns their client ids as a collection of strings
	 * 
	 * The search is started from base
	 * 
	 * @param fc
	 * @param base
	 * @param forIds
	 * @return If lenient is true and no client id contains one of the given ids, that id itself is added to the result
	 */
	public static Collection<String> findComponentClientIdsForIds(FacesContext fc, UIComponent base, String forIds,
			boolean lenient) {
		Collection<UIComponent> forIdComps = findComponentsForIds(fc, base, forIds, lenient);
		return convertComponentsToClientIds(fc, forIds, forIdComps, lenient);
	}

	/**
	 * If lenient is true and no client id contains one of the given ids, that id itself is added to the result
	 * 
	 * @param context
	 * @param forIds
	 * @param components
	 * @param lenient
	 * @return
	 */
	private static Collection<String> convertComponentsToClientIds(FacesContext context, String forIds,
			Collection<UIComponent> components, boolean lenient) {
		Collection<String> compIds = new ArrayList<>();
		for (UIComponent comp : components) {
			compIds.add(comp.getClientId(context));
		}

		// In lenient mode, every requested id that no resolved client id contains is passed
		// through unchanged. For example, forIds "a, b" where only "a" resolves to "f:a" gives
		// ["f:a", "b"]. The match is by substring, so "a" is also satisfied by a client id like
		// "f:data".
		if (lenient && forIds != null) {
			// check if a client id contains the given 'forIds' entry
			String[] forCmpIds = forIds.split(",");
			for (String forCmpId : forCmpIds) {
				forCmpId = forCmpId.trim();
				boolean forIdFound = false;
				for (String compId : compIds) {
					if (compId.contains(forCmpId)) {
						forIdFound = true;
						break;
					}
				}
				if (!forIdFound) {
					compIds.add(forCmpId);
				}
			}
		}
		return compIds;
	}

	public static UIComponent findComponent(FacesContext context, UIComponent component, String id) {
		if (id == null) {
			throw new IllegalArgumentException("The passed component id must not be null!");
		}

		// The id is first searched as given, relative to the component and then from the view
		// root.
		UIComponent cmp = findComponentById(context, component, id);
		if (cmp != null) {
			return cmp;
		}

		// If the id does not have a separator (':') we inject the parent form component id.
		String clientId = id;
		// Only an unqualified id is retried with the enclosing form's id prepended. For example,
		// "name" inside form "f" becomes "f:name". The separator is fixed to ':'.
		if (id.indexOf(':') == -1) {
			String parentId = findEnclosingFormId(context, component);
			if (parentId != null) {
				clientId = new StringBuilder(parentId).append(':').append(id).toString();
			}
		}

		cmp = findComponentById(context, component, clientId);
		return cmp;
	}

	private static UIComponent findComponentById(FacesContext context, UIComponent component, String id) {
		// The search runs relative to the component's naming container first, then falls back to
		// the view root.
		UIComponent cmp = component.findComponent(id);
		if (cmp == null) {
			cmp = context.getViewRoot().findComponent(id);
		}
		return cmp;
	}

	/**
	 * 
	 * Utility method that finds and returns the component specified by the <b>forComponent</b> parameter.
	 * 
	 * @param context
	 *          the FacesContext
	 * @param forComponent
	 *          the id of the <code>UIComponent</code> to return, expression not allowed yet
	 * @param component
	 *          the UIComponent from whom the search begins
	 * @return the UIComponent instance with an id matching <b>forComponent</b>
	 */
	public static UIComponent getForComponent(FacesContext context, String forComponent, UIComponent component) {
		// A null or empty id returns null immediately, without searching or logging.
		if (null == forComponent || 0 == forComponent.length()) {
			return null;
		}

		UIComponent result = null;
		UIComponent currentParent = component;

		try {
			// Each ancestor is tried in turn, so the id resolves within the nearest naming context
			// that contains it.
			while (null != currentParent) {
				result = currentParent.findComponent(forComponent);
				if (result != null) {
					break;
				}
				currentParent = currentParent.getParent();
			}
			// try a little harder to find the component
			if (result == null) {
				// As a last resort, the whole view is searched depth-first and the first match is
				// returned.
				result = findUIComponentBelow(context.getViewRoot(), forComponent);
			}
		} catch (Exception e) {
		}

		if (result == null) {
			if (LOG.isDebugEnabled())
				LOG.warn("Unable to find component with ID " + forComponent + "in view.");
		}

		return result;
	}

	private static UIComponent findUIComponentBelow(UIComponent startPoint, String forComponent) {
		UIComponent retComp = null;
		if (startPoint.getChildCount() > 0) {
			List<UIComponent> children = startPoint.getChildren();
			int size = children.size();
			UIComponent comp;
			for (int i = 0; i < size; i++) {
				comp = children.get(i); // validated by size
				// Only naming containers are asked directly, since findComponent resolves ids
				// within a container's naming scope.
				if (comp instanceof NamingContainer) {
					try {
						retComp = comp.findComponent(forComponent);
					} catch (IllegalArgumentException iae) {
						// naming containers may not contain ':' so this exception may be thrown
						continue;
					}
				}
				// Non-containers, and containers without a match, are searched recursively.
				// Children are searched in order, and the first hit stops the search.
				if (null == retComp && comp.getChildCount() > 0) {
					retComp = findUIComponentBelow(comp, forComponent);
				}
				if (null != retComp) {
					break;
				}
			}
		}
		return retComp;
	}

	/**
	 * Checks if a component has an id set and if not creates a unique id and sets it on the component
	 * 
	 * @param ctx
	 * @param component
	 * @return
	 */
	public static String ensureComponentHasId(FacesContext ctx, UIComponent component) {
		String id = component.getId();
		if (id == null) {
			// The id is generated by the view root so that it is unique within the current view.
			// An id that is already set is never replaced.
			id = ctx.getViewRoot().createUniqueId();
			component.setId(id);
		}
		return id;
	}

	/**
	 * Sets the attribute through its value expression if writable, otherwise as plain component attribute
	 * 
	 * @param context
	 * @param component
	 * @param attributeName
	 * @param newValue
	 */
	@SuppressWarnings("unchecked")
	public static void setAttribute(FacesContext context, UIComponent component, String attributeName, Object newValue) {

		ValueExpression ve = component.getValueExpression(attributeName);
		ELContext elContext = context.getELContext();

		// The new value is written through the value expression only when one exists and is
		// writable. Otherwise it is stored as a component attribute, so a read-only binding is
		// shadowed rather than changed.
		if (ve == null || ve.isReadOnly(elContext)) {
			// value expression does not exist or cannot be used because it turns out to
			// be readonly
			Map attrs = component.getAttributes();
			attrs.put(attributeName, newValue);
		} else {
			ve.setValue(elContext, newValue);
		}
		return;
	}

	/**
	 * Adds a param to a HTML link
	 * 
	 * @param link
	 * @param application
	 * @param key
	 * @param value
	 */
	public static void addParamToLink(HtmlCommandLink link, Application application, String key, String value) {
		// A UIParameter child of a command link is sent as a request parameter when the link is
		// activated.
		UIParameter param = (UIParameter) application.createComponent(UIParameter.COMPONENT_TYPE);
		param.setName(key);
		param.setValue(value);
		link.getChildren().add(param); // add the parameter as child of the link
	}
}
