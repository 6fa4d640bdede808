package com.md.mdcms;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.htmlunit.BrowserVersion;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Before;

/**
 * Runs the program as it is joined: the host stand-in of stubs/ and the webapp in an embedded Jetty, once per
 * test run, and a headless browser per test.
 */
public abstract class WebTestBase {

	protected static String baseUrl;
	protected WebClient browser;

	static {
		try {
			// a free port of its own, so that a running program's stand-in is left alone
			String port;
			// Binding port 0 yields a free port; the socket is closed again so the host stub can
			// bind it.
			try (ServerSocket free = new ServerSocket(0)) {
				port = String.valueOf(free.getLocalPort());
			}
			// The program reads this property to reach the host stub; ListBeansTest changes it for
			// a while.
			System.setProperty("mdcms.port", port);
			// trust the self-signed key the stand-in creates before it opens its port
			System.setProperty("javax.net.ssl.trustStore", new File("stubs/host-stub.p12").getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStorePassword", "hoststub");
			File attachments = new File("target/attachments");
			attachments.mkdirs();
			// The stub runs in its own JVM as a source-file program, with the attachment directory
			// the tests check.
			Process host = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-Dmdcms.attdir=" + attachments.getAbsolutePath(), "stubs/HostStub.java", port).inheritIO().start();
			// The static block runs once per JVM and nothing else stops the stub, so it is
			// destroyed at JVM exit.
			Runtime.getRuntime().addShutdownHook(new Thread(host::destroy));
			// Without this wait the first sign-on could reach a port not yet open.
			waitForPort(host, Integer.parseInt(port));
			// Port 0 lets Jetty pick one; the real port is read after start.
			Server server = new Server(0);
			WebAppContext webapp = new WebAppContext();
			webapp.setContextPath("/");
			// the test pages of src/test/webapp beside the program's
			webapp.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "src/test/webapp" }));
			// Classes come from the test classpath first, so the webapp uses the same loaded
			// classes as the tests.
			webapp.setParentLoaderPriority(true);
			server.setHandler(webapp);
			server.start();
			baseUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void waitForPort(Process host, int port) throws InterruptedException {
		// Up to 300 tries 100 ms apart, about 30 seconds, ending early if the stub process exits.
		for (int i = 0; i < 300 && host.isAlive(); i++) {
			try (Socket socket = new Socket("localhost", port)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("host stand-in did not start");
	}

	@Before
	public void openBrowser() {
		browser = new WebClient(BrowserVersion.FIREFOX);
		browser.getOptions().setCssEnabled(false);
		// Script errors on the pages are ignored, so only the asserted content decides a test.
		browser.getOptions().setThrowExceptionOnScriptError(false);
	}

	@After
	public void closeBrowser() {
		browser.close();
	}

	/**
	 * Signs on on the login page.
	 * 
	 * @return the page the host answers with
	 */
	protected HtmlPage signOn(String user, String password) throws Exception {
		// The root URL serves the login page.
		HtmlPage login = browser.getPage(baseUrl);
		HtmlForm form = login.getFormByName("login");
		form.getInputByName("login:user").setValue(user);
		form.getInputByName("login:password").setValue(password);
		return form.getInputByName("login:signon").click();
	}

	protected static HtmlForm form(HtmlPage page) {
		return page.getFormByName("md");
	}
}
