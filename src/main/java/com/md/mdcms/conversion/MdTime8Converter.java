package com.md.mdcms.conversion;

import com.md.mdcms.base.IConstants;
import com.md.mdcms.util.DateTimeHelper;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *     This class is the <code>Converter</code>, that is used
 *     to convert the time format
 *     from extern to intern format
 *     (from intern to extern automatically).
 *     The intern time format is 8 digits.
 */
public class MdTime8Converter implements Converter, IConstants {

	// ---------------------------------------------------------------------------------------
	// define the logger for the class
	// ---------------------------------------------------------------------------------------
	protected static final Logger LOG = LogManager.getLogger( MdTime8Converter.class );

	// ---------------------------------------------------------------------------------------
	// define constants needed for the class
	// ---------------------------------------------------------------------------------------
	public static final String STRING_ID = "javax.faces.converter.STRING";
	public static final String INTEGER_ID = "java.lang.Integer";
	/**
	 * Eight zeros parse to Integer 0, so an empty field stores the number 0, not a string.
	 */
	private static String defaultInternTime = "00000000";

	// ---------------------------------------------------------------------------------------
	/**
	 *     this method is converting the extern time format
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
			// This converter returns an Integer, unlike the six-digit time converter, which
			// returns a String.
			return Integer.valueOf(defaultInternTime);
		} else {
			// remove the blanks
			value = value.trim();
			// Blank input also gives 0. Other input goes through the helper, and the result is
			// read with Integer.parseInt. That drops leading zeros, so "08300000" is stored as
			// 8300000.
			if (value.length() < 1) {
				return Integer.valueOf(defaultInternTime);
			} else if (value.equals("")) {
				return Integer.valueOf(defaultInternTime);
			}
		}

		// set the local variables
		String internTime = DateTimeHelper.convertTimeToIntern(value);
		
		// return the calculated converted time
		// back to the class that called it
		return Integer.parseInt(internTime);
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
			throw new NullPointerException();
		}

		if (value == null) {
			// A null model value is shown as the extern form of "00000000", not as an empty field.
			return DateTimeHelper.convertTimeToExtern(defaultInternTime, 8);
		}
		
		// try to format the value to an external time
		// and send it back to the caller

		String toSendBack = DateTimeHelper.convertTimeToExtern(value.toString(), 8);
		
		// return the calculated converted time
		// back to the class that called it
		return toSendBack;
	}

}
