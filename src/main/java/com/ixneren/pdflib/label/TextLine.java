/*
 * Builds a line by growing its own bounds around each added character and appending that character
 * to w.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;

import com.ixneren.pdflib.mupdf.TextChar;

/**
 * 一行文字：外框为所有字符外框的并集，w 为行内文字
 */
public class TextLine extends RectF {
    public String w;
    public TextChar[] linTextChars;

    public TextLine() {
        super();
        w = new String();
    }

    public void Add(TextChar tc) {
        // union skips an empty char box, so such a char adds its letter but not its bounds.
        super.union(tc);
        w = w.concat(new String(new char[]{tc.c}));
    }
}
