package com.md.mdcms.util;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.application.Application;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper that provides some methods used within this component/tag framework.
 */
public class JsfSupporter {
    // Log
    private static final Logger LOG = LogManager.getLogger(JsfSupporter.class);
    
    public static final String DISABLED_ATTR = "disabled";
    
    private static Boolean developmentMode = null;

    /**
     * This method looks up the named variable within the JSF context.
     *
     * @param beanName
     *          the name of the managed bean to look for.
     * @return
     *          the instance of the managed bean, if found, or {@code null} otherwise.
     * @exception IllegalArgumentException
     *          for invalid beanName (such as {@code null} or zero length)
     */
    public static Object findManagedBean(String beanName){
        Object result = null;
    
        // Lookups of "userBean" are never logged, neither the name requested nor the returned
        // instance.
        if (LOG.isDebugEnabled() && beanName != null && !beanName.contentEquals("userBean")) {
            LOG.debug("looking for " + beanName);
        }
        
        if (beanName != null && beanName.length() != 0) {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            ELResolver elResolver = facesContext.getApplication().getELResolver();
            ELContext elContext = facesContext.getELContext();
            // A null base makes beanName a top-level EL identifier, so the whole resolver chain
            // may find it in any scope; returns null when nothing resolves it.
            result = elResolver.getValue(elContext, null, beanName);
            
            if (LOG.isDebugEnabled() && !beanName.contentEquals("userBean")) {
                LOG.debug("  returning " + result);
            }

        } else {
            // A blank but non-empty name such as " " passes the check above; only null and "" are
            // rejected.
            throw new IllegalArgumentException(
                    "beanName must not be null or zero-length (" + beanName + ").");
        }
    
        return (result);
    }

    public static Object findViewScopedBean(String beanName){
    	FacesContext facesContext = FacesContext.getCurrentInstance();
    	UIViewRoot root = facesContext.getViewRoot();
    	Map<String,Object> viewMap = root.getViewMap();
    	return viewMap.get(beanName);
    }

    public static Object findSessionScopedBean(String beanName){
    	FacesContext facesContext = FacesContext.getCurrentInstance();
    	ExternalContext extContext = facesContext.getExternalContext();
    	Map<String,Object> sessionMap = extContext.getSessionMap();
    	return sessionMap.get(beanName);
    }

    /**
     * This method deletes the named variable from the first JSF context it is found in
     * (request, view, session, application).
     *
     * @param beanName
     *          the simple name of the managed bean to look for (NO EL).
     * @exception IllegalArgumentException
     *          for invalid beanName (such as {@code null} or zero length)
     */
    public static void deleteManagedBean(String beanName) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("looking for " + beanName);
        }
        
        if (beanName != null && beanName.length() != 0) {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            ExternalContext extContext = facesContext.getExternalContext();
            
            // Scopes are tried in order request, view, session, application, and the method stops
            // at the first removal, so a bean of the same name in a later scope stays.
            if ( extContext.getRequestMap().remove(beanName) != null ) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing bean " + beanName + " from request context");
                }
                
            } else if ( facesContext.getViewRoot().getViewMap().remove(beanName) != null ) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing bean " + beanName + " from view context");
                }
                
            } else if ( extContext.getSessionMap().remove(beanName) != null ) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing bean " + beanName + " from session context");
                }
                
            } else if ( extContext.getApplicationMap().remove(beanName) != null ) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing bean " + beanName + " from application context");
                }
                
                
            } else {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("bean " + beanName + " not found");
                }
            }
            
        } else {
            throw new IllegalArgumentException(
                    "beanName must not be null or zero-length (" + beanName + ").");
        }
    
    }

    /**
     * This method deletes the named managed bean from all scopes but ViewScope as is located within the JSF context.
     *
     * @param beanName
     *          the simple name of the managed bean to look for (NO EL).
     * @exception IllegalArgumentException
     *          for invalid beanName (such as {@code null} or zero length)
     */
    public static void deleteManagedBeanAllScopes(String beanName) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("looking for " + beanName);
        }
        
        if (beanName != null && beanName.length() != 0) {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            ExternalContext extContext = facesContext.getExternalContext();
            
            // Unlike deleteManagedBean, every scope is cleared rather than only the first hit, and
            // the view map is never touched.
            if ( extContext.getRequestMap().remove(beanName) != null ) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing bean " + beanName + " from request context");
                }
            }
            
            if ( extContext.getSessionMap().remove(beanName) != null ) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing bean " + beanName + " from session context");
                }
            }
            
            if ( extContext.getApplicationMap().remove(beanName) != null ) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("removing bean " + beanName + " from application context");
                }
            }
        } else {
            throw new IllegalArgumentException(
                    "beanName must not be null or zero-length (" + beanName + ").");
        }
    
    }

    /**
     * This method inserts an instance of a managed bean into the appropriate JSF context.
     *
     * @param beanName
     *          the simple name (NO EL) of the managed bean to insert.
     * @param beanInstance
     *          the instance of the managed bean to insert.
     * @exception IllegalArgumentException
     *          for invalid beanName (such as {@code null} or zero length)
     */
    public static void setManagedBean(String beanName, Object beanInstance) {
        if (LOG.isDebugEnabled()) {
            LOG.debug("inserting " + beanName + " = " + beanInstance);
        }
        
        if (beanName != null && beanName.length() != 0) {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            ELResolver elResolver = facesContext.getApplication().getELResolver();
            ELContext elContext = facesContext.getELContext();
    
            // Null base sets a top-level identifier; the scope the instance lands in is decided by
            // the EL resolver chain, not here.
            elResolver.setValue(elContext, null, beanName, beanInstance);
            
        } else {
            throw new IllegalArgumentException(
                    "beanName must not be null or zero-length (" + beanName + ").");
        }
    }

    /**
     * This method clears the current JSF UIViewRoot of all UIComponents.
     */
    public static void invalidateView() {
        // Only the root's children are removed; facets of the root and the root itself remain.
        FacesContext.getCurrentInstance().getViewRoot().getChildren().clear();
    }

    /**
     * Returns the jsf view's locale.  Falls back to a default locale if the root does not exist.
     *
     * @return
     *      The <code>Locale</code> for this jsf view
     */
    public static Locale getViewLocale() {
        Locale locale = null;
        FacesContext facesContext = FacesContext.getCurrentInstance();
        
        try {
            // Catches the NPE when there is no FacesContext or no view root, so outside a rendered
            // view this always yields en_US.
            locale = facesContext.getViewRoot().getLocale();
            
        } catch (NullPointerException e) {
            // no view available, so give it a default
            locale = new Locale("en", "US");
        }
        
        return locale;
    }

    /**
     * Gets the Locale associated with the locale string passed as a parameter.
     * Standard matching patterns are:
     * - en
     * - en_US
     * - en_US_variant
     * @param locale
     *      The locale to resolve
     * @return
     *      the resolved <code>Locale</code>
     */
    public static Locale getLocale(String locale) {
        Locale result = null;
        
        // A null or whitespace-only string falls back to the view locale.
        if (locale != null && locale.trim().length() > 0) {
            // StringTokenizer skips empty tokens, so "en__US" yields two tokens, and a non-blank
            // string made only of underscores, such as "__", yields zero.
            StringTokenizer st = new StringTokenizer(locale,"_");
            switch (st.countTokens()) {
                case 0:
                    result = getViewLocale();
                    break;
                case 1:
                    result = new Locale(st.nextToken());
                    break;
                case 2:
                    result = new Locale(st.nextToken(),st.nextToken());
                    break;
                default:
                {
                    // Tokens are not trimmed; for "en_US_POSIX_x", language is "en", country "US"
                    // and variant "POSIX_x", the extra tokens rejoined with "_".
                    String language = st.nextToken();
                    String country = st.nextToken();
                    StringBuilder variant = new StringBuilder(st.nextToken());
                    while (st.hasMoreTokens()) {
                        variant.append("_").append(st.nextToken());
                    }
                    result =  new Locale(language,country,variant.toString());
                    break;
                }
            
            }
        } else {
            result = getViewLocale();
        }
        
        return result;
    }

    /**
     * This method retrieves a ResourceBundle using the current FacesContext.
     * 
     * @param bundleName
     *          the name of the ResourceBundle.
     * @return
     *          the instance of the ResourceBundle.
     */
    public static ResourceBundle getResourceBundle(String bundleName) {
        FacesContext fctx = FacesContext.getCurrentInstance();

        return getResourceBundle(fctx, bundleName);
    }

    /**
     * This method retrieves a ResourceBundle.
     * This method first attempts to load the bundle from the <em>application</em> resource bundle.
     * If it fails, it delegates to the system {@link ResourceBundle#getBundle} method.
     * 
     * @param fctx
     *          the FacesContext of the current request.
     * @param bundleName
     *          the name of the ResourceBundle.
     * @return
     *          the instance of the ResourceBundle.
     * @exception IllegalStateException
     *          if no FacesContext is given
     */
    public static ResourceBundle getResourceBundle(FacesContext fctx, String bundleName) {
        // Thrown when there is no JSF request, which is what the one-argument overload passes
        // outside a faces request.
        if (fctx == null) {
            throw new IllegalStateException("Missing JSF environment");
        }
        
        // first the application
        ResourceBundle bundle = fctx.getApplication().getResourceBundle(fctx, bundleName);
        
        // then the system
        if (bundle == null) {
            // Reached only when the application has no bundle under that name; getBundle throws
            // MissingResourceException rather than returning null, and a view root is required for
            // the locale.
            bundle = ResourceBundle.getBundle(bundleName, 
                    fctx.getViewRoot().getLocale(),
                    Thread.currentThread().getContextClassLoader());
        }
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Bundle for name '" + bundleName + "' returns '" + bundle + "'.");
        }

        return bundle;
    }

    /**
     * This method determines if a developer mode is enabled.
     * 
     * @return
     *          true if developer mode is enabled, false otherwise.
     */
    public static boolean isDevelopmentMode() {
        // Read once and kept in a static field, so later changes to the init parameter are not
        // seen; a missing parameter parses as false, and only "true" in any case gives true.
        if (developmentMode == null) {
            ExternalContext ectx = FacesContext.getCurrentInstance().getExternalContext();
            String devParam = ectx.getInitParameter("facelets.DEVELOPMENT");
            developmentMode = Boolean.parseBoolean(devParam);
        }
        
        return developmentMode;
    }

    /**
     * This method finds a <code>Converter</code> for a given <code>Class</code>.
     * 
     * @param converterClass
     *          the <code>Class</code> to get a <code>Converter</code> for.
     * @param context
     *          the <code>FacesContext</code> of the current request.
     * @return
     *          the {@code Converter} instance for the given class, if found, or {@code null} otherwise.
     */
    public static Converter getConverterForClass(Class converterClass, FacesContext context) {
        // A null class, a null context or any exception from createConverter all give null, so
        // callers never see an exception from here.
        if (converterClass == null) {
            return null;
        }
    
        try {
            Application application = context.getApplication();
            return application.createConverter(converterClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This method returns whether a JSF component is either disabled or readonly.
     * 
     * @param component
     *          the {@code UIComponent} to process.
     * @return
     *          true if the components is either disabled or readonly, false otherwise.
     */
    public static boolean componentIsDisabledOrReadonly(UIComponent component) {
        // A missing attribute becomes the string "null", which is false; only a Boolean true or
        // the text "true" in any case counts, so "yes" is false.
        if (   Boolean.valueOf(String.valueOf(component.getAttributes().get(DISABLED_ATTR)))
            || Boolean.valueOf(String.valueOf(component.getAttributes().get("readonly")))) {

            return true;
        }
        else
            return false;
    }

    
    /**
     * Checks whether the given string is {@code null} or contains only whitespace.
     *
     * @param str
     *          the string to check.
     * @return
     *          true if the string is {@code null} or blank, false otherwise.
     */
    public static final boolean isEmpty(String str) {
        // trim removes every character up to U+0020, so tabs and newlines alone also count as
        // empty.
        return (str == null || str.trim().length() == 0);
    }

    /**
     * This method returns the parent component of a JSF component of the given type.
     * 
     * @param component
     *          the {@code UIComponent} to search upwards.
     * @param type
     *          the {@code Class} of the parent to find.
     * @return
     *          the instance of the parent {@code UIComponent} of the given type, if found, or {@code null} otherwise.
     */
    public static <T> T getParentOfType(UIComponent component, Class<? extends T> type) {
        // The search starts at the component itself, so a component of the requested type is
        // returned before any parent is examined.
        if (component == null) {
            return null;
        }
        
        if (type.isAssignableFrom(component.getClass())) {
            // Unchecked cast; the assignability check above guards it only against the type given,
            // not against T.
            return (T)component;
            
        } else {
            return getParentOfType(component.getParent(), type);
        }
    }
    
    /**
     * Recursively reset the values in all input components.
     * 
     * @param cmp
     *          The UIComponent to process.  Processing is recursive.
     * @param setLocalValueSet
     *          Boolean determining whether the setLocalValueSet or not.
     */
    public static void resetComponentValue(UIComponent cmp, boolean setLocalValueSet) {
        // cmp must not be null; facets and children are visited recursively, so the whole subtree
        // below cmp is reset.
        if (cmp instanceof EditableValueHolder) {
            EditableValueHolder valueHolder = (EditableValueHolder) cmp;
            
            resetValue(valueHolder, setLocalValueSet);
        }
        
        //recursively do the same to any available facet or child.
        Iterator<UIComponent> it = cmp.getFacetsAndChildren();
        while (it.hasNext()) {
            UIComponent child = it.next();
            resetComponentValue(child, setLocalValueSet);
        }
    }
    
    /**
     * Since EditableValueHolder does not have a reset, let's simulate by setting
     * to null
     * @param valueHolder
     */
    public static void resetValue(EditableValueHolder valueHolder, boolean setLocalValueSet) {
        // Model value and submitted value are both cleared and the validity flag restored, so any
        // earlier conversion or validation failure is discarded.
        valueHolder.setValue(null);
        valueHolder.setSubmittedValue(null);
        valueHolder.setValid(true);
        // With true the null is flagged as a locally set value; with false the component reports
        // no local value.
        if (setLocalValueSet) {
            valueHolder.setLocalValueSet(true);
            
        } else {
            valueHolder.setLocalValueSet(false);
        }
    }
}
