package com.md.mdcms.exception;

import javax.faces.application.FacesMessage;

/**
 * A message of the host or of the application, shown at the component with the given client id (or globally
 * when the id is empty). The severity is the host's ("00" to "99") or the name of a FacesMessage severity.
 */
public class MiddlewareException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String id;
	private final String as400severity;

	public MiddlewareException(String id, String severity, String message) {
		super(message);
		this.id = id;
		this.as400severity = severity;
	}

	public String getId() {
		return id == null || id.length() == 0 ? null : id;
	}

	public String getAs400severity() {
		return as400severity;
	}

	/**
	 * @return the FacesMessage severity: host severities below 20 are INFO, below 30 WARN, below 40 ERROR, others
	 *         FATAL
	 */
	public FacesMessage.Severity getFacesSeverity() {
		String severity = as400severity == null ? "" : as400severity.trim();
		for (Object facesSeverity : FacesMessage.VALUES) {
			if (severity.startsWith(facesSeverity.toString().split(" ")[0])) {
				return (FacesMessage.Severity) facesSeverity;
			}
		}
		try {
			int level = Integer.parseInt(severity);
			return level < 20 ? FacesMessage.SEVERITY_INFO : level < 30 ? FacesMessage.SEVERITY_WARN
					: level < 40 ? FacesMessage.SEVERITY_ERROR : FacesMessage.SEVERITY_FATAL;
		} catch (NumberFormatException e) {
			return FacesMessage.SEVERITY_ERROR;
		}
	}

	public FacesMessage asFacesMessage() {
		return new FacesMessage(getFacesSeverity(), getMessage(), getMessage());
	}
}
