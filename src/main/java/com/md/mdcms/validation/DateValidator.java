/*
 * Checks that a JSF input value, when it is not blank after trimming, is an 8-character yyyymmdd
 * string naming a real calendar day. A wrong length, a non-numeric part or an impossible day each
 * record a MiddlewareException with code "30" on the user bean, add its faces message and throw a
 * ValidatorException. Null and blank input pass.
 */
package com.md.mdcms.validation;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.exception.MiddlewareException;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DateValidator implements Validator, IConstants {
	protected static final Logger	LOG	= LogManager.getLogger(DateValidator.class);
	
	/**
	 * validate date
	 */
	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		if (compValue != null) {
			String externDate = compValue.toString().trim(); // format yyyymmdd
			if (!"".equals(externDate)) {
				LOG.info("Date to validate: " + externDate);
				// Length is checked first so that the fixed substring offsets below cannot run
				// past the end.
				if (externDate.length() != 8) {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Date error for date: " + externDate);
					ApplicationHelper.getUserBean().addException(exc);
					context.addMessage(comp.getClientId(context), exc.asFacesMessage());
					throw new ValidatorException(exc.asFacesMessage());
				}
				// Any exception in this block, whether from parseInt on non-digit parts or from
				// the calendar rejecting a field, is caught below and reported with the same
				// message as a wrong length.
				try {
					String year = externDate.substring(0, 4);
					String month = externDate.substring(4, 6);
					String day = externDate.substring(6, 8);
					Calendar calendar = GregorianCalendar.getInstance();
					// Calendar months are zero-based, hence the minus one. A month of "13", or day
					// "31" in a 30-day month, is kept as given rather than rolled over, and fails
					// once leniency is off.
					calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
					calendar.setLenient(false);
					// reading the fields makes the non-lenient calendar reject invalid dates
					calendar.get(Calendar.YEAR);
					calendar.get(Calendar.MONTH);
					calendar.get(Calendar.DAY_OF_MONTH);
				} catch (Exception e) {
					MiddlewareException exc = new MiddlewareException(comp.getClientId(context), "30", "Date error for date: " + externDate);
					ApplicationHelper.getUserBean().addException(exc);
					context.addMessage(comp.getClientId(context), exc.asFacesMessage());
					throw new ValidatorException(exc.asFacesMessage());
				}
			}
		}
	}
}
