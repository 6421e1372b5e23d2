/*
 * Checks that DrawingML model objects (pictures, tables, theme color schemes, object defaults,
 * borders and shapes) print the expected XML, and that their copy methods give independent
 * objects. Objects are assembled by writing private fields and lists through reflection helpers.
 * The copy test walks both the original and its copy by reflection, collecting every reachable
 * mutable object by identity. It fails if any object reachable from the copy is also reachable
 * from the original.
 */
package com.syterel.office.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.syterel.office.Unit;
import com.syterel.office.UnitType;
import com.syterel.office.drawing.tables.Cell;
import com.syterel.office.drawing.tables.Row;
import com.syterel.office.drawing.tables.Table;
import com.syterel.office.drawing.tables.TableGrid;
import com.syterel.office.themes.ColorScheme;
import com.syterel.office.themes.LineDefault;
import com.syterel.office.themes.ObjectDefaults;
import com.syterel.office.themes.ShapeDefault;
import com.syterel.office.themes.TextDefault;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DrawingXmlTest
{
	/**
	 * The opening of every picture's XML, up to its non-visual properties; the tests append the
	 * fill and the closing tag.
	 */
	private static final String PIC = "<pic:pic xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\">"
			+ "<pic:nvPicPr><pic:cNvPr/><pic:cNvPicPr></pic:cNvPicPr></pic:nvPicPr>";

	/** A color model for the tests: none is written yet. */
	private static class TestColor extends ColorChoice
	{
		/**
		 * Returns a new instance, so a copied scheme shares no color object with the original.
		 */
		@Override
		public ColorChoice copy()
		{
			return new TestColor();
		}

		@Override
		public String toString()
		{
			// A fixed element, so the scheme test can see where the color lands.
			return "<a:srgbClr val=\"1F497D\"/>";
		}
	}

	@Test
	public void pictureWritesItsBlipWithTheRegisteredIdAndStretch() throws Exception
	{
		Picture picture = new Picture();
		// A new Picture already holds a BlipFill with a Blip inside, and the test fills those in
		// place.
		BlipFill blipFill = (BlipFill) get(picture, "drawingProperties");
		Blip blip = (Blip) get(blipFill, "blip");
		byte[] data = { 1, 2, 3 };
		set(blip, "data", data);
		set(blip, "fileName", "picture test.png");
		set(blipFill, "stretch", new Stretch());

		// The relationship id is built from the array's identity hash code, so it is only known at
		// run time.
		String expected = PIC + "<pic:blipFill><a:blip r:embed=\"rId" + data.hashCode() + "\"></a:blip>"
				+ "<a:stretch><a:fillRect/></a:stretch></pic:blipFill></pic:pic>";

		assertEquals(expected, picture.toString());
		// The copy holds its own array with the same target, so it is given the same id.
		assertEquals(expected, picture.copy().toString());
		// Without blip data, no blipFill is written at all.
		assertEquals(PIC + "</pic:pic>", new Picture().toString());
	}

	@Test
	public void tableWritesGridThenRowsWithTextBodies() throws Exception
	{
		Table table = table();

		// An empty grid and empty body properties still print as open and close tags, and tcPr
		// follows the text body.
		assertEquals("<a:tbl><a:tblGrid></a:tblGrid><a:tr><a:tc><a:txBody><a:bodyPr></a:bodyPr><a:p></a:p></a:txBody>"
				+ "<a:tcPr></a:tcPr></a:tc></a:tr></a:tbl>", table.toString());
	}

	@Test
	public void themeColorSchemeAndObjectDefaultsFollowSchemaOrder() throws Exception
	{
		ColorScheme scheme = colorScheme();

		// The & in the name is escaped, and dk1 prints before accent1 even though accent1 was set
		// first; an empty accent still prints its tags.
		assertEquals("<a:clrScheme name=\"Blue &amp; Gray\"><a:dk1><a:srgbClr val=\"1F497D\"/></a:dk1>"
				+ "<a:accent1></a:accent1></a:clrScheme>", scheme.toString());
		// Empty shape properties are left out; body properties are always written.
		assertEquals("<a:objectDefaults><a:spDef><a:bodyPr></a:bodyPr></a:spDef><a:lnDef><a:bodyPr></a:bodyPr></a:lnDef>"
				+ "<a:txDef><a:bodyPr></a:bodyPr></a:txDef></a:objectDefaults>", objectDefaults().toString());
	}

	@Test
	public void copiesPrintTheSameXmlAndShareNoMutablePart() throws Exception
	{
		// Eight pairs of original and copy, each checked the same way in the loop below.
		Object[][] pairs = new Object[8][];
		Table table = table();
		GvmlPicture gvmlPicture = new GvmlPicture();
		LockedCanvas canvas = new LockedCanvas();
		list(canvas, "elements").add(new ConnectionShape());
		ColorScheme scheme = colorScheme();
		ObjectDefaults defaults = objectDefaults();

		// Each graphic object overrides one copy method; the others must reach it.
		pairs[0] = new Object[] { table, table.copyElement() };
		pairs[1] = new Object[] { gvmlPicture, gvmlPicture.copyGraphicObject() };
		pairs[2] = new Object[] { canvas, canvas.copyGraphicObject() };
		pairs[3] = new Object[] { new Picture(), new Picture().copyElement() };
		pairs[4] = new Object[] { scheme, scheme.copy() };
		pairs[5] = new Object[] { defaults, defaults.copy() };
		pairs[6] = new Object[] { new ConnectionShape(), new ConnectionShape().copyElement() };
		pairs[7] = new Object[] { new TopBorderLine(), new TopBorderLine().copy() };

		for (Object[] pair : pairs)
		{
			// assertSame on the classes, so a copy of a supertype fails.
			assertSame(pair[0].getClass(), pair[1].getClass());
			assertEquals(pair[0].toString(), pair[1].toString());

			// IdentityHashMap compares by reference, so equal but distinct objects do not count as
			// shared.
			Map<Object, Boolean> originalParts = new IdentityHashMap<Object, Boolean>();
			collect(pair[0], originalParts);
			Map<Object, Boolean> copyParts = new IdentityHashMap<Object, Boolean>();
			collect(pair[1], copyParts);

			// Strings and enums never enter either map, so only model objects, collections and
			// arrays can be reported as shared.
			for (Object part : copyParts.keySet())
			{
				assertFalse(part.getClass().getSimpleName() + " shared by " + pair[0].getClass().getSimpleName(), originalParts.containsKey(part));
			}
		}
	}

	/**
	 * Builds the smallest table with content: an empty grid and one row holding one cell, whose
	 * text body has one paragraph.
	 */
	private static Table table() throws Exception
	{
		Table table = new Table();
		set(table, "grid", new TableGrid());
		Row row = new Row();
		list(table, "rows").add(row);
		Cell cell = new Cell();
		list(row, "cells").add(cell);
		ShapeTextBody textBody = new ShapeTextBody();
		set(cell, "textBody", textBody);
		// The paragraph goes into the body's own list, read by reflection, so the body prints it.
		list(textBody, "paragraphs").add(new TextParagraph());

		return table;
	}

	private static ColorScheme colorScheme() throws Exception
	{
		ColorScheme scheme = new ColorScheme();
		set(scheme, "name", "Blue & Gray");
		// Set out of schema order: accent1 before dark1.
		set(scheme, "accent1", new Accent1());
		Dark1 dark1 = new Dark1();
		set(dark1, "color", new TestColor());
		set(scheme, "dark1", dark1);

		return scheme;
	}

	private static ObjectDefaults objectDefaults() throws Exception
	{
		// The defaults are set in the reverse of their printed order, which must still be spDef,
		// lnDef, txDef.
		ObjectDefaults defaults = new ObjectDefaults();
		set(defaults, "textDefault", new TextDefault());
		set(defaults, "lineDefault", new LineDefault());
		set(defaults, "shapeDefault", new ShapeDefault());

		return defaults;
	}

	/**
	 * Collects every mutable object reachable from the given one: model objects, lists and arrays.
	 */
	private static void collect(Object object, Map<Object, Boolean> parts) throws Exception
	{
		// Stopping at objects already in the map avoids visiting them twice and ends cycles
		// between objects.
		if (object == null || object instanceof String || object instanceof Enum || parts.containsKey(object))
		{
			return;
		}

		parts.put(object, Boolean.TRUE);

		// Collections are entered through their elements only; their internal fields are not
		// walked.
		if (object instanceof Collection)
		{
			for (Object element : (Collection<?>) object)
			{
				collect(element, parts);
			}

			return;
		}

		// Climbs the class chain only while the class name starts with com.syterel. This takes in
		// inherited model fields but skips JDK superclasses, and it skips arrays, whose class
		// names start with '['.
		for (Class<?> type = object.getClass(); type.getName().startsWith("com.syterel."); type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				// Primitives cannot be shared and static fields belong to the class, so only
				// instance reference fields are followed.
				if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive())
				{
					field.setAccessible(true);
					collect(field.get(object), parts);
				}
			}
		}
	}

	/**
	 * Reads a private field declared on the object's own class only.
	 */
	private static Object get(Object target, String name) throws Exception
	{
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);

		return field.get(target);
	}

	private static void set(Object target, String name, Object value) throws Exception
	{
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Object target, String name) throws Exception
	{
		return (List<Object>) get(target, name);
	}

	@Test
	public void picaUnitConvertsAtTwelvePointsPerPica() throws Exception
	{
		Unit unit = new Unit();
		set(unit, "unitType", UnitType.PICA);
		set(unit, "value", 1.0);

		// One pica is twelve points, and at 12700 EMU per point that gives 12 × 12700 = 152400
		// EMU.
		assertEquals(152400, unit.toEmu());
	}
}
