/*
 * Checks how chart model classes print DrawingML chart XML and how they copy themselves. Private
 * fields and lists are filled through reflection, since the tests build objects without setters.
 * Each test then compares the toString output, often against that of a copy, to show that a copy
 * prints the same XML and keeps element order and concrete chart types.
 */
package com.syterel.office.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class ChartPartTest {

	@Test
	public void chartPartWritesItsRootAndLeavesEmptyChildrenOut() {
		ChartSpace chartSpace = new ChartSpace();

		// spPr, txPr and printSettings are left out while empty; the chart is always there.
		String expected = "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\""
				+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">"
				+ "<c:roundedCorners val=\"0\" /><c:chart></c:chart></c:chartSpace>";

		assertEquals(expected, chartSpace.toString());
		// The copy must print exactly the same XML as the original.
		assertEquals(expected, chartSpace.copy().toString());
		// A default ChartShapeProperties or TextProperties prints something that isEmpty accepts,
		// which is why neither appears in the expected XML.
		assertTrue(ChartShapeProperties.isEmpty(new ChartShapeProperties().toString()));
		assertTrue(TextProperties.isEmpty(new TextProperties().toString()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void plotAreaCopyKeepsEachChartTypeAndPrintsTheSameXml() throws Exception {
		PlotArea plotArea = new PlotArea();
		Field field = PlotArea.class.getDeclaredField("charts");
		field.setAccessible(true);
		// The private charts list is read by reflection and filled in place, so PlotArea prints
		// whatever is added here.
		List<Chart> charts = (List<Chart>) field.get(plotArea);
		// BarChart overrides copyChart, PieChart copyAsChart: both must keep their type.
		charts.add(new BarChart());
		charts.add(new PieChart());

		PlotArea copy = plotArea.copy();
		List<Chart> copiedCharts = (List<Chart>) field.get(copy);

		// Charts print in list order, so the bar chart comes first.
		assertTrue(plotArea.toString().startsWith("<c:plotArea><c:barChart>"));
		assertTrue(plotArea.toString().contains("<c:pieChart>"));
		assertEquals(plotArea.toString(), copy.toString());
		assertEquals(PieChart.class, copiedCharts.get(1).getClass());
		// The copy holds new chart objects, not the originals.
		assertNotSame(charts.get(0), copiedCharts.get(0));
	}

	@Test
	public void ofPieChartWritesItsTypeFirst() throws Exception {
		OfPieChart chart = new OfPieChart();
		set(chart, "ofPieType", OfPieType.PIE);

		// ofPieType is written before varyColors, and varyColors is written with val 0 even though
		// it was never set.
		assertEquals("<c:ofPieChart><c:ofPieType val=\"pie\" /><c:varyColors val=\"0\" /></c:ofPieChart>", chart.toString());
	}

	@Test
	public void childrenFollowTheSchemaOrder() throws Exception {
		Scaling scaling = new Scaling();
		set(scaling, "max", 10.0);
		set(scaling, "min", 0.0);
		// Doubles print with Java's default formatting, so 10 appears as 10.0, and max precedes
		// min.
		assertEquals("<c:scaling><c:max val=\"10.0\" /><c:min val=\"0.0\" /></c:scaling>", scaling.toString());

		PivotFormat pivotFormat = new PivotFormat();
		set(pivotFormat, "marker", new Marker());
		set(pivotFormat, "dataLabel", new DataLabel());
		String xml = pivotFormat.toString();
		// The XML is passed as the failure message, so a wrong order shows in the report.
		assertTrue(xml, xml.indexOf("<c:marker>") < xml.indexOf("<c:dLbl>"));
	}

	/**
	 * Looks the field up on the object's own class only, so a field declared in a superclass
	 * throws NoSuchFieldException.
	 */
	private static void set(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
