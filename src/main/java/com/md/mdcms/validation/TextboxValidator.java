/*
 * Fails a text field whose trimmed length exceeds its Integer "maxlength" attribute, stating how
 * many chars are over the limit. The exception is recorded on the user bean, added as a faces
 * message and thrown. Null passes.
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
 * Checks that the text in a textbox does not exceed its maxlength.
 */
public class TextboxValidator implements Validator {
	protected static final Logger	LOG	= LogManager.getLogger(TextboxValidator.class);
	
	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		if (compValue != null) {
			// Because of the trim, leading and trailing spaces do not count against the limit.
			String text = compValue.toString().trim();
			String fieldLabel = (String) comp.getAttributes().get("title");
			// "maxlength" must be present as an Integer, or the cast and unboxing throw.
			int maxlength = (Integer) comp.getAttributes().get("maxlength");
			
			// For example, maxlength 10 and 13 chars gives 3 and fails. A result of zero or below
			// means the text fits.
			int tooManyChar = text.length() - maxlength;
			if (tooManyChar > 0) {
				MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", tooManyChar + " characters too many entered in field: "
						+ fieldLabel + ". Only " + maxlength + " characters are allowed. Please correct.");
				ApplicationHelper.getUserBean().addException(exc);
				context.addMessage(comp.getClientId(context), exc.asFacesMessage());
				throw new ValidatorException(exc.asFacesMessage());
			}
		}
	}
}
