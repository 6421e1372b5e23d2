/*
 * Checks VML text box, stroke and text path elements: what they print, what they leave out while
 * empty, and that their copies print the same XML and hold new child objects. Fields are filled by
 * a reflection helper that also reaches fields inherited from superclasses.
 */
package com.syterel.office.vml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;

import org.junit.Test;

import com.syterel.office.word.TextBoxContent;
import com.syterel.office.word.drawing.Anchor;

public class TextBoxTest {

	/**
	 * Sets a private field, declared on the object's class or one of its superclasses.
	 */
	private static void set(Object target, String name, Object value) throws Exception {
		// If no class declares the name, the loop reaches Object, whose superclass is null, and
		// the next lookup throws NullPointerException.
		for (Class<?> type = target.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				field.set(target, value);
				return;
			} catch (NoSuchFieldException e) {
				// declared further up
			}
		}
	}

	@Test
	public void textBoxLeavesEmptyStyleAndContentOut() throws Exception {
		TextBox textBox = new TextBox();
		set(textBox, "style", new ShapeStyle());

		// A style with nothing set prints nothing, so only the bare element remains.
		assertEquals("<v:textbox></v:textbox>", textBox.toString());
		// cloneShapeElement gives the same output as the original.
		assertEquals("<v:textbox></v:textbox>", textBox.cloneShapeElement().toString());
	}

	@Test
	public void textBoxWritesItsContent() throws Exception {
		TextBoxContent content = new TextBoxContent();
		content.getContentElements().add(new Anchor());
		TextBox textBox = new TextBox();
		set(textBox, "content", content);

		String xml = textBox.toString();

		// The anchor's own printed XML is nested unchanged inside txbxContent.
		assertEquals("<v:textbox><w:txbxContent>" + new Anchor() + "</w:txbxContent></v:textbox>", xml);
		assertEquals(xml, textBox.copy().toString());
		// Copying the content copies its elements too, not only the list.
		assertNotSame(content.getContentElements().get(0), content.copy().getContentElements().get(0));
	}

	@Test
	public void strokeWritesItsSidesInOrderAndCopiesThem() throws Exception {
		Stroke stroke = new Stroke();
		set(stroke, "bottomStroke", new TextBoxBottomStroke());
		set(stroke, "interiorStroke", new TextBoxInteriorStroke());
		set(stroke, "rightStroke", new TextBoxRightStroke());
		set(stroke, "topStroke", new TextBoxTopStroke());
		TextBoxLeftStroke left = new TextBoxLeftStroke();
		set(left, "color", "red");
		set(left, "lineStyle", StrokeLineStyle.THICK_BETWEEN_THIN);
		set(stroke, "leftStroke", left);

		// The sides print left, top, right, bottom, then column for the interior stroke, whatever
		// order they were set in, and the line style uses its schema spelling.
		String expected = "<v:stroke><o:left color=\"red\" linestyle=\"thickBetweenThin\"/><o:top/><o:right/><o:bottom/><o:column/></v:stroke>";
		Stroke copy = stroke.copy();
		Field field = Stroke.class.getDeclaredField("leftStroke");
		field.setAccessible(true);

		assertEquals(expected, stroke.toString());
		assertEquals(expected, copy.toString());
		// The copy holds a new left stroke object.
		assertNotSame(left, field.get(copy));
	}

	@Test
	public void textPathWritesItsTextAsLowerCaseString() throws Exception {
		TextPath textPath = new TextPath();
		set(textPath, "textString", "Draft & Final");

		// The text goes into the string attribute, with the ampersand escaped.
		assertEquals("<v:textpath string=\"Draft &amp; Final\"/>", textPath.toString());
	}
}
