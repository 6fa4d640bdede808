/*
 * Reads the submitted value of a single- or multi-select drop-down, turning a lone String into a
 * one-element array. It also reads the component's "required", "label" and "onmouseover"
 * attributes and parses the last of these as the maximum number of selectable items.
 */
package com.md.mdcms.validation;

import com.md.mdcms.base.IConstants;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Validator for drop-down lists with multiple selection.
 * Currently it only reads the component attributes and reports no errors.
 */
@FacesValidator(value = "ddlManyRequiredValidator")
public class DdlManyRequiredValidator implements Validator, IConstants {
	protected static final Logger	LOG	= LogManager.getLogger(DdlManyRequiredValidator.class);

	@Override
	public void validate(FacesContext context, UIComponent comp, Object compValue) throws ValidatorException {
		if (compValue != null) {
			String[] input = null;
			
			// A single selection is wrapped so that both forms can be handled as one array.
			if (compValue instanceof String) {
				input = new String[1];
				input[0] = compValue.toString();
			}
			else if (compValue instanceof String[]) {
				input = (String[]) compValue;
			}
			
			// The "required" attribute must be set, because unboxing a null Boolean throws
			// NullPointerException.
			boolean required = (Boolean) comp.getAttributes().get("required");
			String fieldLabel = (String) comp.getAttributes().get("label");
			// The selectable maximum is carried as a string in "onmouseover" and must parse as an
			// int.
			String maxItemsSelectableString = (String) comp.getAttributes().get("onmouseover");
			Integer maxItemsAllowed = Integer.parseInt(maxItemsSelectableString);

			// For a value that is neither a String nor a String[], input is still null at this
			// point.
			int length = input.length;
		}
	}
}
