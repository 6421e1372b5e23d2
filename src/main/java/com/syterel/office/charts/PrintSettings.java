/*
 * Groups an optional header/footer, page margins and page setup for printing, and renders them as
 * one c:printSettings element. copy duplicates each non-null part, and toString appends the
 * present parts in that fixed order.
 */
package com.syterel.office.charts;

public class PrintSettings {
    private HeaderFooter headerFooter;
    private PageMargins pageMargins;
    private PageSetup pageSetup;

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public PrintSettings copy() {
        PrintSettings copy = new PrintSettings();

        if (this.headerFooter != null) {
            copy.headerFooter = this.headerFooter.copy();
        }

        if (this.pageMargins != null) {
            copy.pageMargins = this.pageMargins.copy();
        }

        if (this.pageSetup != null) {
            copy.pageSetup = this.pageSetup.copy();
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
        StringBuilder builder = new StringBuilder("<c:printSettings>");

        if (headerFooter != null) {
            builder.append(headerFooter.toString());
        }

        if (pageMargins != null) {
            builder.append(pageMargins.toString());
        }

        if (pageSetup != null) {
            builder.append(pageSetup.toString());
        }

        builder.append("</c:printSettings>");

        return builder.toString();
    }

    /**
     * Compares against the exact text toString yields when all three parts are null, so a caller
     * can skip an element with no content. Any other text counts as non-empty, and passing null
     * throws NullPointerException.
     */
    static boolean isEmpty(String xml) {
        return xml.equals("<c:printSettings></c:printSettings>");
    }
}
