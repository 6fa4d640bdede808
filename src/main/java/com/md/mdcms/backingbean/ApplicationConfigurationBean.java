/*
 * Reads the mdcms.properties resource once, at class initialisation, into the one shared instance,
 * and answers each setting through a private lookup that prefers a JVM system property over the
 * file.
 */
package com.md.mdcms.backingbean;

import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The settings of mdcms.properties on the classpath; a system property mdcms.KEY overrides the key.
 */
public class ApplicationConfigurationBean {

	private static final Logger LOG = LogManager.getLogger(ApplicationConfigurationBean.class);
	private static final ApplicationConfigurationBean instance = new ApplicationConfigurationBean();

	private final Properties properties = new Properties();

	private ApplicationConfigurationBean() {
		try (InputStream in = ApplicationConfigurationBean.class.getResourceAsStream("/mdcms.properties")) {
			// When the resource is absent or cannot be read, the properties stay empty and every
			// setting reads as an empty string.
			if (in != null) {
				properties.load(in);
			}
		} catch (Exception e) {
			LOG.error("mdcms.properties not read", e);
		}
	}

	public static ApplicationConfigurationBean getInstance() {
		return instance;
	}

	private String get(String key) {
		return System.getProperty("mdcms." + key, properties.getProperty(key, "")).trim();
	}

	public String getHost() {
		return get("host");
	}

	public int getPort() {
		// Throws NumberFormatException when the port is unset, because the lookup then yields an
		// empty string.
		return Integer.parseInt(get("port"));
	}

	public String getHostAttachments() {
		return get("hostAttachments");
	}

	public String getIref() {
		return get("iref");
	}

	public String getIreflink() {
		return get("ireflink");
	}
}
