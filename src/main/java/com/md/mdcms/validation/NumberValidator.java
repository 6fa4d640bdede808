/*
 * Checks a JSF input value as a whole number with an optional leading sign. After the sign, only
 * digits may remain, and there may be no more of them than the component's "maxlength" minus one.
 * Each failure records a MiddlewareException with code "30" on the user bean, adds its faces
 * message under the client id and throws a ValidatorException. Null passes.
 */
package com.md.mdcms.validation;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.exception.MiddlewareException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NumberValidator implements Validator {
	protected static final Logger	LOG	= LogManager.getLogger(NumberValidator.class);
	
	/**
	 * validate number
	 */
	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		if (compValue != null) {
			String number = compValue.toString().trim();
			// Only one leading sign is stripped, so "+-1" still fails on '-' below.
			if (number.startsWith("+") || number.startsWith("-")) {
				number = number.substring(1);
			}
			String fieldLabel = (String) comp.getAttributes().get("label");
			char[] chars = number.toCharArray();
			// Every non-digit char fails here, including '.', so "1.5" is reported as an invalid
			// character.
			for (int i = 0; i < chars.length; i++) {
				if (Character.isDigit(chars[i])) {
					// ok
				} else {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "invalid character: " + chars[i]
							+ " in field with label: " + fieldLabel + " and content: " + compValue);
					ApplicationHelper.getUserBean().addException(exc);
					context.addMessage(comp.getClientId(context), exc.asFacesMessage());
					throw new ValidatorException(exc.asFacesMessage());
				}
			}
			if (StringUtils.countMatches(number, ".") > 1) {
				MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Number contains more then one '.'. Use only one '.' "
						+ " in field with label: " + fieldLabel + " and content: " + compValue);
				ApplicationHelper.getUserBean().addException(exc);
				context.addMessage(comp.getClientId(context), exc.asFacesMessage());
				throw new ValidatorException(exc.asFacesMessage());
			}
			// "maxlength" must be set as an Integer, or the cast and unboxing throw.
			int maxlength = (Integer) comp.getAttributes().get("maxlength");
			// One place is reserved for the sign whether or not one was typed. With maxlength 6,
			// "-12345" and "12345" pass, while "123456" fails with length 6 against an allowed 5.
			maxlength = maxlength - 1; // remove sign from length
			if (number.length() > maxlength) {
				MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Number is too large. Allowed: " + maxlength
						+ ". Actual length is: " + number.length() + " in field with label: " + fieldLabel + " and content: " + compValue);
				ApplicationHelper.getUserBean().addException(exc);
				context.addMessage(comp.getClientId(context), exc.asFacesMessage());
				throw new ValidatorException(exc.asFacesMessage());
			}
		}
	}
}
