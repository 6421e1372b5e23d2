package com.syterel.office.charts;

/**
 * Axis scaling. Each child is written only when it holds a value other than its sentinel.
 */
public class Scaling {
    /**
     * 0 marks the log base as unset. toString writes it only for values from 2 through 1000.
     */
    private int logBase;
    private Orientation orientation = Orientation.NONE;
    /**
     * Integer.MIN_VALUE, widened to double, marks min and max as unset. Any larger value is
     * written, so -5 appears as "-5.0".
     */
    private double max = Integer.MIN_VALUE;
    private double min = Integer.MIN_VALUE;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public Scaling copy() {
        Scaling copy = new Scaling();

        copy.max = this.max;
        copy.min = this.min;
        copy.orientation = this.orientation;
        copy.logBase = this.logBase;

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
        StringBuilder builder = new StringBuilder("<c:scaling>");

        if (logBase > 1 && logBase < 1001) {
            builder.append("<c:logBase val=\"" + logBase + "\" />");
        }

        if (orientation != Orientation.NONE) {
            builder.append("<c:orientation val=\"" + ChartsEnumUtil.orientationXml(orientation) + "\" />");
        }

        // The maximum is written before the minimum, as the schema orders them.
        if (max > Integer.MIN_VALUE) {
            builder.append("<c:max val=\"" + Double.toString(max) + "\" />");
        }

        if (min > Integer.MIN_VALUE) {
            builder.append("<c:min val=\"" + Double.toString(min) + "\" />");
        }

        builder.append("</c:scaling>");

        return builder.toString();
    }
}
