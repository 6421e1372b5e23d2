/*
 * A FrameLayout that exposes the PDF reader's API and forwards paging, display-mode, brush, erase
 * and annotation calls to one PDFViewAttacher created in its constructor. Construction also
 * initializes the shared BaseInfoManager and sets page index 0, so the attacher exists before any
 * public method can be called. Orientation goes to the attacher and to the static BaseInfoManager
 * and AnnotationDataProvider, and page annotations are read straight from AnnotationDataProvider.
 * View lifecycle callbacks feed the attacher: size changes are forwarded as a PointF, and
 * detaching from the window releases it.
 */
package com.ixneren.pdflib.core.container;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.RestrictTo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class PDFView extends FrameLayout implements PDFViewControl {

    /**
     * Orientation values that setOrientation passes unchanged to the attacher and to both static
     * holders.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL   = 1;

    /**
     * Marks int parameters that take HORIZONTAL or VERTICAL. SOURCE retention keeps it out of
     * compiled classes, and RestrictTo limits its use to this library group.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface OrientationMode {
    }

    /**
     * Assigned once in init and dereferenced by every delegating method.
     */
    private PDFViewAttacher mPDFViewAttacher;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance, whichever constructor is used.
     */
    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Clears any child views before the attacher is created.
        this.removeAllViews();
        this.mPDFViewAttacher = new PDFViewAttacher(this);
        // BaseInfoManager.init has to run before getInstance on the next line, and it is called
        // again for every new PDFView.
        BaseInfoManager.init();
        BaseInfoManager.getInstance().setVisibilityValue(View.VISIBLE);
        // Relies on the attacher created above, and starts the view on page 0.
        setCurrentPageIndex(0);
    }

    /**
     * BaseInfoManager and AnnotationDataProvider hold static state outside this instance, so the
     * setting also reaches code that reads those classes rather than this view.
     */
    public void setOrientation(@OrientationMode int orientationMode) {
        mPDFViewAttacher.setOrientation(orientationMode);
        BaseInfoManager.setOrientation(orientationMode);
        AnnotationDataProvider.setOrientation(orientationMode);
    }

    public boolean isLoading(){
        return mPDFViewAttacher.isLoading();
    }

    public void initPDFView(PDFDocument pdfDocument) {
        mPDFViewAttacher.initPDFView(pdfDocument);
    }

    public void initPDFView(PDFDocument pdfDocument, int[] annotations) {
        mPDFViewAttacher.initPDFView(pdfDocument, annotations);
    }

    /**
     * Reads from the static AnnotationDataProvider, not from the attacher.
     */
    public PageAnnotation getPageAnnotation(int pageIndex) {
        return AnnotationDataProvider.getAnnotationDataByPageIndex(pageIndex);
    }

    @Override
    public int getPageCount() {
        return mPDFViewAttacher.getPageCount();
    }

    @Override
    public void goToPage(int pageIndex) {
        mPDFViewAttacher.goToPage(pageIndex);
    }

    @Override
    public int getCurrentPageIndex() {
        return mPDFViewAttacher.getCurrentPageIndex();
    }

    @Override
    public void setCurrentPageIndex(int index) {
        mPDFViewAttacher.setCurrentPageIndex(index);
    }

    @Override
    public void goToPrevPage() {
        mPDFViewAttacher.goToPrevPage();
    }

    @Override
    public void goToNextPage() {
        mPDFViewAttacher.goToNextPage();
    }

    @Override
    public void goToFirstPage() {
        mPDFViewAttacher.goToFirstPage();
    }

    @Override
    public void goToLastPage() {
        mPDFViewAttacher.goToLastPage();
    }

    @Override
    public void setDisplaySingle() {
        // Page mode 0 is single-page display and 1 is double-page display.
        mPDFViewAttacher.setPageMode(0);
    }

    @Override
    public void setDisplayDouble() {
        mPDFViewAttacher.setPageMode(1);
    }

    /**
     * Calls super first, then releases the attacher once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPDFViewAttacher.release();
    }

    public boolean isSingleDisplay() {
        return mPDFViewAttacher.isSingleDisplay();
    }

    /**
     * Overloads View.setOnClickListener with the attacher's own listener type. A plain
     * View.OnClickListener resolves to the inherited method instead and never reaches the
     * attacher.
     */
    public void setOnClickListener(PDFViewAttacher.OnClickListener listener) {
        mPDFViewAttacher.setOnClickListener(listener);
    }

    public void setOnMatrixChangeListener(PDFViewAttacher.OnMatrixChangeListener mMatrixChangeListener) {
        mPDFViewAttacher.setOnMatrixChangeListener(mMatrixChangeListener);
    }

    public void setOnMenuDisplayListener(PDFViewAttacher.OnMenuDisplayListener listener) {
        mPDFViewAttacher.setOnMenuDisplayListener(listener);
    }

    public void setOnFreeBrushEndListener(PDFViewAttacher.OnFreeBrushEndListener listener) {
        mPDFViewAttacher.setOnFreeBrushEndListener(listener);
    }

    public void setOnPositionChangedListener(PDFViewAttacher.OnPositionChangedListener positionChangedListener) {
        mPDFViewAttacher.setOnPositionChangedListener(positionChangedListener);
    }

    public void setOnPageIndexChangedListener(PDFViewAttacher.OnPageIndexChangedListener pageIndexChangedListener) {
        mPDFViewAttacher.setOnPageIndexChangedListener(pageIndexChangedListener);
    }

    public boolean openFreeBrushMode() {
        return mPDFViewAttacher.openFreeBrushMode();
    }

    public void closeFreeBrushMode() {
        mPDFViewAttacher.closeFreeBrushMode();
    }

    public void clearAllFreeBrush() {
        mPDFViewAttacher.clearAllFreeBrush();
    }

    public void openEraseMode() {
        mPDFViewAttacher.openEraseMode();
    }

    public void closeEraseMode() {
        mPDFViewAttacher.closeEraseMode();
    }

    public void revokeFreeBrush() {
        mPDFViewAttacher.revokeFreeBrush();
    }

    public void dismissAllAnnotations() {
        mPDFViewAttacher.dismissAllAnnotations();
    }

    public void showAllAnnotations() {
        mPDFViewAttacher.showAllAnnotations();
    }

    public void setZoomable(boolean zoomable) {
        mPDFViewAttacher.setZoomable(zoomable);
    }

    public void setSelectable(boolean selectable) {
        mPDFViewAttacher.setSelectable(selectable);
    }

    public void setDragable(boolean dragable) {
        mPDFViewAttacher.setDragable(dragable);
    }

    public void setBrushable(boolean brushable) {
        mPDFViewAttacher.setBrushable(brushable);
    }

    public void consumeSelectTextData() {
        mPDFViewAttacher.consumeSelectTextData();
    }

    public void updateAnnotation(AnnotationInfo annotationInfo) {
        mPDFViewAttacher.updateAnnotation(annotationInfo);
    }

    public void deleteAnnotation(AnnotationInfo annotationInfo) {
        mPDFViewAttacher.deleteAnnotation(annotationInfo);
    }

    public void deleteAnnotations(ArrayList<AnnotationInfo> annotationInfos) {
        mPDFViewAttacher.deleteAnnotations(annotationInfos);
    }

    /**
     * 供外部点击标注时调用
     */
    public void onAnnotationSelected(AnnotationInfo annotationInfo) {
        mPDFViewAttacher.onAnnotationSelected(annotationInfo);
    }

    @Override
    public void addAnnotation(AnnotationInfo annotationInfo) {
        mPDFViewAttacher.addAnnotation(annotationInfo);
    }

    @Override
    public void addAnnotations(ArrayList<AnnotationInfo> annotationInfos) {
        mPDFViewAttacher.addAnnotations(annotationInfos);
    }

    @Override
    public void setAnnotationData(ArrayList<AnnotationInfo> annotationInfos) {
        mPDFViewAttacher.setAnnotationData(annotationInfos);
    }

    public void setExercisesData(ArrayList<AnnotationInfo> list) {
        mPDFViewAttacher.setExercisesData(list);
    }

    public PointF getPageSize(int pageIndex) {
        return mPDFViewAttacher.getPageSize(pageIndex);
    }

    /**
     * Lets the superclass handle the change first, then forwards the new size in pixels as a
     * PointF with x = width and y = height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPDFViewAttacher.onSizeChanged(new PointF(w, h));
    }

}
