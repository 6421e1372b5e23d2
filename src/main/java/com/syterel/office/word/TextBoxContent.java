package com.syterel.office.word;

import com.syterel.office.IContentElement;
import com.syterel.office.word.drawing.Anchor;
import com.syterel.office.word.drawing.Inline;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a text box, written as w:txbxContent with its elements in list order.
 */
public class TextBoxContent
{
    /**
     * Never null; vml.TextBox reads its size.
     */
    private List<IContentElement> contentElements = new ArrayList<IContentElement>();

    public TextBoxContent()
    {
    }

    public List<IContentElement> getContentElements()
    {
        return contentElements;
    }

    /**
     * Inline and anchored drawings are copied through their own copy(). IContentElement has no
     * copy method, so an element of any other type is shared.
     */
    public TextBoxContent copy()
    {
        TextBoxContent copy = new TextBoxContent();

        for (IContentElement element : contentElements)
        {
            if (element instanceof Inline)
            {
                copy.contentElements.add(((Inline) element).copy());
            }
            else if (element instanceof Anchor)
            {
                copy.contentElements.add(((Anchor) element).copy());
            }
            else
            {
                copy.contentElements.add(element);
            }
        }

        return copy;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy();
    }

    @Override
    public String toString()
    {
        String result = "<w:txbxContent>";

        for (IContentElement element : contentElements)
        {
            result += element.toString();
        }

        result += "</w:txbxContent>";

        return result;
    }
}
