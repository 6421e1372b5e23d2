package com.ixneren.pdflib.label;

import android.graphics.RectF;

/**
 * A highlight area too tall to draw as a band, kept with its colour to be filled as a block.
 */
public class SpecialRect {

    private RectF mRectF;
    private int mColor;

    public SpecialRect(RectF rectF, int color) {
        this.mRectF = rectF;
        this.mColor = color;
    }

    public RectF getRectF() {
        return mRectF;
    }

    public int getColor() {
        return mColor;
    }
}
