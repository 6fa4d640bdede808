/*
 * Wraps a view handler so that a view which cannot be restored is replaced by the view-expired
 * page instead of leaving no view root.
 */
package com.md.mdcms.base;

import javax.faces.application.ViewHandler;
import javax.faces.application.ViewHandlerWrapper;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomViewHandler extends ViewHandlerWrapper {

    private static Logger LOG = LogManager.getLogger(CustomViewHandler.class);
    private ViewHandler viewHandler;

    public CustomViewHandler(ViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }

    @Override
    public UIViewRoot restoreView(FacesContext facesContext, String viewId) {
        LOG.info("restoreView: " + viewId);

        UIViewRoot root = super.restoreView(facesContext, viewId);

        // When the wrapped handler returns no root, renderResponse skips the remaining phases so
        // the fallback page is rendered directly.
        if (root == null) {
            root = createView(facesContext, "/pages/viewExpired.xhtml");
            facesContext.renderResponse();
        }
        return root;
    }

    @Override
    public ViewHandler getWrapped() {
        // super.restoreView and createView delegate to this handler, the one passed to the
        // constructor.
        return viewHandler;
    }
}
