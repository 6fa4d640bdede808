/*
 * Checks that MdUtil splits long HTML into DescriptionText parts of at most PART_LENGTH
 * characters. The raw pieces join back to the HTML, and the converted plain pieces join to the
 * text without tags, with entities decoded and paragraphs ended by line breaks.
 */
package com.md.mdcms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.md.mdcms.model.DescriptionText;

import java.util.List;

import org.junit.Test;

public class MdUtilTest {

	@Test
	public void longTextIsSplitIntoPartsThatJoinBackWithTheirPlainText() {
		StringBuilder html = new StringBuilder();
		StringBuilder plain = new StringBuilder();
		for (int i = 0; i < 60; i++) {
			html.append("<p>Zeile ").append(i).append(" &amp; <b>mehr</b></p>");
			plain.append("Zeile ").append(i).append(" & mehr\n");
		}
		List<DescriptionText> parts = MdUtil.generateDescriptionTextList(html.toString());
		// The number of parts is the HTML length divided by PART_LENGTH and rounded up; a length
		// of two and a half parts gives 3.
		assertEquals((html.length() + MdUtil.PART_LENGTH - 1) / MdUtil.PART_LENGTH, parts.size());
		StringBuilder rtline = new StringBuilder();
		StringBuilder mdline = new StringBuilder();
		for (DescriptionText part : parts) {
			assertTrue(part.getRtlineConverted().length() <= MdUtil.PART_LENGTH);
			rtline.append(part.getRtlineConverted());
			mdline.append(part.getMdlineConverted());
		}
		// The first part is filled to exactly PART_LENGTH.
		assertEquals(MdUtil.PART_LENGTH, parts.get(0).getRtlineConverted().length());
		assertEquals(html.toString(), rtline.toString());
		assertEquals(plain.toString(), mdline.toString());
		// null still gives one part.
		assertEquals(1, MdUtil.generateDescriptionTextList(null).size());
	}
}
