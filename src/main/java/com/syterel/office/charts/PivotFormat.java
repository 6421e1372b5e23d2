package com.syterel.office.charts;

/**
 * One pivot format entry, written as a c:pivotFmt element.
 */
public class PivotFormat {
    private int index = -1;
    /**
     * Both property objects are created eagerly. copy and toString call them without null checks.
     */
    private ChartShapeProperties shapeProperties = new ChartShapeProperties();
    private TextProperties textProperties = new TextProperties();
    private Marker marker;
    private DataLabel dataLabel;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public PivotFormat copy() {
        PivotFormat copy = new PivotFormat();

        if (this.dataLabel != null) {
            copy.dataLabel = this.dataLabel.copy();
        }

        copy.index = this.index;

        if (this.marker != null) {
            copy.marker = this.marker.copy();
        }

        copy.shapeProperties = this.shapeProperties.copy();
        copy.textProperties = this.textProperties.copy();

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
        StringBuilder builder = new StringBuilder("<c:pivotFmt>");

        if (index >= 0) {
            builder.append("<c:idx val=\"" + index + "\" />");
        }

        // Each property block is rendered, then skipped when its isEmpty check matches the text,
        // so untouched defaults add nothing.
        String shapePropertiesXmlText = shapeProperties.toString();

        if (!ChartShapeProperties.isEmpty(shapePropertiesXmlText)) {
            builder.append(shapePropertiesXmlText);
        }

        String textPropertiesXmlText = textProperties.toString();

        if (!TextProperties.isEmpty(textPropertiesXmlText)) {
            builder.append(textPropertiesXmlText);
        }

        // The marker is written before the data label, as the schema orders them.
        if (marker != null) {
            builder.append(marker.toString());
        }

        if (dataLabel != null) {
            builder.append(dataLabel.toString());
        }

        builder.append("</c:pivotFmt>");

        return builder.toString();
    }
}
