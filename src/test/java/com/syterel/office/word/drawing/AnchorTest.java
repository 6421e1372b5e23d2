package com.syterel.office.word.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;

import org.junit.Test;

public class AnchorTest {

	@Test
	public void floatingAnchorWritesItsRequiredAttributesAndWrapNone() {
		String expected = "<wp:anchor simplePos=\"0\" relativeHeight=\"0\" behindDoc=\"0\" locked=\"0\""
				+ " layoutInCell=\"0\" allowOverlap=\"0\"><wp:wrapNone/></wp:anchor>";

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
		assertEquals("<wp:wrapSquare wrapText=\"bothSides\"></wp:wrapSquare>", field.get(copy).toString());
		assertNotSame(field.get(anchor), field.get(copy));
	}
}
