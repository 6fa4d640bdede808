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
 * Checks if the time as string in the format hh...mm...ss is correct.
 * Take care! The separator as defined by user in user central data is required, not '.'.
 * E.g.: '19.30.04' would be correct and allowed if the separator entry in user central is set to '.'.
 * But '19:30:04' would only be correct for the separator ':'.
 */
public class Time6Validator implements Validator, IConstants {
	protected static final Logger	LOG	= LogManager.getLogger(Time6Validator.class);
	
	/**
	 * validate time
	 */
	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		if (compValue != null) {
			String externTime = compValue.toString().trim();
			if (!"".equals(externTime)) {
				LOG.info("Time to validate: " + externTime);
				String timeSep = ApplicationHelper.getUserBean().getMdcmsUser().getTimeSep(); // time separator
				// With a one-character separator, "hh:mm:ss" is 8 long. Nine or more characters
				// cannot reduce to six digits.
				if (externTime.length() >= 9) { // after replace of separator length should be 6 (hhmmss)
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Time invalid: " + externTime);
					ApplicationHelper.getUserBean().addException(exc);
					throw new ValidatorException(exc.asFacesMessage());
				}
				int hh;
				int mm;
				int ss;
				try {
					// Every occurrence of the user's separator is removed, wherever it stands. A
					// null separator makes replace throw, which is reported as "Time invalid".
					String internTime = externTime.replace(timeSep, ""); // time without separator
					char[] chars = internTime.toCharArray();
					for (int i = 0; i < chars.length; i++) {
						if (Character.isDigit(chars[i])) {
							// ok
						} else {
							MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "invalid character: " + chars[i] + " in time field: "
									+ externTime);
							ApplicationHelper.getUserBean().addException(exc);
							throw new ValidatorException(exc.asFacesMessage());
						}
					}
					// This is reported through the generic catch below as "Time invalid".
					if (internTime.length() > 6) { // more digits than hhmmss
						throw new NumberFormatException("Time has more than six digits: " + internTime);
					}
					// Zeros are appended on the right. "0930" becomes 09:30:00, but "930" becomes
					// 93:00:00 and fails the hour check. A value of separators only becomes
					// 00:00:00.
					if (internTime.length() < 6) { // fill missing digits with 0
						int missingDigits = 6 - internTime.length();
						for (int i = 0; i < missingDigits; i++) {
							internTime += "0";
						}
					}
					hh = Integer.parseInt(internTime.substring(0, 2));
					mm = Integer.parseInt(internTime.substring(2, 4));
					ss = Integer.parseInt(internTime.substring(4, 6));
				} catch (ValidatorException e) {
					throw e; // invalid character, already added to the user bean
				} catch (Exception e) {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Time invalid: " + externTime);
					ApplicationHelper.getUserBean().addException(exc);
					throw new ValidatorException(exc.asFacesMessage());
				}
				if (hh > 23) {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "invalid hours: " + hh + " to high: " + externTime);
					ApplicationHelper.getUserBean().addException(exc);
					throw new ValidatorException(exc.asFacesMessage());
				}
				if (mm > 59) {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "invalid minutes: " + mm + " to high: " + externTime);
					ApplicationHelper.getUserBean().addException(exc);
					throw new ValidatorException(exc.asFacesMessage());
				}
				if (ss > 59) {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "invalid seconds: " + ss + " to high: " + externTime);
					ApplicationHelper.getUserBean().addException(exc);
					throw new ValidatorException(exc.asFacesMessage());
				}
			}
		}
	}
}
