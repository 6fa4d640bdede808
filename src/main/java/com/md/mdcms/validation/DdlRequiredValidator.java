/*
 * Rejects a drop-down value that is empty after trimming, but only when the component's "required"
 * attribute is true. The rejection is recorded as a MiddlewareException with code "30" on the user
 * bean, added as a faces message and thrown.
 */
package com.md.mdcms.validation;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.exception.MiddlewareException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Checks if a selection is made in a required drop-down list.
 */
public class DdlRequiredValidator implements Validator, IConstants {
	protected static final Logger	LOG	= LogManager.getLogger(DdlRequiredValidator.class);
	
	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		// A null value skips the check even when the field is required.
		if (compValue != null) {
			String input = compValue.toString().trim();
			// The attribute must be present, because unboxing null would throw
			// NullPointerException.
			boolean required = (Boolean) comp.getAttributes().get("required");
			String fieldLabel = (String) comp.getAttributes().get("label");
			if (required) {
				// A value made only of spaces counts as empty because of the trim above.
				if (input.equals("")) {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Validation error: value for field: '" + fieldLabel
							+ "' is required");
					ApplicationHelper.getUserBean().addException(exc);
					context.addMessage(comp.getClientId(context), exc.asFacesMessage());
					throw new ValidatorException(exc.asFacesMessage());
					
				}
			}
		}
	}
}
