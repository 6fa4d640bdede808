/*
 * A FacesContext that keeps every added message in a public list and answers each other query with
 * null, false or nothing. It lets converter and validator tests run outside a request. input()
 * supplies a component that those tests can pass wherever a UIComponent is expected.
 */
package com.md.mdcms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlInputText;
import javax.faces.context.*;
import javax.faces.render.RenderKit;

/** Context for converter/validator tests; never current, so ApplicationHelper keeps its shared user bean. */
public class TestFacesContext extends FacesContext {

	/**
	 * Each addMessage appends here in call order whatever its client id, and tests read the list
	 * directly.
	 */
	public final List<FacesMessage> messages = new ArrayList<FacesMessage>();

	/** with an id and no renderer getClientId needs nothing of the context */
	public static HtmlInputText input() {
		HtmlInputText input = new HtmlInputText();
		input.setId("f");
		input.setRendererType(null);
		return input;
	}

	public void addMessage(String clientId, FacesMessage message) { messages.add(message); }
	public Iterator<FacesMessage> getMessages() { return messages.iterator(); }
	/**
	 * Only the no-argument getMessages shows the added messages; this lookup by client id returns
	 * null.
	 */
	public Iterator<FacesMessage> getMessages(String clientId) { return null; }
	public Application getApplication() { return null; }
	public Iterator<String> getClientIdsWithMessages() { return null; }
	/**
	 * There is no external context, application, render kit or view root, so code under test may
	 * only use addMessage and getMessages.
	 */
	public ExternalContext getExternalContext() { return null; }
	public FacesMessage.Severity getMaximumSeverity() { return null; }
	public RenderKit getRenderKit() { return null; }
	public boolean getRenderResponse() { return false; }
	public boolean getResponseComplete() { return false; }
	public ResponseStream getResponseStream() { return null; }
	public void setResponseStream(ResponseStream stream) { }
	public ResponseWriter getResponseWriter() { return null; }
	public void setResponseWriter(ResponseWriter writer) { }
	public UIViewRoot getViewRoot() { return null; }
	public void setViewRoot(UIViewRoot root) { }
	public void release() { }
	public void renderResponse() { }
	public void responseComplete() { }
}
