package com.syterel.office.charts;

public class Plus {
    private NumberReference numberReference;
    private NumberLiteral numberLiteral;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public Plus copy() {
        // Either source may be null, and only the ones present are copied.
        Plus copy = new Plus();

        if (this.numberLiteral != null) {
            copy.numberLiteral = this.numberLiteral.copy();
        }

        if (this.numberReference != null) {
            copy.numberReference = this.numberReference.copy();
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

    /**
     * When both sources are set, only the number reference is written. With neither set, an empty
     * c:plus element is still produced.
     */
    public String toString() {
        StringBuilder builder = null;

        if (numberReference != null) {
            builder = new StringBuilder("<c:plus>");
            builder.append(numberReference.toString());
        } else if (numberLiteral != null) {
            builder = new StringBuilder("<c:plus>");
            builder.append(numberLiteral.toString());
        } else {
            builder = new StringBuilder("<c:plus>");
        }

        builder.append("</c:plus>");

        return builder.toString();
    }
}
