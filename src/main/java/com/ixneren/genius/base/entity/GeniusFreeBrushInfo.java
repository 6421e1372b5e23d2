/*
 * Holds one freehand stroke: its width, its color as an int, and the points it passes through in
 * list order.
 */
package com.ixneren.genius.base.entity;

import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class GeniusFreeBrushInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 笔迹宽度
     */
    private int mStrokeWidth;

    /**
     * 笔迹颜色
     */
    private int mStrokeColor;

    /**
     * 笔迹坐标
     */
    private ArrayList<PointF> pointFS;

    /**
     * Keeps the caller's point list itself, so points added to it afterwards become part of this
     * stroke.
     */
    public GeniusFreeBrushInfo(int mStrokeWidth, int mStrokeColor, ArrayList<PointF> pointFS) {
        this.mStrokeWidth = mStrokeWidth;
        this.mStrokeColor = mStrokeColor;
        this.pointFS = pointFS;
    }

    public GeniusFreeBrushInfo() {

    }

    public int getmStrokeWidth() {
        return mStrokeWidth;
    }

    public void setmStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public int getmStrokeColor() {
        return mStrokeColor;
    }

    public void setmStrokeColor(int mStrokeColor) {
        this.mStrokeColor = mStrokeColor;
    }

    public ArrayList<PointF> getPointFS() {
        return pointFS;
    }

    public void setPointFS(ArrayList<PointF> pointFS) {
        this.pointFS = pointFS;
    }

    /**
     * A second accessor pair for the same two fields as getmStrokeWidth and its siblings; either
     * spelling reads and writes mStrokeWidth and mStrokeColor, so a value set through one is seen
     * through the other.
     */
    public int getMStrokeWidth() {
        return mStrokeWidth;
    }

    public void setMStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public int getMStrokeColor() {
        return mStrokeColor;
    }

    public void setMStrokeColor(int mStrokeColor) {
        this.mStrokeColor = mStrokeColor;
    }
}
