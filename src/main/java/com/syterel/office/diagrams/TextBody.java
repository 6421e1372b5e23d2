/*
 * Holds a text body's properties, an optional list style and an ordered list of paragraphs. copy()
 * deep-copies all three, and toString() writes them inside a dgm:t element in that fixed order.
 */
package com.syterel.office.diagrams;

import com.syterel.office.drawing.TextBodyProperties;
import com.syterel.office.drawing.TextListStyle;
import com.syterel.office.drawing.TextParagraph;

import java.util.ArrayList;
import java.util.List;

public class TextBody {

    private TextBodyProperties properties;
    private TextListStyle listStyle;
    private List<TextParagraph> paragraphs;

    /**
     * Only properties and paragraphs are created here; listStyle starts null. That is why copy and
     * toString check listStyle for null but use properties and paragraphs directly.
     */
    public TextBody() {
        this.properties = new TextBodyProperties();
        this.paragraphs = new ArrayList<TextParagraph>();
    }

    /**
     * Delegates to copy, so the result is a deep copy, and this method does not itself throw
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (TextBody) copy();
    }

    public TextBody copy() {
        TextBody copy = new TextBody();

        copy.properties = properties.copy();

        if (listStyle != null) {
            copy.listStyle = listStyle.copy();
        }

        // Copies paragraphs one by one in order, so the copy keeps the same sequence and owns its
        // own paragraph objects.
        for (TextParagraph paragraph : paragraphs) {
            copy.paragraphs.add(paragraph.copy());
        }

        return copy;
    }

    @Override
    public String toString() {
        String element = "<dgm:t>";
        element += properties.toString();

        if (listStyle != null) {
            element += listStyle.toString();
        }

        for (int i = 0; i < paragraphs.size(); i++) {
            element += paragraphs.get(i).toString();
        }

        element += "</dgm:t>";

        return element;
    }
}
