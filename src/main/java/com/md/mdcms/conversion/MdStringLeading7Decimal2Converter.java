package com.md.mdcms.conversion;

import com.md.mdcms.base.IConstants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *     This class is the <code>Converter</code>, that is used
 *     to convert a number for output as a String.
 */
public class MdStringLeading7Decimal2Converter implements Converter, IConstants {

	// ---------------------------------------------------------------------------------------
	// define the logger for the class
	// ---------------------------------------------------------------------------------------
	protected static final Logger LOG = LogManager.getLogger( MdStringLeading7Decimal2Converter.class );

	// ---------------------------------------------------------------------------------------
	// define constants needed for the class
	// ---------------------------------------------------------------------------------------
	public static final String STRING_ID = "javax.faces.converter.STRING";
	public static final String DOUBLE_ID = "java.lang.Double";

	// ---------------------------------------------------------------------------------------
	// define the decimal formats of each converter, not shared: DecimalFormat is not thread-safe
	// ---------------------------------------------------------------------------------------
	public DecimalFormat df92intern = new DecimalFormat("0000000.00");
	/**
	 * The intern pattern pads to seven integer digits, and the extern pattern drops leading zeros.
	 * For example, 42.5 becomes "0000042.50" intern and "42.50" extern. Wider values keep all
	 * their digits.
	 */
	public DecimalFormat df92extern = new DecimalFormat("######0.00");
	
    /**
     * Set the decimal separator to a point.
     */
    public MdStringLeading7Decimal2Converter() {

        // set the decimal separator
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // Default symbols follow the default locale, which may use a comma. A point keeps the
        // output parseable by Double.valueOf.
        dfs.setDecimalSeparator('.');
        df92intern.setDecimalFormatSymbols(dfs);
        df92extern.setDecimalFormatSymbols(dfs);
    }
	
	// ---------------------------------------------------------------------------------------
	/**
	 *     this method is converting the extern number String
	 *     to the intern number format 0000000.00.
	 */
	// ---------------------------------------------------------------------------------------

	@Override
	public Object getAsObject(FacesContext context, UIComponent component,
			String value) {
		
		// throw an exception, if an incorrect param was take over
		if (context == null || component == null) {
			throw new NullPointerException();
		}
		
		// initialize the local var
		if (value == null) {
			// Null or blank input is stored as "0000000.00", not as an empty value.
			value = "0";
		} else {
			// remove the blanks
			value = value.trim();
			if (value.length() < 1) {
				value = "0";
			} else if (value.equals("")) {
				value = "0";
			}
		}
		
		// When Double.valueOf rejects the text, the entered value is returned unchanged, and no
		// converter error is raised. Rounding is half-even to two decimals, so 0.125 gives
		// "0000000.12".
		try
		{	
			// convert to intern format				
			Double doubleValue = Double.valueOf(value);
			return df92intern.format(doubleValue);
		} 
		catch (Exception e) { 
			// not a number, keep the entered value
		}
		// return extern format
		return value;
	}

	
	// ---------------------------------------------------------------------------------------
	/**
	 *     this method is converting the intern number String
	 *     to the extern number format ######0.00.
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
			// A null model value shows as an empty field, while an empty input is stored as
			// "0000000.00".
			return "";
		}
		
		// transform value to a string
		String stringValue = value.toString();
		
		try
		{	
			// convert to extern format				
			Double doubleValue = Double.valueOf(stringValue);
			// For example, "0000042.5" becomes "42.50". Non-numeric model text is shown as it is.
			return df92extern.format(doubleValue);
		} 
		catch (Exception e) { 
			// not a number, keep the value
		}
		// return intern format
		return stringValue;			
	}

}
