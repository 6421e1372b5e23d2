/*
 * Models one pie series and renders it as a c:ser XML fragment. copy builds an independent tree by
 * calling copy on each non-null child and on every data point. toString appends the children in a
 * fixed sequence and leaves out each part still at its unset value: a negative index or order, a
 * null child, a false explosion flag, or shape properties whose rendered text isEmpty rejects.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class PieChartSerie {

    private CategoryAxis categoryAxis;
    private DataLabels dataLabels;
    private List<DataPoint> dataPoints = new ArrayList<DataPoint>();
    private boolean explosion;
    /**
     * -1 marks index and order as unset; toString writes each only when it is zero or above, so
     * index 0 is written but -1 is not.
     */
    private int index = -1;
    private int order = -1;
    /**
     * Unlike the nullable children, shape properties always exist, so copy calls copy on them with
     * no null check, and toString decides from their rendered text.
     */
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private SeriesText seriesText;
    private Values values;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public PieChartSerie copy() {
        PieChartSerie copy = new PieChartSerie();

        if (this.categoryAxis != null) {
            copy.categoryAxis = this.categoryAxis.copy();
        }

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

        for (int i = 0; i < this.dataPoints.size(); i++) {
            copy.dataPoints.add(this.dataPoints.get(i).copy());
        }

        copy.explosion = this.explosion;
        copy.index = this.index;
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

        // The shape properties are rendered once, and the same string is both tested and appended.
        String shapePropertiesXmlText = shapeProperties.toString();

        if (!ChartShapeProperties.isEmpty(shapePropertiesXmlText)) {
            builder.append(shapePropertiesXmlText);
        }

        // Explosion is written only when true; a false flag produces no element rather than
        // val="0".
        if (explosion) {
            builder.append("<c:explosion val=\"1\" />");
        }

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
