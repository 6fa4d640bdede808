/*
 * Checks a JSF input value as an unsigned decimal. After trimming, only digits and a single dot
 * may appear, and the digits before the dot may not outnumber the count in the component's "alt"
 * attribute. No leading sign is stripped, so "+" or "-" fails as an invalid character. Each
 * failure records a MiddlewareException with code "30" on the user bean, adds its faces message
 * under the client id and throws a ValidatorException.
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

public class DecimalValidator implements Validator {
	protected static final Logger	LOG		= LogManager.getLogger(DecimalValidator.class);
	
	private static final Character	_DOT	= '.'; // The decimal point
	
	/**
	 * validate decimal
	 */
	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		if (compValue != null) {
			String decimal = compValue.toString().trim();
			String fieldLabel = (String) comp.getAttributes().get("label");
			// "alt" must hold an integer string; otherwise parseInt throws NumberFormatException
			// before any check runs.
			int allowedPrefixSize = Integer.parseInt((String) comp.getAttributes().get("alt"));
			boolean hasDot = false;
			char[] chars = decimal.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (Character.isDigit(chars[i])) {
					// ok
				} else {
					// A lone "." fails here, while a dot inside longer input only sets hasDot.
					if (chars[i] == _DOT && chars.length > 1) { // a point alone is no number
						hasDot = true;
					} else {
						MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "invalid character: " + chars[i]
								+ " in field with label: " + fieldLabel + " and content: " + compValue);
						ApplicationHelper.getUserBean().addException(exc);
						context.addMessage(comp.getClientId(context), exc.asFacesMessage());
						throw new ValidatorException(exc.asFacesMessage());
					}
				}
			}
			// Extra dots pass the loop above, so input such as "1.2.3" is rejected here.
			if (StringUtils.countMatches(decimal, ".") > 1) {
				MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Decimal contains more then one '.'. Use only one '.' "
						+ " in field with label: " + fieldLabel + " and content: " + compValue);
				ApplicationHelper.getUserBean().addException(exc);
				context.addMessage(comp.getClientId(context), exc.asFacesMessage());
				throw new ValidatorException(exc.asFacesMessage());
			}
			int prefixSize = 0;
			int maxlength = (Integer) comp.getAttributes().get("maxlength");
			if (!hasDot) { // make maxlength of integer - 1 for decimal point.
				maxlength = maxlength - 1;
				prefixSize = decimal.length();
			} else {
				// The dot becomes ';' because split takes a regex, in which '.' would match every
				// char. "12.345" splits to "12" and "345", giving prefixSize 2.
				String nts = decimal.replace(".", ";");
				String[] amountSizeInfo = nts.split(";");
				prefixSize = amountSizeInfo[0].length(); // only prefix size is needed
			}
			
			// With alt "2", "12.345" passes whatever its fraction length is, while "123" fails
			// with prefixSize 3.
			if (prefixSize > allowedPrefixSize) {
				MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Decimal is too large. Allowed: " + allowedPrefixSize
						+ ". Actual length is: " + prefixSize + " in field with label: " + fieldLabel + " and content: " + compValue);
				ApplicationHelper.getUserBean().addException(exc);
				context.addMessage(comp.getClientId(context), exc.asFacesMessage());
				throw new ValidatorException(exc.asFacesMessage());
			}
		}
	}
}
