/*
 * Intercepts the JSF lifecycle to catch expired sessions and to show queued middleware errors as
 * page messages. Before view restoration it treats a request with parameters on a missing or
 * brand-new session as a timed-out postback, renders the timeout page itself, ends the response
 * and logs the user off. Before rendering it turns the user bean's exceptions into FacesMessages
 * and then clears them.
 */
package com.md.mdcms.base;

import com.md.mdcms.exception.MiddlewareException;

import java.util.Vector;

import javax.faces.FacesException;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ApplicationPhaseListener implements PhaseListener {

	private static final long serialVersionUID = 1L;
	private static final Logger log = LogManager.getLogger(ApplicationPhaseListener.class);
	private final static String PHASE_PARAMETER = "com.md.mdcms.base.ApplicationPhaseListener";
	private static String phase = null;

	public ApplicationPhaseListener() {
		super();
	}

	@Override
	public void afterPhase(PhaseEvent event) {
	}

	@Override
	public void beforePhase(PhaseEvent event) {
		final FacesContext context = event.getFacesContext();
		final ExternalContext ext = context.getExternalContext();

		// A link parameter of "true" exempts the request from timeout detection.
		if (event.getPhaseId().equals(PhaseId.RESTORE_VIEW)) {
			String link = ext.getRequestParameterMap().get("link");
			if (!"true".equals(link)) {
				final HttpSession session = (HttpSession) ext.getSession(false);
				final boolean newSession = session == null || session.isNew();
				final boolean postback = !ext.getRequestParameterMap().isEmpty();
				// Any request with parameters counts as a postback; for example, a form submitted
				// after the old session expired arrives with fields but a new session, so both
				// flags are true.
				final boolean timedout = postback && newSession;

				if (timedout) {
					log.info("Session timedout");
					final Application app = context.getApplication();
					final ViewHandler viewHandler = app.getViewHandler();
					final UIViewRoot view = viewHandler.createView(context, "/pages/session_timeout.jsf");
					context.setViewRoot(view);
					context.renderResponse();
					try {
						viewHandler.getViewDeclarationLanguage(context, view.getViewId()).buildView(context, view);
						viewHandler.renderView(context, view);
						// Marking the response complete stops the lifecycle, so JSF does not
						// render the requested view over the timeout page already written.
						context.responseComplete();
						log.info("Session timedout -> logoff the user if possible");
						// Logoff runs only after the timeout page is rendered; any failure in
						// rendering or logoff is rethrown as a FacesException.
						ApplicationHelper.getUserBean().logoffFromTimeout();
					} catch (Throwable t) {
						log.fatal("Session timed out! ViewHandler renderView didn't work");
						throw new FacesException("Session timed out", t);
					}
				}
			}
		}

		if (event.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) {
			HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
			String jobNumber = (String) request.getAttribute("jobNumber");
			if (jobNumber == null) {
				jobNumber = request.getParameter("jobNumber");
			}

			java.util.Vector<MiddlewareException> exceptions = ApplicationHelper.getUserBean().getExceptions();
			if (exceptions.size() > 0) {
				for (int i = 0; i < exceptions.size(); i++) {
					String message = exceptions.get(i).getMessage();
					javax.faces.application.FacesMessage.Severity severity = FacesMessage.SEVERITY_INFO;
					// Severity stays INFO unless getAs400severity is set, in which case the
					// exception's own Faces severity is used.
					if (exceptions.get(i).getAs400severity() != null) {
						severity = exceptions.get(i).getFacesSeverity();
					}
					// The exception id is used as the client id, attaching the message to that
					// component.
					context.addMessage(exceptions.get(i).getId(), new FacesMessage(severity, message, message));
				}
				// Clearing after copying keeps the same errors from being added again on a later
				// render.
				ApplicationHelper.getUserBean().removeExceptions();
				return;
			}
		}
	}

	@Override
	public PhaseId getPhaseId() {
		if (phase == null) {
			FacesContext.getCurrentInstance();
			phase = PHASE_PARAMETER;
		}
		// Returning ANY_PHASE makes beforePhase run before every phase, which is why it checks the
		// phase id itself.
		return PhaseId.ANY_PHASE;
	}
}
