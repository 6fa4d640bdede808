package com.md.mdcms.conversion;

import com.md.mdcms.base.ApplicationHelper;
import com.md.mdcms.base.IConstants;
import com.md.mdcms.util.DateTimeHelper;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *     This class is the <code>Converter</code>, that is used
 *     to convert the date format
 *     from extern to intern format
 *     (from intern to extern automatically).
 *     The extern date format is set by the user.
 */
public class MdDateConverter implements Converter, IConstants {

	// ---------------------------------------------------------------------------------------
	// define the logger for the class
	// ---------------------------------------------------------------------------------------
	protected static final Logger LOG = LogManager.getLogger( MdDateConverter.class );

	// ---------------------------------------------------------------------------------------
	// define constants needed for the class
	// ---------------------------------------------------------------------------------------
	public static final String STRING_ID = "javax.faces.converter.STRING";
	public static final String INTEGER_ID = "java.lang.Integer";

	
	// ---------------------------------------------------------------------------------------
	/**
	 *     this method is converting the extern date format
	 *     to the intern format
	 */
	// ---------------------------------------------------------------------------------------

	@Override
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) {
	
		// throw an exception, if an incorrect param was take over
		if (context == null || component == null) {
			// The JSF Converter contract requires a NullPointerException when the context or the
			// component is null.
			throw new NullPointerException();
		}
		
		// initialize the local var
		if (value == null) {
			// A null submitted value becomes an empty string, not null, and the date helper is not
			// called.
			return "";
		} else {
			// remove the blanks
			value = value.trim();
			// Input made only of blanks is treated like an empty field and also returns "" without
			// validation.
			if (value.length() < 1) {
				return "";
			} else if (value.equals("")) {
				return "";
			}
		}

		// get the entered date
		String externDate = value.toString().trim();

		// write the entered date to the log
		LOG.info("Date to validate: " + externDate);
		
		// call the helper routine to validate and convert the date
		String internDate = DateTimeHelper.convertDateToIntern(externDate);

		// write the converted date to the log
		LOG.info("Date returned -> internDate: " + internDate);
		
		// prepare and throw the message if needed
		if (internDate.startsWith("EXCEPTION")) {
			
			// prepare the message
			internDate = internDate.replace("EXCEPTION:", "");
			// DateTimeHelper reports a failed date by a result starting with "EXCEPTION". The
			// "EXCEPTION:" prefix is stripped, and the rest becomes both summary and detail. JSF
			// shows it at the component and leaves the model unchanged.
			FacesMessage message = new FacesMessage(
					FacesMessage.SEVERITY_ERROR,
					internDate,
					internDate);
			
			// throw the message
			throw new ConverterException(message);
		}			
			
		// Only reached when the helper did not flag the date, so the stored value is always its
		// intern form.
		return internDate;	
	}

	
	// ---------------------------------------------------------------------------------------
	/**
	 *     this method is converting the intern date format
	 *     to the extern format
	 */
	// ---------------------------------------------------------------------------------------

	@Override
	public String getAsString(FacesContext context, UIComponent component,
			Object value) {
		
		// throw an exception, if an incorrect param was take over
		if (context == null || component == null) {
			throw new NullPointerException();
		}
		// initialize the local var
		if (value == null) {
			// A null model value is shown as an empty field.
			return "";
		}

		// get the preference of the user
		ApplicationHelper.getUserBean().getMdcmsUser().getDateFormat();
		
		// call the helper routine to validate and convert the date
		String externDate = DateTimeHelper.convertDateToExtern(value.toString());

		// return the date in extern format
		return externDate;			
	}

}
