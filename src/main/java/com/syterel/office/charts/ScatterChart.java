/*
 * Describes a scatter chart group in the same way as RadarChart: a scatter style, a vary-colors
 * flag, series, data labels and two axis ids, serialized as c:scatterChart. copy copies the
 * scalars and deep-copies the series and labels, and copyAsChart returns that copy as a Chart for
 * PlotArea. toString writes the style only when it is not NONE and always writes varyColors. It
 * then writes the series, the labels and whichever ids are set.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class ScatterChart extends Chart {
    /**
     * -1 marks an axis id as unset; any value from 0 up is written as its own c:axId element.
     */
    private long axisId = -1;
    private long secondAxisId = -1;
    private boolean varyColors;
    private List<ScatterChartSerie> series = new ArrayList<ScatterChartSerie>();
    private ScatterStyle scatterStyle = ScatterStyle.NONE;
    private DataLabels dataLabels;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public ScatterChart copy() {
        ScatterChart copy = new ScatterChart();

        copy.axisId = this.axisId;
        copy.secondAxisId = this.secondAxisId;

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

        copy.scatterStyle = this.scatterStyle;

        for (int i = 0; i < this.series.size(); i++) {
            copy.series.add(this.series.get(i).copy());
        }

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
        StringBuilder builder = new StringBuilder("<c:scatterChart>");

        // ChartsEnumUtil maps the style to its XML value; NONE is the unset marker and produces no
        // element.
        if (scatterStyle != ScatterStyle.NONE) {
            builder.append("<c:scatterStyle val=\"" + ChartsEnumUtil.scatterStyleXml(scatterStyle) + "\" />");
        }

        if (varyColors) {
            builder.append("<c:varyColors val=\"1\" />");
        } else {
            builder.append("<c:varyColors val=\"0\" />");
        }

        for (int i = 0; i < series.size(); i++) {
            builder.append(series.get(i).toString());
        }

        if (dataLabels != null) {
            builder.append(dataLabels.toString());
        }

        // The first id is written before the second; a chart with both ids unset closes with no
        // c:axId at all.
        if (axisId > -1) {
            builder.append("<c:axId val=\"" + axisId + "\" />");
        }

        if (secondAxisId > -1) {
            builder.append("<c:axId val=\"" + secondAxisId + "\" />");
        }

        builder.append("</c:scatterChart>");

        return builder.toString();
    }
}
