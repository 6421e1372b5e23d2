/*
 * Plain-View counterpart of the FrameLayout overlay: it stores the page index plus the initial
 * scale, fit-screen scale and PDF rectangle from the last onMatrixChanged call, for subclasses to
 * read back. Both scales start at -1 and the rectangle is null until that first call. show and
 * dismiss toggle visibility between VISIBLE and GONE. refreshLayout only logs, and the annotation
 * load, add and delete hooks are left empty for subclasses such as the free-brush layer to
 * override.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.IAnnotationControl;

public class BaseAnnotationView extends View implements IAnnotationControl {
    private static final String TAG = "BaseAnnotationView";
    /**
     * pdf显示区域
     */
    private RectF mPDFRect;
    /**
     * 当前遮罩所属页
     */
    private int mPageIndex;
    /**
     * 初始时缩放系数
     */
    private float mInitializeScale = -1;
    /**
     * 适应屏幕的缩放系数
     */
    private float mFitScreenScale = -1;

    public BaseAnnotationView(Context context) {
        super(context);
    }

    public BaseAnnotationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAnnotationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the rectangle reference as given, so edits the caller later makes to the same RectF
     * are seen by subclasses.
     */
    @Override
    public void onMatrixChanged(float initializeScale, float fitScreenScale, RectF pdfRect) {
        this.mInitializeScale = initializeScale;
        this.mPDFRect = pdfRect;
        this.mFitScreenScale = fitScreenScale;
    }

    @Override
    public void refreshLayout() {
        Log.d(TAG, "refreshLayout() called");
    }

    @Override
    public void setPageIndex(int index) {
        this.mPageIndex = index;
    }

    @Override
    public void loadAnnotationsToDispaly() {

    }

    @Override
    public void addAnnotation(AnnotationInfo info) {

    }

    @Override
    public void deleteAnnotation(AnnotationInfo info) {

    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    /**
     * Returns null before the first onMatrixChanged, and FreeBrushLayer relies on that null to
     * ignore touches and skip drawing.
     */
    public RectF getPDFRect() {
        return mPDFRect;
    }

    public float getFitScreenScale() {
        return mFitScreenScale;
    }

    public float getInitializeScale() {
        return mInitializeScale;
    }
}
