/*
 * Implements both servlet context lifecycle callbacks with empty bodies, so the container's
 * startup and shutdown notifications reach it but change no state.
 */
package com.md.mdcms.util;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SystemPropertiesHelper implements ServletContextListener {
    private Logger LOG = LogManager.getLogger(SystemPropertiesHelper.class);
    private ServletContext context = null;

    /**
     * The container calls this once as the web application starts, before it serves requests.
     */
    @Override
    public void contextInitialized(ServletContextEvent e) {
    }

    @Override
    public void contextDestroyed(ServletContextEvent e) {
    }
}
