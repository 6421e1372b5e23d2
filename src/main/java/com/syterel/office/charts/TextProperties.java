package com.syterel.office.charts;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Text formatting of a chart element, written as c:txPr. Twin of RichText: the body properties are
 * always written, the list style only when set, then the paragraphs in list order.
 */
public class TextProperties {
    private TextBodyProperties bodyProperties = new TextBodyProperties();
    private TextListStyle listStyle;
    private List<TextParagraph> paragraphs = new ArrayList<TextParagraph>();

    /**
     * Creates a copy of this instance
     *
     * @return a deep copy of this instance
     */
    public TextProperties copy() {
        TextProperties copy = new TextProperties();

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
        StringBuilder builder = new StringBuilder("<c:txPr>");

        builder.append(bodyProperties.toString());

        if (listStyle != null) {
            builder.append(listStyle.toString());
        }

        for (int i = 0; i < paragraphs.size(); i++) {
            builder.append(paragraphs.get(i).toString());
        }

        builder.append("</c:txPr>");

        return builder.toString();
    }

    /**
     * True only for the exact text toString gives with nothing set: default body properties, no
     * list style and no paragraphs. xml must not be null.
     */
    public static boolean isEmpty(String xml) {
        return xml.equals("<c:txPr>" + new TextBodyProperties().toString() + "</c:txPr>");
    }
}
