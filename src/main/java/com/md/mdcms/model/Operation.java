package com.md.mdcms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A request to the host or its reply: a list of named containers.
 */
@Root(name = "operation", strict = false)
public class Operation implements Serializable {

	private static final long serialVersionUID = 1L;

	@ElementList(inline = true, required = false, entry = "container")
	private List<Container> containers = new ArrayList<Container>();

	public List<Container> getContainers() {
		if (containers == null) {
			containers = new ArrayList<Container>();
		}
		return containers;
	}

	public void add(Container container) {
		getContainers().add(container);
	}

	/**
	 * @return the container of that name, null when absent
	 */
	public Container getContainer(String name) {
		for (Container container : getContainers()) {
			if (name.equals(container.getName())) {
				return container;
			}
		}
		return null;
	}

	/**
	 * Appends text to the value of a field of a container.
	 */
	public void appendToContainerField(String containerName, String fieldName, String text) {
		Container container = getContainer(containerName);
		if (container != null) {
			String value = container.getFieldValue(fieldName);
			container.setContainerFieldValue(fieldName, value == null ? text : value + text);
		}
	}

	private String getGlobal(String name) {
		Container global = getContainer("GLOBAL");
		return global == null ? null : global.getFieldValue(name);
	}

	private void setGlobal(String name, String value) {
		Container global = getContainer("GLOBAL");
		if (global == null) {
			global = new Container("GLOBAL");
			add(global);
		}
		global.setContainerFieldValue(name, value);
	}

	/**
	 * @return the id of the screen the host answers with, e.g. RW0001
	 */
	public String getScreenName() {
		String screen = getGlobal("SCREEN");
		return screen == null ? "" : screen;
	}

	public String getJobNumber() {
		return getGlobal("JOBNUMBER");
	}

	public void setJobNumber(String jobNumber) {
		setGlobal("JOBNUMBER", jobNumber);
	}

	public State getState() {
		State state = new State();
		state.setFunction(getGlobal("FUNCTION"));
		state.setLanguage(getGlobal("LANGID"));
		state.setThreadString(getGlobal("THREAD"));
		state.setScreen(getScreenName());
		return state;
	}
}
