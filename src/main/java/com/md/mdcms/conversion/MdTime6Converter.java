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
 *     to convert the time format
 *     from extern to intern format HHMMSS
 *     (from intern to extern automatically).
 *     The extern time separator is set by the user.
 *     The intern time format is 6 digits HHMMSS.
 */
public class MdTime6Converter implements Converter, IConstants {

	// ---------------------------------------------------------------------------------------
	// define the logger for the class
	// ---------------------------------------------------------------------------------------
	protected static final Logger LOG = LogManager.getLogger( MdTime6Converter.class );

	// ---------------------------------------------------------------------------------------
	// define constants needed for the class
	// ---------------------------------------------------------------------------------------
	public static final String STRING_ID = "javax.faces.converter.STRING";
	/**
	 * Six zeros match the intern HHMMSS length and stand for midnight. This is what an empty field
	 * stores.
	 */
	private static String defaultInternTime = "000000";

	// ---------------------------------------------------------------------------------------
	/**
	 *     this method is converting the extern time format
	 *     to the intern format
	 */
	// ---------------------------------------------------------------------------------------

	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) {

		// throw an exception, if an incorrect param was take over
		if (context == null || component == null) {
			// The JSF Converter contract requires a NullPointerException when the context or the
			// component is null.
			throw new NullPointerException();
		}

		// initialize the local var
		if (value == null) {
			// Null or blank input returns "000000" directly and skips all time checks.
			return defaultInternTime;
		} else {
			// remove the blanks
			value = value.trim();
			if (value.length() < 1) {
				return defaultInternTime;
			} else if (value.equals("")) {
				return defaultInternTime;
			}
		}

		// get the time separator of the user
		String timeSep = ApplicationHelper.getUserBean().getMdcmsUser().getTimeSep();
		// The trimmed input is kept for error messages. Only the user's own separator is removed.
		// With ":" as separator, "14:30" becomes "1430", then is padded to "143000". "9:30"
		// becomes "930", which has neither 4 nor 6 digits, so it ends in the generic invalid-time
		// error.
		String externTime = value;

		// remove all time separator in the input
		String internTime = externTime.replace(timeSep, "");

		// time entered without seconds
		if ( internTime.length() == 4 ) {

			// adjust the intern time to seconds
			// if time will be input in hours and minutes
			internTime += "00";
		}

		// validate the entered time if there any
		// characters other than digits
		char[] chars = internTime.toCharArray();
		// The digit check runs before the length check, so a foreign separator or sign is reported
		// by its character. Any other separator is left in the text and fails here.
		for (int i = 0; i < chars.length; i++) {

			if (!Character.isDigit(chars[i]))  {
				
				// initiate the message with
				// the message informations
				FacesMessage message = new FacesMessage(
						FacesMessage.SEVERITY_ERROR,
						"invalid character: " + chars[i] + " entered",
						"invalid character: " + chars[i] + " entered");

				// now send the message back
				throw new ConverterException(message);			
			}
		}

		// validate and prepare and throw the message if needed
		if (internTime.length() == 6) {

			// validate hours
			int hh = Integer.parseInt(internTime.substring(0, 2));
			// validate minutes
			int mm = Integer.parseInt(internTime.substring(2, 4));
			// validate seconds
			int ss = Integer.parseInt(internTime.substring(4, 6));

			// Only upper bounds are checked: every part holds two digits, so it cannot be
			// negative. For example, "24:00" becomes "240000" and is rejected for hours.
			if (hh > 23) {
				// initiate the message with
				// the message informations
				FacesMessage message = new FacesMessage(
						FacesMessage.SEVERITY_ERROR,
						"invalid hours: " + hh + " to high: " + externTime,
						"invalid hours: " + hh + " too high: " + externTime);

				// now send the message back
				throw new ConverterException(message);}

			// Minutes 60 to 99 are rejected, so "12:60" gives an error and is not rolled over.
			if (mm > 59) {
				// initiate the message with
				// the message informations
				FacesMessage message = new FacesMessage(
						FacesMessage.SEVERITY_ERROR,
						"invalid minutes: " + mm + " too high: " + externTime,
						"invalid minutes: " + mm + " to high: " + externTime);

				// now send the message back
				throw new ConverterException(message);}
			
			// Seconds 60 to 99 are rejected in the same way. Only a time that passes all three
			// checks is returned.
			if (ss > 59) {
				// initiate the message with
				// the message informations
				FacesMessage message = new FacesMessage(
						FacesMessage.SEVERITY_ERROR,
						"invalid seconds: " + ss + " too high: " + externTime,
						"invalid seconds: " + ss + " to high: " + externTime);

				// now send the message back
				throw new ConverterException(message);}
			
			// if everything is ok, then return the
			// intern time to the program
			return internTime;
		}

		// initiate the message with
		// the message informations
		FacesMessage message = new FacesMessage(
				FacesMessage.SEVERITY_ERROR,
				"invalid time entered: " + externTime,
				"invalid time entered: " + externTime);

		// now send the message back
		throw new ConverterException(message);
	}


	// ---------------------------------------------------------------------------------------
	/**
	 *     this method is converting the intern time format
	 *     to the extern format.
	 */
	// ---------------------------------------------------------------------------------------

	@Override
	public String getAsString(FacesContext context, UIComponent component,
			Object value) {

		// throw an exception, if an incorrect param was take over
		if (context == null || component == null) {
			// The JSF Converter contract requires a NullPointerException when the context or the
			// component is null.
			throw new NullPointerException();
		}
		// initialize the local var
		String toSendBack = "";
		
		// A null model value shows as an empty field, while an empty input is stored as "000000".
		if (value != null) {
			// The length 6 tells the helper that the intern value has the HHMMSS form.
			toSendBack = DateTimeHelper.convertTimeToExtern(value.toString(), 6);
		}
		
		// return the calculated converted time
		// back to the class that called it
		return toSendBack;
	}

}
