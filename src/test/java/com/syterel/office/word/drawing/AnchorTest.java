/*
 * Checks the Word drawing anchor's XML: the defaults it writes, that its copy holds a new wrap
 * object, and that a diagram inside it refers to its layout by the id the shared registry gave
 * that relationship.
 */
package com.syterel.office.word.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.syterel.office.RelationshipItem;
import com.syterel.office.SharedObjects;
import com.syterel.office.diagrams.Diagram;

public class AnchorTest {

	@Test
	public void floatingAnchorWritesItsRequiredAttributesAndWrapNone() {
		String expected = "<wp:anchor simplePos=\"0\" relativeHeight=\"0\" behindDoc=\"0\" locked=\"0\""
				+ " layoutInCell=\"0\" allowOverlap=\"0\"><wp:wrapNone/></wp:anchor>";

		// A fresh anchor writes every flag attribute as 0, and writes wrapNone when no wrap type
		// is set.
		assertEquals(expected, new Anchor().toString());
	}

	@Test
	public void copyDuplicatesTheWrapType() throws Exception {
		Anchor anchor = new Anchor();
		Field field = Anchor.class.getDeclaredField("wrapType");
		field.setAccessible(true);
		field.set(anchor, new WrapSquare());

		Anchor copy = anchor.copy();

		assertEquals(anchor.toString(), copy.toString());
		// A WrapSquare with nothing set writes bothSides.
		assertEquals("<wp:wrapSquare wrapText=\"bothSides\"></wp:wrapSquare>", field.get(copy).toString());
		assertNotSame(field.get(anchor), field.get(copy));
	}

	@Test
	public void diagramLayoutReferenceUsesTheRegisteredRelationshipId() throws Exception {
		Anchor anchor = new Anchor();
		Diagram diagram = new Diagram();
		Field field = Anchor.class.getDeclaredField("graphicObject");
		field.setAccessible(true);
		field.set(anchor, diagram);

		// Printing the anchor is what registers the diagram's layout, so the lookup below must
		// come after it.
		String xml = anchor.toString();
		// Registering the same diagram again returns the id its layout relationship was stored under.
		String layoutId = SharedObjects.getInstance().registerDrawingObject(new RelationshipItem(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout",
				"diagrams/layout" + diagram.hashCode() + ".xml"), diagram);

		// r:lo carries that layout relationship's id.
		assertTrue(xml, xml.contains(" r:lo=\"" + layoutId + "\""));
	}
}
