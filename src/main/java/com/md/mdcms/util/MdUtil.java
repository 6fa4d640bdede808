package com.md.mdcms.util;

import com.ibm.as400.access.AS400;
import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.DescriptionText;
import com.md.mdcms.model.Field;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MdUtil {

	private static final Logger LOG = LogManager.getLogger(MdUtil.class);

	/**
	 * characters of a text box part sent to the host in one call
	 */
	public static final int PART_LENGTH = 500;

	/**
	 * characters of a text line of a grid row
	 */
	public static final int LINE_LENGTH = 75;

	/**
	 * @return a connection to the IBM i holding the attachments (hostAttachments), null when it cannot be made
	 */
	public static AS400 createAs400ForHostAttachments() {
		try {
			AS400 as400 = new AS400(ApplicationConfigurationBean.getInstance().getHostAttachments());
			as400.setGuiAvailable(false);
			return as400;
		} catch (Exception e) {
			LOG.error("no connection to the attachment host", e);
			return null;
		}
	}

	private static Field field(Object bean, String property) throws Exception {
		return PropertyUtils.isReadable(bean, property) ? (Field) PropertyUtils.getProperty(bean, property) : null;
	}

	/**
	 * Joins the text lines held by the rows of the bean's list.
	 * 
	 * @param html line breaks as &lt;br/&gt; instead of new lines
	 */
	public static String extractText(Object bean, String lineProperty, String breakProperty, boolean html) {
		StringBuilder text = new StringBuilder();
		try {
			for (Object row : (List<?>) PropertyUtils.getProperty(bean, "list")) {
				Field line = field(row, lineProperty);
				Field lineBreak = field(row, breakProperty);
				text.append(line == null ? "" : line.getHtml());
				if (lineBreak != null && "true".equals(lineBreak.getValue())) {
					text.append(html ? "<br/>" : "\n");
				}
			}
		} catch (Exception e) {
			LOG.error("extractText", e);
		}
		return text.toString();
	}

	/**
	 * Splits the text into rows of the class, a line of at most LINE_LENGTH characters each; the last row of a
	 * text line is marked with the break property.
	 */
	public static List<Bean> injectText(String text, String className, String lineProperty, String breakProperty) {
		List<Bean> beans = new ArrayList<Bean>();
		try {
			for (String textLine : text.split("\n", -1)) {
				int start = 0;
				do {
					int end = Math.min(textLine.length(), start + LINE_LENGTH);
					Bean bean = (Bean) Class.forName(className).getDeclaredConstructor().newInstance();
					setField(bean, lineProperty, textLine.substring(start, end));
					setField(bean, breakProperty, String.valueOf(end == textLine.length()));
					beans.add(bean);
					start = end;
				} while (start < textLine.length());
			}
		} catch (Exception e) {
			LOG.error("injectText", e);
		}
		return beans;
	}

	private static void setField(Object bean, String property, String value) throws Exception {
		if (PropertyUtils.isWriteable(bean, property)) {
			Field field = (Field) PropertyUtils.getPropertyType(bean, property).getDeclaredConstructor().newInstance();
			field.setId(property.toUpperCase());
			field.setValue(value);
			PropertyUtils.setProperty(bean, property, field);
		}
	}

	/**
	 * Splits a formatted text into the parts sent to the host, each with its plain text.
	 */
	public static List<DescriptionText> generateDescriptionTextList(String html) {
		String rtline = html == null ? "" : html;
		String mdline = plainText(rtline);
		List<DescriptionText> parts = new ArrayList<DescriptionText>();
		int count = Math.max(1, (Math.max(rtline.length(), mdline.length()) + PART_LENGTH - 1) / PART_LENGTH);
		for (int i = 0; i < count; i++) {
			parts.add(new DescriptionText(part(mdline, i), part(rtline, i)));
		}
		return parts;
	}

	/**
	 * @return the formatted text without its tags, line breaks and paragraphs as new lines
	 */
	public static String plainText(String html) {
		return html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
				.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	private static String part(String text, int index) {
		int start = Math.min(text.length(), index * PART_LENGTH);
		return text.substring(start, Math.min(text.length(), start + PART_LENGTH));
	}
}
