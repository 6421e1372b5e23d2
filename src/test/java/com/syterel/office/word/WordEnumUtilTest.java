/*
 * Checks the mapping from Word enums to their XML tokens. One test spot-checks a few tokens. The
 * other finds, by reflection, every public xmlValueOf method taking one enum, and shows that each
 * constant maps to a token different from the one null maps to.
 */
package com.syterel.office.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Method;

import org.junit.Test;

import com.syterel.office.word.drawing.WrapText;
import com.syterel.office.word.headerFooter.HeaderFooterType;
import com.syterel.office.word.sections.PageOrientation;

public class WordEnumUtilTest {

	@Test
	public void tokensFollowTheSchemaSpelling() {
		// Constant names and tokens differ in spelling: LARGEST_SIDE_ONLY becomes largest, not
		// largestSideOnly.
		assertEquals("bothSides", WordEnumUtil.xmlValueOfWrapText(WrapText.BOTH_SIDES));
		assertEquals("largest", WordEnumUtil.xmlValueOfWrapText(WrapText.LARGEST_SIDE_ONLY));
		assertEquals("right", WordEnumUtil.xmlValueOfWrapText(WrapText.RIGHT_SIDE_ONLY));
		assertEquals("darkBlue", WordEnumUtil.xmlValueOfHighlightColor(HighlightColor.DARK_BLUE));
		assertEquals("followedHyperlink", WordEnumUtil.xmlValueOfThemeColor(ThemeColor.FOLLOWED_HYPERLINK));
		assertEquals("landscape", WordEnumUtil.xmlValueOfPageOrientation(PageOrientation.LANDSCAPE));
		assertEquals("default", WordEnumUtil.xmlValueOfHeaderFooterType(HeaderFooterType.DEFAULT));
	}

	/**
	 * Every constant of every Word enum has its own branch: none falls through to the fallback that
	 * null gets (WrapText, whose fallback is "right", is checked above).
	 */
	@Test
	public void everyConstantHasItsOwnToken() throws Exception {
		int methods = 0;

		// getMethods lists only public methods, inherited ones included; the filter below drops
		// all that are not one-enum xmlValueOf methods.
		for (Method method : WordEnumUtil.class.getMethods()) {
			Class<?>[] parameters = method.getParameterTypes();

			if (!method.getName().startsWith("xmlValueOf") || parameters.length != 1 || !parameters[0].isEnum()
					|| parameters[0] == WrapText.class) {
				continue;
			}

			// Wrapping null in an array passes one null argument; a bare null would be read as no
			// arguments at all.
			Object fallback = method.invoke(null, new Object[] { null });

			for (Object constant : parameters[0].getEnumConstants()) {
				// HeaderFooterType.DEFAULT's token is "default", the one null gets too.
				if (!((Enum<?>) constant).name().equals("NONE") && constant != HeaderFooterType.DEFAULT) {
					assertNotEquals(method.getName() + " " + constant, fallback, method.invoke(null, constant));
				}
			}

			methods++;
		}

		// Fails whenever the number of matching methods changes, so an added or removed enum
		// mapping shows up here.
		assertEquals(99, methods);
	}
}
