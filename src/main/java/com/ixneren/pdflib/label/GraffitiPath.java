package com.ixneren.pdflib.label;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * One free-brush stroke: its colour, its width and its points in page units.
 */
public class GraffitiPath {

    private int mColor;
    private float mStrokeWidth;
    private ArrayList<PointF> mPoints;

    public GraffitiPath(int color, float strokeWidth, ArrayList<PointF> points) {
        this.mColor = color;
        this.mStrokeWidth = strokeWidth;
        this.mPoints = points;
    }

    public int getColor() {
        return mColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * The list given to the constructor, not a copy, so points added to it later belong to the
     * stroke.
     */
    public ArrayList<PointF> getPoints() {
        return mPoints;
    }
}
