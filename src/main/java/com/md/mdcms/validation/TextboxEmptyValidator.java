/*
 * Rejects a text field whose value is empty after trimming, naming the field by its "title"
 * attribute in the message. The exception is recorded on the user bean, added as a faces message
 * under the client id and thrown as a ValidatorException. Null passes unchecked.
 */
package com.md.mdcms.validation;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.exception.MiddlewareException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Is textbox not empty?
 * Checks if a text is given.
 */
public class TextboxEmptyValidator implements Validator {
	protected static final Logger	LOG	= LogManager.getLogger(TextboxEmptyValidator.class);
	
	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		if (compValue != null) {
			String text = compValue.toString().trim();
			// A value made only of spaces also fails because of the trim.
			if (text.equals("")) {
				// The title is read only on failure and is used solely to build the message text.
				String fieldLabel = (String) comp.getAttributes().get("title");
				MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Comment for " + fieldLabel + " is required. Please correct.");
				ApplicationHelper.getUserBean().addException(exc);
				context.addMessage(comp.getClientId(context), exc.asFacesMessage());
				throw new ValidatorException(exc.asFacesMessage());
			}
		}
	}
}
