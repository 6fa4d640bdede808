package com.md.mdcms.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A host field as it travels in the operation XML: its name, its value and what the screen shows of it. The field
 * holders of the screens (StringField, NumberField, ...) are filled from it.
 */
@Root(name = "field", strict = false)
public class Field implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * In the XML the attribute is "name", while the member is id. With strict=false, unknown
	 * attributes and elements are ignored.
	 */
	@Attribute(name = "name", required = false)
	protected String id;
	@Attribute(required = false)
	protected String label;
	@Attribute(required = false)
	protected String text;
	@Attribute(required = false)
	protected String tooltip;
	/**
	 * When the XML omits them, rendered stays true and inputrendered stays false.
	 */
	@Attribute(required = false)
	protected boolean rendered = true;
	@Attribute(required = false)
	protected boolean inputrendered;
	@Text(required = false)
	protected String value;

	public Field() {
	}

	public Field(String id, String value) {
		this.id = id;
		this.value = value;
	}

	/**
	 * Takes over name, value and attributes of another field.
	 */
	public void copy(Field source) {
		// Every member is taken over. A member added to Field must be added here too, or the
		// screen holders lose it.
		id = source.id;
		label = source.label;
		text = source.text;
		tooltip = source.tooltip;
		rendered = source.rendered;
		inputrendered = source.inputrendered;
		value = source.value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the value as plain text, never null
	 */
	public String getHtml() {
		// A null value shows as "", and toString uses this too, so text built from a Field never
		// reads "null".
		return value == null ? "" : value;
	}

	/**
	 * This writes the value itself, with no separate HTML member.
	 */
	public void setHtml(String html) {
		this.value = html;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public boolean getRendered() {
		return rendered;
	}

	public void setRendered(boolean rendered) {
		this.rendered = rendered;
	}

	public boolean getInputrendered() {
		return inputrendered;
	}

	public void setInputrendered(boolean inputrendered) {
		this.inputrendered = inputrendered;
	}

	@Override
	public String toString() {
		return getHtml();
	}
}
