package com.md.mdcms.backingbean;

import com.md.mdcms.bean.MdcmsUser;
import com.md.mdcms.bean.UserBean;
import com.md.mdcms.exception.MiddlewareException;
import com.md.mdcms.model.Container;
import com.md.mdcms.model.Operation;
import com.md.mdcms.model.Row;
import com.md.mdcms.model.State;
import com.md.mdcms.model.XmlResponseObject;
import com.md.mdcms.xml.RequestXml;
import com.md.mdcms.xml.ResponseXml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The signed-on user of the session: sign-on and sign-off at the host, the user's settings and the calls to the
 * host.
 */
@ManagedBean(name = ApplUserBean.BEAN_NAME)
@SessionScoped
public class ApplUserBean extends UserBean {

	private static final Logger LOG = LogManager.getLogger(ApplUserBean.class);
	private static final long serialVersionUID = 1L;

	public static final String BEAN_NAME = "userBean";

	private String user;
	private String password;
	private String jobNumber;
	private String userLanguage = "EN";
	private MdcmsUser mdcmsUser = new MdcmsUser();

	/**
	 * Signs on at the host with user and password.
	 * 
	 * @return the first screen, null when the host refused
	 */
	public String logon() {
		Operation request = new Operation();
		request.add(new State("SIGNON", "", userLanguage, "", "", "0").toGlobalContainer(""));
		Container screen = new Container("SCREEN");
		// A null user is sent as an empty name. Otherwise the name is trimmed and upper-cased
		// first, so " alice " signs on as "ALICE".
		screen.addField("USER", user == null ? "" : user.trim().toUpperCase());
		screen.addField("PASSWORD", password);
		request.add(screen);
		// The password is dropped before the host is called. It does not stay in the session bean,
		// whether the host accepts it or refuses it.
		password = null;
		Operation response = runOperation(request);
		// A reply without a job number means the host refused the sign-on. The host's messages are
		// already recorded as exceptions by runOperation, and none of the user's settings change.
		if (response == null || response.getJobNumber() == null || response.getJobNumber().length() == 0) {
			return null;
		}
		Container global = response.getContainer("GLOBAL");
		jobNumber = response.getJobNumber();
		// From here on the host's values replace the defaults, including the language that was
		// sent with the sign-on.
		userLanguage = global.getFieldValue("LANGID");
		mdcmsUser.setUser(global.getFieldValue("USER"));
		mdcmsUser.setDateFormat(global.getFieldValue("DATEFMT"));
		mdcmsUser.setTimeSep(global.getFieldValue("TIMESEP"));
		// The reply is stored under the job number. The constructor of the next screen manager
		// reads it from there to build the first screen.
		GlobalBackingBeanManager.getInstance().getHelperOperation().put(jobNumber, response);
		return response.getScreenName();
	}

	/**
	 * Ends the host job and the session.
	 * 
	 * @return the login page
	 */
	public String logoff() {
		logoffFromTimeout();
		// FacesContext.getCurrentInstance() is null outside a faces request. In that case the job
		// is still signed off but no session is invalidated.
		FacesContext context = FacesContext.getCurrentInstance();
		if (context != null) {
			context.getExternalContext().invalidateSession();
		}
		return "login";
	}

	/**
	 * Ends the host job of the session, if there is one.
	 */
	public void logoffFromTimeout() {
		// A null job number means the user never signed on or has already signed off, so a
		// repeated call does nothing. The job number is cleared even when the sign-off reply is
		// null.
		if (jobNumber != null) {
			Operation request = new Operation();
			request.add(new State("SIGNOFF", "", userLanguage, "", "", "0").toGlobalContainer(jobNumber));
			runOperation(request);
			GlobalBackingBeanManager.getInstance().getHelperOperation().remove(jobNumber);
			jobNumber = null;
		}
	}

	/**
	 * Sends an operation to the host; its messages become exceptions of this user.
	 * 
	 * @return the reply, null when the host failed
	 */
	public Operation runOperation(Operation request) {
		String reply;
		try {
			// Call type 0 is used here. Before sign-on the job number is null, so the URL carries
			// no job parameter.
			reply = runMiddleware(jobNumber, null, RequestXml.generateXmlRequestString(request), 0)
					.getXmlResponseString();
		} catch (Exception e) {
			// Failures while building or sending the request become the same "EXCEPTION" text the
			// transport returns, so the check below handles both.
			reply = "EXCEPTION: " + e.getMessage();
		}
		if (reply.startsWith("EXCEPTION")) {
			// Each failure is recorded with severity "40" and an empty message id, and null tells
			// the caller to stay on the page.
			addException(new MiddlewareException("", "40", reply));
			return null;
		}
		Operation response = ResponseXml.generateOperation(reply);
		// Every message row becomes an exception, but the reply is still returned to the caller.
		Container messages = response == null ? null : response.getContainer("MESSAGES");
		if (messages != null) {
			for (Row message : messages.getRows()) {
				addException(new MiddlewareException(message.getFieldValue("ID"), message.getFieldValue("SEVERITY"),
						message.getFieldValue("TEXT")));
			}
		}
		return response;
	}

	/**
	 * Posts the request XML over HTTPS to the host named by the settings.
	 * 
	 * @param jobNumber the host job of the user
	 * @param callContext not used by the HTTP transport
	 * @param xmlRequest the request
	 * @param callType the kind of call (7 get box, 8 set box ...)
	 * @return the reply text, "EXCEPTION: ..." when the host could not be reached
	 */
	public XmlResponseObject runMiddleware(String jobNumber, Object callContext, String xmlRequest, int callType)
			throws IOException {
		ApplicationConfigurationBean config = ApplicationConfigurationBean.getInstance();
		try {
			URL url = new URL("https://" + config.getHost() + ":" + config.getPort() + "/?call=" + callType
					+ (jobNumber == null ? "" : "&job=" + URLEncoder.encode(jobNumber, StandardCharsets.UTF_8)));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(xmlRequest.getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				in.transferTo(reply);
			}
			return new XmlResponseObject(reply.toString(StandardCharsets.UTF_8));
		} catch (IOException e) {
			LOG.error("host call failed", e);
			// An IOException does not reach the caller. It comes back as text starting with
			// "EXCEPTION", which runOperation checks for.
			return new XmlResponseObject("EXCEPTION: host " + config.getHost() + " not reachable: " + e.getMessage());
		}
	}

	/**
	 * Clears what the front end keeps of the job's text boxes; the text boxes are read anew from the host.
	 */
	public void clearStoreAll(String jobNumber) {
		// Only the job number is logged here.
		LOG.debug("clearStoreAll " + jobNumber);
	}

	/**
	 * @return the user's date format as the host gives it, e.g. DD.MM.YYYY
	 */
	public String geti5DateFormat() {
		return mdcmsUser.getDateFormat();
	}

	public MdcmsUser getMdcmsUser() {
		return mdcmsUser;
	}

	public String getUserLanguage() {
		return userLanguage;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
