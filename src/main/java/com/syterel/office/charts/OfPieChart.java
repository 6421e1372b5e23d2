package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializes an of-pie chart element. Optional values held at their sentinel defaults are left out
 * of the XML.
 */
public class OfPieChart extends Chart {
    private boolean varyColors;
    private List<SecondPiePoint> secondPiePoints = new ArrayList<SecondPiePoint>();
    private DataLabels dataLabels;
    /**
     * -1 marks the gap width as unset. toString writes it only when it is zero or more.
     */
    private int gapWidth = -1;
    private SeriesLines seriesLines;
    private OfPieType ofPieType = OfPieType.NONE;
    /**
     * -1 marks the second pie size as unset. toString writes it only when it is zero or more.
     */
    private int secondPieSize = -1;
    private List<PieChartSerie> series = new ArrayList<PieChartSerie>();
    /**
     * Integer.MIN_VALUE, widened to double, marks the split position as unset. Any larger value is
     * written, including a negative one such as -2.0.
     */
    private double splitPosition = Integer.MIN_VALUE;
    private SplitType splitType = SplitType.NONE;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public OfPieChart copy() {
        // Lists and nested objects are copied one element at a time, so editing the copy leaves
        // this instance unchanged.
        OfPieChart copy = new OfPieChart();

        for (int i = 0; i < this.secondPiePoints.size(); i++) {
            copy.secondPiePoints.add(this.secondPiePoints.get(i).copy());
        }

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

        copy.gapWidth = this.gapWidth;

        copy.ofPieType = this.ofPieType;

        copy.secondPieSize = this.secondPieSize;

        for (int i = 0; i < this.series.size(); i++) {
            copy.series.add(this.series.get(i).copy());
        }

        if (this.seriesLines != null) {
            copy.seriesLines = this.seriesLines.copy();
        }

        copy.splitPosition = this.splitPosition;
        copy.splitType = this.splitType;
        copy.varyColors = this.varyColors;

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

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    @Override
    public Chart copyAsChart() {
        return copy();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("<c:ofPieChart>");

        if (ofPieType != OfPieType.NONE) {
            builder.append("<c:ofPieType val=\"" + ChartsEnumUtil.ofPieTypeXml(ofPieType) + "\" />");
        }

        if (varyColors) {
            builder.append("<c:varyColors val=\"1\" />");
        } else {
            builder.append("<c:varyColors val=\"0\" />");
        }

        // Children are appended in a fixed order: type, vary colors, series, labels, gap width,
        // split type, split position, custom split, second pie size, series lines. Reordering these
        // appends changes the element order in the output.
        for (int i = 0; i < series.size(); i++) {
            builder.append(series.get(i).toString());
        }

        if (dataLabels != null) {
            builder.append(dataLabels.toString());
        }

        if (gapWidth >= 0) {
            builder.append("<c:gapWidth val=\"" + gapWidth + "\" />");
        }

        if (splitType != SplitType.NONE) {
            builder.append("<c:splitType val=\"" + ChartsEnumUtil.splitTypeXml(splitType) + "\" />");
        }

        if (splitPosition > Integer.MIN_VALUE) {
            builder.append("<c:splitPos val=\"" + Double.toString(splitPosition) + "\" />");
        }

        // An empty point list writes no custSplit wrapper at all.
        if (secondPiePoints.size() > 0) {
            builder.append("<c:custSplit>");

            for (int i = 0; i < secondPiePoints.size(); i++) {
                builder.append(secondPiePoints.get(i).toString());
            }

            builder.append("</c:custSplit>");
        }

        if (secondPieSize >= 0) {
            builder.append("<c:secondPieSize val=\"" + secondPieSize + "\" />");
        }

        if (seriesLines != null) {
            builder.append(seriesLines.toString());
        }

        builder.append("</c:ofPieChart>");

        return builder.toString();
    }
}
