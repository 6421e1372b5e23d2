/*
 * Checks two shared helpers: the registry that hands out relationship ids for embedded bytes, and
 * the XML text and path escaping utilities. The registry is got through getInstance and keeps its
 * state between calls, so the order of the registrations below decides each result.
 */
package com.syterel.office;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SharedObjectsTest
{
	private static final String IMAGE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

	@Test
	public void registerBytesGivesEachArrayAndEachTargetOneId()
	{
		SharedObjects sharedObjects = SharedObjects.getInstance();
		byte[] bytes = { 1, 2, 3 };

		// The id is set only after the item is stored, as a package writer numbering its parts would.
		RelationshipItem first = new RelationshipItem(IMAGE, "media/registered.png");
		// Nothing matches yet, so the item itself is stored, and its own id, still unset, comes
		// back.
		assertEquals(null, sharedObjects.registerBytes(first, bytes));
		first.setId("rId7");

		RelationshipItem sameArray = new RelationshipItem(IMAGE, "media/other.png");
		sameArray.setId("rId8");
		// Same array instance but a different target: the id of the item stored first wins.
		assertEquals("rId7", sharedObjects.registerBytes(sameArray, bytes));

		RelationshipItem sameTarget = new RelationshipItem(IMAGE, "media/registered.png");
		sameTarget.setId("rId9");
		// Different bytes, but the target is already stored, so they map to rId7 as well.
		assertEquals("rId7", sharedObjects.registerBytes(sameTarget, new byte[] { 4, 5 }));

		RelationshipItem newTarget = new RelationshipItem(IMAGE, "media/new.png");
		newTarget.setId("rId10");
		assertEquals("rId10", sharedObjects.registerBytes(newTarget, new byte[] { 4, 5 }));
	}

	@Test
	public void escapeXmlReplacesTheFiveSpecialCharacters()
	{
		assertEquals("a &amp; b &lt;c&gt; &quot;d&quot; &apos;e&apos;", Util.escapeXml("a & b <c> \"d\" 'e'"));
		// encodePath turns the space into %20 and the é into its two UTF-8 bytes, and keeps the
		// slash.
		assertEquals("media/my%20photo%C3%A9.png", Util.encodePath("media/my photo\u00e9.png"));
	}
}
