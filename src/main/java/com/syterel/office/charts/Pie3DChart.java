package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializes a 3D pie chart. varyColors is always written, followed by each series and then the
 * optional data labels.
 */
public class Pie3DChart extends Chart {
    private boolean varyColors;
    private List<PieChartSerie> series = new ArrayList<PieChartSerie>();
    private DataLabels dataLabels;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public Pie3DChart copy() {
        // Series and data labels are copied one by one, so the copy shares no mutable child with
        // this instance.
        Pie3DChart copy = new Pie3DChart();

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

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
        StringBuilder builder = null;

        if (varyColors) {
            builder = new StringBuilder("<c:pie3DChart>");
            builder.append("<c:varyColors val=\"1\"/>");
        } else {
            builder = new StringBuilder("<c:pie3DChart>");
            builder.append("<c:varyColors val=\"0\" />");
        }

        // Series are written in list order. An empty list produces no series elements.
        for (int i = 0; i < series.size(); i++) {
            builder.append(series.get(i).toString());
        }

        if (dataLabels != null) {
            builder.append(dataLabels.toString());
        }

        builder.append("</c:pie3DChart>");

        return builder.toString();
    }
}
