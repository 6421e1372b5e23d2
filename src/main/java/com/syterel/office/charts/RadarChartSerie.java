/*
 * Models one radar series as a c:ser fragment. It has the same structure as PieChartSerie, except
 * that it holds an optional marker instead of an explosion flag. copy deep-copies each non-null
 * child and every data point. toString appends idx, order, text, shape properties, marker, data
 * points, labels, categories and values, in that order, and skips any part that is unset.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class RadarChartSerie {

    private CategoryAxis categoryAxis;
    private DataLabels dataLabels;
    private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
    /**
     * index and order start at -1, meaning unset; toString writes each only when it is 0 or above.
     */
    private int index = -1;
    private int order = -1;
    /**
     * This field is never null, so copy calls copy on it directly; whether it appears in the
     * output depends on ChartShapeProperties.isEmpty applied to its rendered text.
     */
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private SeriesText seriesText;
    private Values values;
    private Marker marker;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public RadarChartSerie copy() {
        RadarChartSerie copy = new RadarChartSerie();

        if (this.categoryAxis != null) {
            copy.categoryAxis = this.categoryAxis.copy();
        }

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

        for (int i = 0; i < this.dataPoints.size(); i++) {
            copy.dataPoints.add(this.dataPoints.get(i).copy());
        }

        copy.index = this.index;

        if (this.marker != null) {
            copy.marker = this.marker.copy();
        }

        copy.order = this.order;
        copy.shapeProperties = this.shapeProperties.copy();

        if (this.seriesText != null) {
            copy.seriesText = this.seriesText.copy();
        }

        if (this.values != null) {
            copy.values = this.values.copy();
        }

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
        StringBuilder builder = new StringBuilder("<c:ser>");

        if (index >= 0) {
            builder.append("<c:idx val=\"" + index + "\" />");
        }

        if (order >= 0) {
            builder.append("<c:order val=\"" + order + "\" />");
        }

        if (seriesText != null) {
            builder.append(seriesText.toString());
        }

        String shapePropertiesXmlText = shapeProperties.toString();

        if (!ChartShapeProperties.isEmpty(shapePropertiesXmlText)) {
            builder.append(shapePropertiesXmlText);
        }
        // The marker goes after the shape properties and before the data points; moving this
        // append changes the element order of the output.
        if (marker != null) {
            builder.append(marker.toString());
        }

        // Data points are written in list order, each through its own toString; an empty list
        // writes nothing here.
        for (int i = 0; i < dataPoints.size(); i++) {
            builder.append(dataPoints.get(i).toString());
        }

        if (dataLabels != null) {
            builder.append(dataLabels.toString());
        }

        if (categoryAxis != null) {
            builder.append(categoryAxis.toString());
        }

        if (values != null) {
            builder.append(values.toString());
        }

        builder.append("</c:ser>");

        return builder.toString();
    }
}
