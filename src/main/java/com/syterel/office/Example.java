/*
 * Builds four elements with their defaults and prints each one's XML beside the XML of its copy.
 * It then prints the XML token of one value from each of four enums. Last, it adds two image
 * relationships to a list, registers byte arrays against relationship items in the shared
 * SharedObjects instance, and prints each listed image relationship's id, target and type.
 */
package com.syterel.office;

import com.syterel.office.charts.ChartSpace;
import com.syterel.office.charts.PlotArea;
import com.syterel.office.themes.ColorScheme;
import com.syterel.office.word.HighlightColor;
import com.syterel.office.word.ThemeColor;
import com.syterel.office.word.WordEnumUtil;
import com.syterel.office.word.drawing.Anchor;
import com.syterel.office.word.drawing.WrapText;
import com.syterel.office.word.sections.PageOrientation;

import java.nio.charset.StandardCharsets;

/**
 * Runs the library's public surface as it stands: elements built with their defaults, their XML
 * and that of a deep copy, enum tokens, and image bytes registered in SharedObjects.
 */
public class Example {

	/**
	 * Relationship type URI given to every item built here, so the later getAllByType(IMAGE)
	 * lookup matches the two items added to the list.
	 */
	private static final String IMAGE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

	public static void main(String[] args) {
		Anchor anchor = new Anchor();
		print("Floating Word drawing (wp:anchor)", anchor.toString(), anchor.copy().toString());

		PlotArea plotArea = new PlotArea();
		print("Plot area (c:plotArea)", plotArea.toString(), plotArea.copy().toString());

		ChartSpace chartPart = new ChartSpace();
		print("Chart part (c:chartSpace)", chartPart.toString(), chartPart.copy().toString());

		ColorScheme colorScheme = new ColorScheme();
		print("Theme colour scheme (a:clrScheme)", colorScheme.toString(), colorScheme.copy().toString());

		System.out.println("== WordEnumUtil tokens");
		System.out.println("WrapText.LARGEST_SIDE_ONLY -> " + WordEnumUtil.xmlValueOfWrapText(WrapText.LARGEST_SIDE_ONLY));
		System.out.println("HighlightColor.DARK_BLUE   -> " + WordEnumUtil.xmlValueOfHighlightColor(HighlightColor.DARK_BLUE));
		System.out.println("ThemeColor.FOLLOWED_HYPERLINK -> " + WordEnumUtil.xmlValueOfThemeColor(ThemeColor.FOLLOWED_HYPERLINK));
		System.out.println("PageOrientation.LANDSCAPE  -> " + WordEnumUtil.xmlValueOfPageOrientation(PageOrientation.LANDSCAPE));
		System.out.println();

		// The list hands out "rId1", "rId2"... and SharedObjects keeps each item's bytes under it.
		SharedObjects sharedObjects = SharedObjects.getInstance();
		RelationshipItemList relationships = new RelationshipItemList();
		byte[] logo = "logo image bytes".getBytes(StandardCharsets.UTF_8);
		byte[] photo = "photo image bytes".getBytes(StandardCharsets.UTF_8);

		// encodePath leaves this path unchanged, since every character is a letter, '.' or '/'.
		RelationshipItem logoItem = new RelationshipItem(IMAGE, Util.encodePath("media/logo.png"));
		relationships.add(logoItem);
		// The space is percent-encoded, so the target becomes "media/my%20photo.png".
		RelationshipItem photoItem = new RelationshipItem(IMAGE, Util.encodePath("media/my photo.png"));
		relationships.add(photoItem);

		System.out.println("== Image bytes in SharedObjects");
		System.out.println("logo  -> " + sharedObjects.registerBytes(logoItem, logo));
		System.out.println("photo -> " + sharedObjects.registerBytes(photoItem, photo));
		// A new item with another target but the very same logo array, to show how a repeated
		// array is registered.
		System.out.println("logo again (same array) -> " + sharedObjects.registerBytes(new RelationshipItem(IMAGE, "media/other.png"), logo));
		// This item equals logoItem, because RelationshipItem equality uses only type and target,
		// yet it carries different bytes.
		System.out.println("other bytes, same target as logo -> " + sharedObjects.registerBytes(new RelationshipItem(IMAGE, "media/logo.png"), new byte[] { 1 }));
		System.out.println();

		System.out.println("== RelationshipItemList");

		// Only the two items added to the list appear here; the items built just for registerBytes
		// were never added.
		for (RelationshipItem item : relationships.getAllByType(IMAGE)) {
			System.out.println(item.getId() + " " + item.getTarget() + " (" + item.getType() + ")");
		}
	}

	private static void print(String title, String xml, String copyXml) {
		System.out.println("== " + title);
		System.out.println(xml);
		// The copy is judged by its serialized XML alone: equal strings print "same XML".
		System.out.println("deep copy (" + (xml.equals(copyXml) ? "same XML" : "differs") + "):");
		System.out.println(copyXml);
		System.out.println();
	}
}
