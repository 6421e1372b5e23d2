/*
 * Holds chart rich text, serialized as c:rich: body properties, an optional list style and a list
 * of paragraphs, using types from the drawing package. copy deep-copies every paragraph and the
 * other parts. toString writes the body properties, then the list style, then the paragraphs.
 */
package com.syterel.office.charts;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

public class RichText {
    private TextBodyProperties bodyProperties = new TextBodyProperties();
    private TextListStyle listStyle;
    private List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public RichText copy() {
        RichText copy = new RichText();

        for (int i = 0; i < this.paragraphs.size(); i++) {
            copy.paragraphs.add(this.paragraphs.get(i).copy());
        }

        copy.bodyProperties = this.bodyProperties.copy();

        if (this.listStyle != null) {
            copy.listStyle = this.listStyle.copy();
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
        StringBuilder builder = new StringBuilder("<c:rich>");

        // Body properties are appended with no emptiness check (unlike shape properties
        // elsewhere), so c:rich always carries whatever they render.
        builder.append(bodyProperties.toString());

        if (listStyle != null) {
            builder.append(listStyle.toString());
        }

        // Paragraphs keep their list order; with no paragraphs, the element holds only the body
        // properties and any list style.
        for (int i = 0; i < paragraphs.size(); i++) {
            builder.append(paragraphs.get(i).toString());
        }

        builder.append("</c:rich>");

        return builder.toString();
    }
}
