/*
 * Describes a radar chart group: a style, a vary-colors flag, series, data labels and up to two
 * axis ids, serialized as c:radarChart. copy duplicates the scalar fields and deep-copies the
 * series and labels, and copyAsChart returns this copy as a Chart so PlotArea can copy mixed chart
 * lists. toString writes the children in a fixed order and omits those still at their unset
 * marker.
 */
package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class RadarChart extends Chart {
    /**
     * Axis ids are long and use -1 as unset; toString writes each only when it is greater than -1,
     * so id 0 is still emitted.
     */
    private long axisId = -1;
    private long secondAxisId = -1;
    private boolean varyColors;
    private List<RadarChartSerie> series = new ArrayList<RadarChartSerie>();
    private RadarStyle radarStyle = RadarStyle.NONE;
    private DataLabels dataLabels;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public RadarChart copy() {
        RadarChart copy = new RadarChart();

        copy.axisId = this.axisId;
        copy.secondAxisId = this.secondAxisId;

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

        copy.radarStyle = this.radarStyle;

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
        StringBuilder builder = new StringBuilder("<c:radarChart>");

        if (radarStyle != RadarStyle.NONE) {
            builder.append("<c:radarStyle val=\"" + ChartsEnumUtil.radarStyleXml(radarStyle) + "\" />");
        }

        // varyColors is always written, as val="1" or val="0", unlike the optional elements around
        // it.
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

        // The two ids become two consecutive c:axId elements; if only secondAxisId is set, a
        // single c:axId carrying that id appears.
        if (axisId > -1) {
            builder.append("<c:axId val=\"" + axisId + "\" />");
        }

        if (secondAxisId > -1) {
            builder.append("<c:axId val=\"" + secondAxisId + "\" />");
        }

        builder.append("</c:radarChart>");

        return builder.toString();
    }
}
