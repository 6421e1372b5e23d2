package com.syterel.office.charts;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart {
    private boolean varyColors;
    private List<PieChartSerie> series = new ArrayList<PieChartSerie>();
    /**
     * -1 marks the angle as unset. toString writes it only when it is from 0 to 360 inclusive.
     */
    private int firstSliceAngle = -1;
    private DataLabels dataLabels;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public PieChart copy() {
        PieChart copy = new PieChart();

        if (this.dataLabels != null) {
            copy.dataLabels = this.dataLabels.copy();
        }

        copy.firstSliceAngle = this.firstSliceAngle;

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

    /**
     * The output order is varyColors, series, data labels, then first slice angle.
     */
    public String toString() {
        StringBuilder builder = null;

        if (varyColors) {
            builder = new StringBuilder("<c:pieChart>");
            builder.append("<c:varyColors val=\"1\"/>");
        } else {
            builder = new StringBuilder("<c:pieChart>");
            builder.append("<c:varyColors val=\"0\" />");
        }

        for (int i = 0; i < series.size(); i++) {
            builder.append(series.get(i).toString());
        }

        if (dataLabels != null) {
            builder.append(dataLabels.toString());
        }

        // For example, 0 and 360 are written, while 361 or any negative value is silently omitted.
        if (firstSliceAngle >= 0 && firstSliceAngle < 361) {
            builder.append("<c:firstSliceAng val=\"" + firstSliceAngle + "\"/>");
        }

        builder.append("</c:pieChart>");

        return builder.toString();
    }
}
