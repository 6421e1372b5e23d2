/*
 * RectF that carries one character, so its box can be unioned, tested and drawn like any rect.
 */
package com.ixneren.pdflib.mupdf;

import android.graphics.RectF;

/**
 * 页面上的一个字符及其外框（页面单位，y 轴自页面顶部向下）
 */
public class TextChar extends RectF {
    public char c;

    public TextChar(float x0, float y0, float x1, float y1, char _c) {
        super(x0, y0, x1, y1);
        c = _c;
    }
}
