/*
 * A per-page FrameLayout that stacks four annotation layers over one page, sizes each to the full
 * container, and forwards drawing, dragging, selection and matrix calls to an AnnotationControl
 * that holds the same layers. It registers on the default EventBus when constructed and
 * unregisters on detach. Annotation and message events are acted on only when their page index
 * equals the one given to setPageIndex, while brush events are acted on only when this page is
 * BaseInfoManager's current page. The layers must exist before AnnotationControl is built, because
 * the control copies them through this class's getters.
 */
package com.ixneren.pdflib.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.event.AnnotationEvent;
import com.ixneren.pdflib.event.FreeBrushEvent;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.annotation_layer.FreeBrushLayer;
import com.ixneren.pdflib.label.annotation_layer.ResAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextAnnotationLayer;
import com.ixneren.pdflib.label.annotation_layer.SelectTextLayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnnotationContainer extends FrameLayout {


    private AnnotationControl mAnnotationControl;

    private ResAnnotationLayer mResAnnotationLayer;

    private SelectTextAnnotationLayer mSelectTextAnnotationLayer;

    private SelectTextLayer mSelectTextLayer;

    private FreeBrushLayer mFreeBrushLayer;

    /**
     * Last fit-screen scale passed to onMatrixChanged; it stays 0 until the first call and is read
     * when free brush mode starts.
     */
    private float mFitScreenscale;

    /**
     * Stays 0 until setPageIndex runs, so until then events addressed to page 0 reach this
     * container.
     */
    private int mPageIndex;

    public AnnotationContainer(@NonNull Context context) {
        this(context, null);
    }

    public AnnotationContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnnotationContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundDrawable(null);
        // Registering here lets the subscriber methods run as soon as the view exists, before
        // setPageIndex has set the real page.
        EventBus.getDefault().register(this);
        setAnnotationView();
    }


    /**
     * Child order is drawing order, so the select-text layer added last draws on top and the
     * select-text annotation layer at the bottom; every layer starts GONE.
     */
    private void setAnnotationView(){

        mSelectTextAnnotationLayer = new SelectTextAnnotationLayer(getContext());
        addView(mSelectTextAnnotationLayer);
        mSelectTextAnnotationLayer.setVisibility(GONE);

        mFreeBrushLayer = new FreeBrushLayer(getContext());
        addView(mFreeBrushLayer);
        mFreeBrushLayer.setVisibility(GONE);

        mResAnnotationLayer = new ResAnnotationLayer(getContext());
        addView(mResAnnotationLayer);
        mResAnnotationLayer.setVisibility(GONE);

        mSelectTextLayer = new SelectTextLayer(getContext());
        addView(mSelectTextLayer);
        mSelectTextLayer.setVisibility(GONE);

        // Must stay last: the AnnotationControl constructor reads the four layer fields through
        // the getters and would capture null if built earlier.
        mAnnotationControl = new AnnotationControl(this);
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Every layer gets the same frame from the container's top-left corner, e.g.
        // right-left=1080 and bottom-top=1920 give each layer 0,0,1080,1920; the children's own
        // layout params are not consulted.
        int w=right-left;
        int h=bottom-top;
        mSelectTextLayer.layout(0,0,w,h);
        mFreeBrushLayer.layout(0,0,w,h);
        mResAnnotationLayer.layout(0, 0, w, h);
        mSelectTextAnnotationLayer.layout(0,0,w,h);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, getResourceLayer and getSelectTextLayer return null, while AnnotationControl
        // keeps its own references to all four layers.
        EventBus.getDefault().unregister(this);
        removeAllViews();
        mResAnnotationLayer=null;
        mSelectTextLayer=null;
    }

    /**
     * Drag calls are meant to arrive as start, then repeated under, then stop; all three go to the
     * resource layer.
     */
    public void startDragResource(float x,float y,AnnotationInfo annotationInfo){
        mAnnotationControl.startDragResource(x,y,annotationInfo);
    }

    public void underDragResource(float x,float y){
        mAnnotationControl.underDragResource(x,y);
    }

    public void stopDragResource(float x,float y){
        mAnnotationControl.stopDragResource(x,y);
    }

    /**
     * 与 AnnotationControl 共享ResAnnotationLayer
     */
    public ResAnnotationLayer getResourceLayer(){
        return mResAnnotationLayer;
    }


    /**
     * 与 AnnotationControl
     * 共享SelectTextAnnotationLayer
     */
    public SelectTextAnnotationLayer getSelectTextAnnotationLayer(){
        return mSelectTextAnnotationLayer;
    }


    /**
     * 获取是否选中选区及是选区操作中的状态
     */
    public boolean isSelectTextMode(){
        return mAnnotationControl.isSelectTextMode();
    }


    public SelectTextLayer getSelectTextLayer() {
        return mSelectTextLayer;
    }



    public FreeBrushLayer getFreeBrushLayer() {
        return mFreeBrushLayer;
    }

    /**
     * 通知画笔层和划线层重新布置坐标
     */
    public void refreshLayout(){
        mAnnotationControl.refreshLayout();
    }

    /**
     * Keeps the fit-screen scale for the free brush check in onFreeBrushEvent, then hands the new
     * transform to every layer through the control.
     */
    public void onMatrixChanged(float baseScale, float fitScreenScale, RectF imgRect){
        mFitScreenscale=fitScreenScale;
        mAnnotationControl.onMatrixChanged(baseScale,mFitScreenscale,imgRect);
    }

    /**
     * 获取鼠标是否点中了起点拖动按钮
     */
    public boolean isTouchOnStartPointer(){
        return mAnnotationControl.isTouchOnStartPointer();
    }

    /**
     * 获取鼠标是否点中了终点拖动按钮
     */
    public boolean isTouchOnEndPointer(){
        return mAnnotationControl.isTouchOnEndPointer();
    }


    /**
     * 绘制选区及拖动按钮
     * @param areas
     */
    public void drawSelectText(ArrayList<RectF> areas){
        mAnnotationControl.drawSelectText(areas);
    }


    public void changePointerState(){
        mAnnotationControl.changePointerState();
    }


    public void resetState() {
        mAnnotationControl.resetState();
    }


    public void cancelSelectText() {
        mAnnotationControl.cancelSelectText();
    }


    /**
     * Same as the five-argument form with viewMode false.
     */
    public AnnotationInfo isTouchOnAnnotation(float x,float y,int pageIndex,boolean onlyLine){
        return isTouchOnAnnotation(x,y,pageIndex,onlyLine,false);
    }
    public AnnotationInfo isTouchOnAnnotation(float x,float y,int pageIndex,boolean onlyLine,boolean viewMode){
        // Hit-testing does not consult this view's layers; it asks AnnotationDataProvider with
        // whatever page index the caller passes.
        return AnnotationDataProvider.isTouchOnAnnotation(x,y,pageIndex,onlyLine,viewMode);
    }




    public void loadAllRes(){
        // Reloads the resource, line and brush layers; refreshResLayer below reloads only the
        // resource layer.
        mAnnotationControl.loadAllRes();
    }


    /**
     * 设置本层在布局中的对应的页码
     * @param index
     */
    public void setPageIndex(int index) {
        // Kept here for event filtering and passed to the resource, brush and line layers; the
        // select-text layer does not receive it.
        mPageIndex = index;
        mAnnotationControl.setPageIndex(mPageIndex);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // This result is discarded; doUpdateAction reads the action again.
        event.getAction();
        boolean isUpdate = doUpdateAction(event);
        if (isUpdate) {
        }
    }

    /**
     * Returns true only for COMPOSE_BITMAP_START addressed to this page; any other code or page
     * leaves the canvas untouched and returns false.
     */
    private boolean doUpdateAction(MessageEvent event) {
        boolean isUpdate = false;
        if (event.getPageIndex() == mPageIndex) {
            int type = event.getAction();
            switch (type) {

                case MessageEvent.COMPOSE_BITMAP_START:

                    // Any non-null payload that is not a Canvas throws ClassCastException here;
                    // line annotations are drawn before brush strokes, so strokes land on top.
                    Canvas canvas = (Canvas)event.what;
                    mAnnotationControl.composeSelectText(canvas);
                    mAnnotationControl.composeFreeBrush(canvas);
                    isUpdate=true;
                    // Posted only after both layers have drawn, so a subscriber for this page sees
                    // the finished canvas.
                    EventBus.getDefault().post(new PageControlEvent(103,mPageIndex));
                    break;

            }
        }
        return isUpdate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnotationEvent(AnnotationEvent event) {
        // Events for other pages or with a null payload are dropped before the switch.
        if (event.getPageIndex() == mPageIndex) {
            if (event.what != null) {
                int type = event.getAction();
                // The cast runs for every code, so a payload that is not AnnotationInfo throws
                // even for the update codes, whose handlers ignore it; ADD_FREEBRUSH_EXERCISES has
                // no case and is ignored.
                AnnotationInfo annotation = (AnnotationInfo)event.what;
                switch (type) {
                    case AnnotationEvent.ADD_LINE_ANNOTATION:
                        mAnnotationControl.addLineAnnotation(annotation);
                        break;
                    case AnnotationEvent.ADD_RES_ANNOTATION:
                        mAnnotationControl. addResAnnotation(annotation);
                        break;
                    case AnnotationEvent.ADD_FREEBRUSH_ANNOTATION:
                        mAnnotationControl.addFreeBrushAnnotation(annotation);
                        break;
                    case AnnotationEvent.DELETE_LINE_ANNOTATION:
                        mAnnotationControl.deleteLineAnnotation(annotation);
                        break;
                    case AnnotationEvent.DELETE_FREEBRUSH_ANNOTATION:
                        mAnnotationControl.deleteFreeBrushAnnotation(annotation);
                        break;
                    case AnnotationEvent.DELETE_RES_ANNOTATION:
                        mAnnotationControl.deleteResAnnotation(annotation);
                        break;
                    case AnnotationEvent.UPDATE_LINE_ANNOTATION:
                        mAnnotationControl.updateLineAnnotation();
                        break;
                    case AnnotationEvent.ANNOTATION_SELECTED:
                        mAnnotationControl.onAnnotationSelected(annotation);
                        break;
                    case AnnotationEvent.UPDATE_RES_ANNOTATION:
                        mAnnotationControl.updateResAnnotation();
                        break;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeBrushEvent(FreeBrushEvent event){
        // Filters on the globally current page rather than a page carried by the event, so only
        // the current page's container obeys brush commands.
        if (mPageIndex== BaseInfoManager.getInstance().getCurrentPageIndex()){
            int action=event.getAction();
            // Codes 301 to 306 are compared literally; any other action is ignored.
            if (action==301){
                //打开擦除模式
                mAnnotationControl.openEraseMode();
            }else if (action==302){
                //关闭擦除模式
                mAnnotationControl.closeEraseMode();
            }else if (action==303){
                //进入自由画笔
                mAnnotationControl.startFreeBrush();
                // Posts only within 5% of fit-screen scale, e.g. 0.97 posts and 1.2 does not;
                // before the first onMatrixChanged the scale is 0, so nothing is posted.
                if (mFitScreenscale>=0.95&&mFitScreenscale<=1.05){
                    PageControlEvent status=new PageControlEvent(105,mPageIndex);
                    EventBus.getDefault().post(status);
                }
            }else if (action==304){
                //退出自由画笔
                mAnnotationControl.endFreeBrush();
            }else if (action==305){
                //清空画笔
                mAnnotationControl.clearFreeBrush();
            }else if (action==306){
                //撤回画笔
                mAnnotationControl.revokeFreeBrush();
            }
        }
    }



    public void setLineHeight(int screenHeight) {
        mAnnotationControl.setLineHeight(screenHeight);
    }


    public void completeCellWidth(float actionScale, float translateY) {
        mAnnotationControl.completeCellWidth(actionScale,translateY);
    }


    public void reLoadRes() {
        mAnnotationControl.reloadRes();
    }


    /**
     * 关闭某些layer的显示或交互
     * @param type
     */
    public void setViewState(int type) {
        mAnnotationControl.setViewState(type);
    }


    public void refreshResLayer() {
        mAnnotationControl.refreshResLayer();
    }

    public void setPageSize(PointF pageSize){
        mAnnotationControl.setPageSize(pageSize);
    }
}
