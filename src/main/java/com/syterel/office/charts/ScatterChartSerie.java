/*
 * Models one scatter series as a c:ser fragment. It holds an optional marker, data labels, x and y
 * error bars, and x and y values, along with any number of data points and trendlines and a smooth
 * flag. copy calls copy on each non-null child and on every list element, putting the results into
 * new lists. toString appends the children in a fixed sequence and skips nulls, empty lists, a
 * negative idx or order, and shape properties that isEmpty rejects. It always closes with
 * c:smooth.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class ScatterChartSerie {
    private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
    /**
     * -1 marks index and order as unset; toString writes them only from 0 upward.
     */
    private int index = -1;
    private int order = -1;
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private SeriesText seriesText;
    private Marker marker;
    private DataLabels dataLabels;
    /**
     * The x and y error bars are separate fields; they are serialized x first, then y, after the
     * trendlines.
     */
    private ErrorBars xErrorBars;
    private ErrorBars yErrorBars;
    private XValues xValues;
    private YValues yValues;
    private boolean smooth;
    /**
     * Trendlines are kept in list order, and copy calls copy on each one into the new list.
     */
    private List<Trendline> trendlines = new ArrayList<Trendline>();

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public ScatterChartSerie copy() {
        ScatterChartSerie copy = new ScatterChartSerie();

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

        for (int i = 0; i < this.dataPoints.size(); i++) {
            copy.dataPoints.add(this.dataPoints.get(i).copy());
        }

        if (this.xErrorBars != null) {
            copy.xErrorBars = this.xErrorBars.copy();
        }

        if (this.yErrorBars != null) {
            copy.yErrorBars = this.yErrorBars.copy();
        }

        copy.index = this.index;

        if (this.marker != null) {
            copy.marker = this.marker.copy();
        }

        copy.order = this.order;
        copy.smooth = this.smooth;
        copy.shapeProperties = this.shapeProperties.copy();

        for (int i = 0; i < this.trendlines.size(); i++) {
            copy.trendlines.add(this.trendlines.get(i).copy());
        }

        if (this.seriesText != null) {
            copy.seriesText = this.seriesText.copy();
        }

        if (this.xValues != null) {
            copy.xValues = this.xValues.copy();
        }

        if (this.yValues != null) {
            copy.yValues = this.yValues.copy();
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

        if (marker != null) {
            builder.append(marker.toString());
        }

        for (int i = 0; i < dataPoints.size(); i++) {
            builder.append(dataPoints.get(i).toString());
        }

        if (dataLabels != null) {
            builder.append(dataLabels.toString());
        }

        // Trendlines come after the data labels and before the error bars; reordering these
        // appends changes the element order of the output.
        for (int i = 0; i < trendlines.size(); i++) {
            builder.append(trendlines.get(i).toString());
        }

        if (xErrorBars != null) {
            builder.append(xErrorBars.toString());
        }

        if (yErrorBars != null) {
            builder.append(yErrorBars.toString());
        }

        // The x values precede the y values, and both come after the error bars.
        if (xValues != null) {
            builder.append(xValues.toString());
        }

        if (yValues != null) {
            builder.append(yValues.toString());
        }

        // smooth is always written, as val="1" when true and val="0" otherwise, and it is the last
        // child before the closing tag.
        if (smooth) {
            builder.append("<c:smooth val=\"1\" />");
        } else {
            builder.append("<c:smooth val=\"0\" />");
        }

        builder.append("</c:ser>");

        return builder.toString();
    }
}
