/*
 * Holds brush and page-view settings in two static instances, one for the normal layout and one
 * for vertical scrolling, and getInstance returns the one matching the stored orientation. init
 * must run first, since both instances stay null until then; it also turns off selection, zoom,
 * drag and the brush for the vertical instance. The orientation here is separate from
 * AnnotationDataProvider's, so switching layout means setting both.
 */
package com.ixneren.pdflib;

import android.graphics.Color;
import android.support.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseInfoManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static BaseInfoManager sNomalInfoManager;
    private static BaseInfoManager sVerticalInfoManager;//垂直滚动的属性
    private static int sOrientation;
    /**
     * New instances start with a brush width of 5, red colour, page index 0 and every interaction
     * flag on.
     */
    private final float DEFAULT_WIDTH = 5f;
    private final int DEFAULT_COLOR = Color.RED;

    //批注属性
    private float mPaintWidth = DEFAULT_WIDTH;
    private int mPaintColor = DEFAULT_COLOR;
    private int mPageIndex = 0;
    //pdf页面属性
    private float mInitializeScale = 0;
    private boolean mSelectable = true;
    private boolean mZoomable = true;
    private boolean mDragable = true;
    private boolean mFrashable = true;

    private int visibilityValue = 0;

    public BaseInfoManager() {
    }

    public static void init() {
        sNomalInfoManager = new BaseInfoManager();
        sVerticalInfoManager = new BaseInfoManager();
        //垂直滚动时不允许选中、缩放、拖动和画笔
        sVerticalInfoManager.setSelectable(false);
        sVerticalInfoManager.setZoomable(false);
        sVerticalInfoManager.setDragable(false);
        sVerticalInfoManager.setBrushable(false);
    }

    public static BaseInfoManager getInstance() {
        return sOrientation == HORIZONTAL ? sNomalInfoManager : sVerticalInfoManager;
    }

    public static void setOrientation(@OrientationMode int orientation) {
        sOrientation = orientation;
    }

    public static int getOrientation() {
        return sOrientation;
    }

    public float getPaintWidth() {
        return mPaintWidth;
    }

    public void setPaintWidth(float width) {
        this.mPaintWidth = width;
    }

    public int getPaintColor() {
        return mPaintColor;
    }

    public void setPaintColor(int color) {
        this.mPaintColor = color;
    }

    public int getCurrentPageIndex() {
        return mPageIndex;
    }

    public void setCurrentPageIndex(int index) {
        this.mPageIndex = index;
    }

    public float getInitializeScale() {
        return mInitializeScale;
    }

    public void setInitializeScale(float scale) {
        this.mInitializeScale = scale;
    }

    public int getVisibilityValue() {
        return visibilityValue;
    }

    public void setVisibilityValue(int visibilityValue) {
        this.visibilityValue = visibilityValue;
    }

    /**
     * Writes the flag that isFrashable reads.
     */
    public void setBrushable(boolean frashable) {
        mFrashable = frashable;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public void setSelectable(boolean selectable) {
        this.mSelectable = selectable;
    }

    public boolean isZoomable() {
        return mZoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.mZoomable = zoomable;
    }

    public boolean isDragable() {
        return mDragable;
    }

    public void setDragable(boolean dragable) {
        this.mDragable = dragable;
    }

    public boolean isFrashable() {
        return mFrashable;
    }

    /**
     * Acts on the static state whichever instance it is called on: it clears the vertical
     * instance's initial scale and switches getInstance back to the normal instance.
     */
    public void release() {
        sVerticalInfoManager.setInitializeScale(0);//设置原始缩放为0
        setOrientation(HORIZONTAL);
    }

    /**
     * Source-retained only, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public @interface OrientationMode {
    }
}
