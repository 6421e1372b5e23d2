/*
 * Holds a chart's plot area: an optional layout, any number of charts and axes, an optional data
 * table and shape properties, rendered as one c:plotArea element. copy goes through copyAsChart
 * and copyAsAxis so that each chart and axis copies itself. toString emits layout, charts, axes,
 * data table, then shape properties, in that order.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class PlotArea {
    private Layout layout;
    private List<Chart> charts = new ArrayList<Chart>();
    private List<IAxis> axes = new ArrayList<IAxis>();
    private DataTable dataTable;
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public PlotArea copy() {
        PlotArea copy = new PlotArea();

        for (int i = 0; i < charts.size(); i++) {
            // copyAsChart is overridden by each chart type (RadarChart, for example, returns its
            // own copy), so the copied list keeps each entry's concrete class.
            copy.charts.add(this.charts.get(i).copyAsChart());
        }

        for (int i = 0; i < axes.size(); i++) {
            copy.axes.add(this.axes.get(i).copyAsAxis());
        }

        if (this.dataTable != null) {
            copy.dataTable = this.dataTable.copy();
        }

        if (this.layout != null) {
            copy.layout = this.layout.copy();
        }

        copy.shapeProperties = this.shapeProperties.copy();

        return copy;
    }

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("<c:plotArea>");

        if (layout != null) {
            builder.append(layout.toString());
        }

        for (int i = 0; i < charts.size(); i++) {
            builder.append(charts.get(i).toString());
        }

        for (int i = 0; i < axes.size(); i++) {
            builder.append(axes.get(i).toString());
        }

        if (dataTable != null) {
            builder.append(dataTable.toString());
        }

        // The shape properties field is never null, so isEmpty on the rendered text is what lets
        // the element be left out.
        String shapePropertiesXmlText = shapeProperties.toString();

        if (!ChartShapeProperties.isEmpty(shapePropertiesXmlText)) {
            builder.append(shapePropertiesXmlText);
        }

        builder.append("</c:plotArea>");

        return builder.toString();
    }
}
