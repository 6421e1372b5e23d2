/*
 * Routes each annotation operation from AnnotationContainer to the layer that owns it: resources
 * and dragging to the resource layer, text selection and its drag pointers to the select-text
 * layer, line annotations to the select-text annotation layer, and strokes and erasing to the free
 * brush layer. It holds its own references to the container's layers, taken once in the
 * constructor, and adds no state; its only logic is fanning matrix, page index, view state and
 * load calls out to several layers in a set order.
 */
package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.label.annotation_layer.FreeBrushLayer;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextLayer;

import java.util.ArrayList;

public class AnnotationControl{

    private ResAnnotationLayer mResAnnotationLayer;

    private AnnotationContainer mAnnotationContainer;

    private SelectTextAnnotationLayer mSelectTextAnnotationLayer;

    private SelectTextLayer mSelectTextLayer;

    private FreeBrushLayer mFreeBrushLayer;

    /**
     * The container must already have created its layers; a getter called earlier returns null and
     * every later call here would throw NullPointerException.
     */
    public AnnotationControl(AnnotationContainer annotationContainer) {
        mAnnotationContainer = annotationContainer;
        mResAnnotationLayer = mAnnotationContainer.getResourceLayer();
        mSelectTextAnnotationLayer = mAnnotationContainer.getSelectTextAnnotationLayer();
        mSelectTextLayer = mAnnotationContainer.getSelectTextLayer();
        mFreeBrushLayer = mAnnotationContainer.getFreeBrushLayer();
    }


    public void startDragResource(float x,float y,AnnotationInfo annotationInfo){
        mResAnnotationLayer.startDragResource(x,y,annotationInfo);
    }

    public void underDragResource(float x,float y){
        mResAnnotationLayer.underDragResource(x,y);
    }


    public boolean isSelectTextMode() {
        return mSelectTextLayer.isSelectTextMode();
    }

    /**
     * Only the resource and select-text layers are refreshed right after their matrix update; the
     * brush and line layers get theirs from refreshLayout below.
     */
    public void onMatrixChanged(float baseScale, float fitScreenScale, RectF imgRect) {
        mResAnnotationLayer.onMatrixChanged(baseScale,fitScreenScale,imgRect);
        mResAnnotationLayer.refreshLayout();
        mSelectTextLayer.onMatrixChanged(baseScale, fitScreenScale, imgRect);
        mSelectTextLayer.refreshLayout();
        mFreeBrushLayer.onMatrixChanged(baseScale, fitScreenScale, imgRect);
        mSelectTextAnnotationLayer.onMatrixChanged(baseScale, fitScreenScale, imgRect);
    }

    /**
     * Refreshes the two layers that onMatrixChanged updates without refreshing.
     */
    public void refreshLayout() {
        mFreeBrushLayer.refreshLayout();
        mSelectTextAnnotationLayer.refreshLayout();
    }

    public boolean isTouchOnStartPointer() {
       return mSelectTextLayer.isTouchOnStartPointer();
    }

    public void drawSelectText(ArrayList<RectF> selectAreas) {
        mSelectTextLayer.drawSelectText(selectAreas);
    }

    public void changePointerState() {
        mSelectTextLayer.changePointerState();
    }

    public void resetState() {
        mSelectTextLayer.resetState();
    }

    public void cancelSelectText() {
        mSelectTextLayer.cancelSelectText();
    }

    public boolean isTouchOnEndPointer() {
        return mSelectTextLayer.isTouchOnEndPointer();
    }

    public void addResAnnotation(AnnotationInfo annotation) {
        /**
         * 调用resAnnotationLayer添加资源
         */
        mResAnnotationLayer.addAnnotation(annotation);
    }

    public void loadAllRes() {
        // Loads in the order resource, line, brush; refreshResLayer repeats just the first of
        // these.
        mResAnnotationLayer.loadAnnotationsToDispaly();
        mSelectTextAnnotationLayer.loadAnnotationsToDispaly();
        mFreeBrushLayer.loadAnnotationsToDispaly();
    }

    public void clearFreeBrush() {
        mFreeBrushLayer.clearFreeBrush();
    }

    public void openEraseMode() {
        mFreeBrushLayer.openEraseMode();
    }

    public void closeEraseMode() {
        mFreeBrushLayer.closeEraseMode();
    }

    /**
     * The select-text layer is not given the page index.
     */
    public void setPageIndex(int mPageIndex) {
        mResAnnotationLayer.setPageIndex(mPageIndex);
        mFreeBrushLayer.setPageIndex(mPageIndex);
        mSelectTextAnnotationLayer.setPageIndex(mPageIndex);
    }

    public void startFreeBrush() {
        mFreeBrushLayer.startFreeBrush();
    }

    public void endFreeBrush() {
        mFreeBrushLayer.endFreeBrush();
    }

    public void revokeFreeBrush() {
        mFreeBrushLayer.revoke();
    }

    public void addLineAnnotation(AnnotationInfo annotation) {
        mSelectTextAnnotationLayer.addAnnotation(annotation);
    }

    /**
     * Carries no annotation; the line layer decides what to update on its own, as
     * updateResAnnotation does for the resource layer.
     */
    public void updateLineAnnotation() {
        mSelectTextAnnotationLayer.updateLineAnnotation();
    }


    public void deleteLineAnnotation(AnnotationInfo annotation) {
        mSelectTextAnnotationLayer.deleteAnnotation(annotation);
    }

    public void deleteResAnnotation(AnnotationInfo annotation) {
        mResAnnotationLayer.deleteAnnotation(annotation);
    }



    /**
     * Draws strokes onto the caller's canvas using fixed 1.0, the initial scale from
     * BaseInfoManager and a zero-size RectF at the origin, not values from the last
     * onMatrixChanged call.
     */
    public void composeFreeBrush(Canvas canvas) {
        mFreeBrushLayer.composeBitmap(canvas,1.0F, BaseInfoManager.getInstance().getInitializeScale(),new RectF(0,0,0,0));
    }


    /**
     * Same fixed arguments as composeFreeBrush; AnnotationContainer calls this first so line
     * annotations sit beneath the strokes.
     */
    public void composeSelectText(Canvas canvas) {
        mSelectTextAnnotationLayer.composeBitmap(canvas,1.0F, BaseInfoManager.getInstance().getInitializeScale(),new RectF(0,0,0,0));
    }


    public void setLineHeight(int screenHeight) {
        mSelectTextAnnotationLayer.setLineHeight(screenHeight);
    }

    public void stopDragResource(float x, float y) {
        mResAnnotationLayer.stopDragResource(x,y);
    }

    public void completeCellWidth(float actionScale, float translateY) {
        mResAnnotationLayer.completeCellWidth(actionScale,translateY);
    }

    public void onAnnotationSelected(AnnotationInfo annotationInfo) {
        mResAnnotationLayer.onAnnotationSelected(annotationInfo);
    }

    public void reloadRes() {
        mResAnnotationLayer.reload();
    }


    /**
     * Sent to the line, brush and resource layers; the select-text layer does not receive it.
     */
    public void setViewState(int viewState) {
        mSelectTextAnnotationLayer.setViewState(viewState);
        mFreeBrushLayer.setViewState(viewState);
        mResAnnotationLayer.setViewState(viewState);
    }


    public void refreshResLayer() {
        mResAnnotationLayer.loadAnnotationsToDispaly();
    }

    public void setPageSize(PointF pageSize){
        mResAnnotationLayer.setPageSize(pageSize);
    }

    public void deleteFreeBrushAnnotation(AnnotationInfo annotation) {
        mFreeBrushLayer.deleteAnnotation(annotation);
    }

    public void addFreeBrushAnnotation(AnnotationInfo annotation) {
        mFreeBrushLayer.addFreeBrushAnnotation(annotation);
    }

    public void updateResAnnotation() {
        mResAnnotationLayer.updateResAnnotation();
    }

}
