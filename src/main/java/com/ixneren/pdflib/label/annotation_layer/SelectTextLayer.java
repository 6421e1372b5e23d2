/*
 * Shows an in-progress text selection: a child UnderLineAnnotationLayer paints the selected rects,
 * and two PointerView handles mark its start and end. drawSelectText stores the page-space rects,
 * passes them to the child and places the handles beside the first and last rect after converting
 * them to display coordinates. refreshLayout gives the child the current scale and page rect, then
 * repeats the drawing so the selection follows zoom. The handles' touch listener records which
 * handle was pressed first; the two flags are cleared by resetState or cancelSelectText.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.label.PointerView;

import java.util.ArrayList;

public class SelectTextLayer extends BaseAnnotationLayout {

    /**
     * Minimum height in pixels of a handle's touch area; ADD_HEIGHT pads the handle vertically and
     * ADD_ACTIVE_VALUE extends it toward the text.
     */
    private static final int ACTIVE_AREA_VALUE=100;
    private static final int ADD_HEIGHT=3;
    private static final int ADD_ACTIVE_VALUE=10;

    private boolean isTouchOnStartPointer;
    private boolean isTouchOnEndPointer;


    private PointerView mStartView;
    private PointerView mEndView;

    private RectF mStartRect;
    private RectF mEndRect;
    private PointerOnTouchListener mPointerOnTouchListener;
    private ArrayList<RectF> mSelectRects;

    private int mViewState;
    private UnderLineAnnotationLayer mUnderLineAnnotationLayer;


    public SelectTextLayer(@NonNull Context context) {
        this(context,null);
    }

    public SelectTextLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SelectTextLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPointerOnTouchListener=new PointerOnTouchListener();

        mStartView=new PointerView(getContext());
        mEndView=new PointerView(getContext());

        addView(mStartView);
        addView(mEndView);

        mStartView.setOnTouchListener(mPointerOnTouchListener);
        mEndView.setOnTouchListener(mPointerOnTouchListener);

        mStartView.setVisibility(GONE);
        mEndView.setVisibility(GONE);

        mUnderLineAnnotationLayer=new UnderLineAnnotationLayer(getContext());
        addView(mUnderLineAnnotationLayer);
        mUnderLineAnnotationLayer.setVisibility(GONE);




    }

    /**
     * Only the underline child is laid out here, filling this view; the handles are placed
     * directly in realLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mUnderLineAnnotationLayer!=null){
            mUnderLineAnnotationLayer.layout(0,0,r-l,b-t);
        }

    }




    /**
     *
     * @return ture 表示RectF相应的area开启触摸响应
     */
    public boolean isSelectTextMode() {
        // True only when exactly one handle is held; when both or neither are held it returns
        // false.
        return isTouchOnStartPointer()==isTouchOnEndPointer()?false:true;
    }

    @Override
    public void refreshLayout() {
        // The child skips drawing until it has a scale and page rect, so these are set before the
        // selection is redrawn.
        mUnderLineAnnotationLayer.refreshLayout(getInitializeScale(),getPDFRect());
        if (mSelectRects!=null){
            drawSelectText(mSelectRects);
        }
    }

    public boolean isTouchOnStartPointer() {
        return isTouchOnStartPointer;
    }

    public boolean isTouchOnEndPointer() {
        return isTouchOnEndPointer;
    }


    public void drawSelectText(ArrayList<RectF> rects) {

        Log.e("====", "drawSelectText: " );

         if (getVisibility()==GONE){
             setVisibility(VISIBLE);
         }
         if (mUnderLineAnnotationLayer.getVisibility()==GONE){
             mUnderLineAnnotationLayer.setVisibility(VISIBLE);
         }

         // Kept so refreshLayout can redraw and reposition the selection after the view changes.
         mSelectRects=rects;

        mUnderLineAnnotationLayer.drawSelectText(rects);

        // 计算，从而绘制滑块
        drawPointer(rects);
    }

    /**
     * For null or empty rects both handles are hidden, while the child still receives the rects.
     */
    private void drawPointer(ArrayList<RectF> rects) {
        if (rects!=null&&rects.size()>0){
            ArrayList<RectF> realRect= Util.getDisplayRects(rects,getInitializeScale(),getPDFRect());

            layoutPointer(realRect);
        }else {
            // 不显示起滑块
            mStartView.setVisibility(GONE);
            mEndView.setVisibility(GONE);
        }
    }

    /**
     * The start handle is a square as wide as the first rect is tall, placed left of it; the end
     * handle sits right of the last rect. A first rect with left 50, top 100 and bottom 120 gives
     * a start rect of (30, 97, 50, 123).
     */
    private void layoutPointer(ArrayList<RectF> realRect) {

        RectF rect = realRect.get(0);
        float endHeight=rect.bottom-rect.top;

        RectF tempStartRect=new RectF(rect.left-endHeight,rect.top-ADD_HEIGHT,rect.left,rect.bottom+ADD_HEIGHT);

        RectF lastRect = realRect.get(realRect.size() - 1);

        float lastHeight = lastRect.bottom - lastRect.top;

       RectF tempEndRect=new RectF(lastRect.right,lastRect.top-ADD_HEIGHT,lastRect.right+lastHeight,lastRect.bottom+ADD_HEIGHT);

        realLayout(tempStartRect,tempEndRect);

    }


    /**
     * getNewRect may enlarge mStartRect and mEndRect, while the temp rects keep their original
     * size; each PointerView receives both rects. The start handle is then widened 10 px to the
     * right and the end handle 10 px to the left, both toward the text.
     */
    public void realLayout(RectF tempStartRect, RectF tempEndRect) {

        mStartRect=tempStartRect;
        mEndRect=tempEndRect;


        mStartView.setVisibility(VISIBLE);
        mEndView.setVisibility(VISIBLE);

        getNewRect();//因为对应的Rect可能不符合要求

        mStartView.setRect(tempStartRect,mStartRect,getInitializeScale(),true);
        mEndView.setRect(tempEndRect,mEndRect,getInitializeScale(),false);

        if (mStartRect!=null){
            mStartView.layout((int) mStartRect.left,(int) mStartRect.top,(int) mStartRect.right+ADD_ACTIVE_VALUE,(int) mStartRect.bottom);
        }

        if (mEndRect!=null){
            mEndView.layout((int) mEndRect.left-ADD_ACTIVE_VALUE,(int) mEndRect.top,(int) mEndRect.right,(int) mEndRect.bottom);
        }

    }

    /**
     * A rect shorter than 100 px grows to 100 × 100, centred vertically and anchored on its text
     * side. The start rect (30, 97, 50, 123) is 26 tall, so value is 37 and it becomes (-50, 60,
     * 50, 160).
     */
    private void getNewRect() {

        if (mStartRect.bottom-mStartRect.top<ACTIVE_AREA_VALUE){
            float value=(ACTIVE_AREA_VALUE-(mStartRect.bottom-mStartRect.top))*0.5f;
            mStartRect=new RectF(mStartRect.right-ACTIVE_AREA_VALUE,mStartRect.top-value,mStartRect.right,mStartRect.bottom+value);
        }
        if (mEndRect.bottom-mEndRect.top<ACTIVE_AREA_VALUE){
            float value=(ACTIVE_AREA_VALUE-(mEndRect.bottom-mEndRect.top))*0.5f;
            mEndRect=new RectF(mEndRect.left,mEndRect.top-value,mEndRect.left+ACTIVE_AREA_VALUE,mEndRect.bottom+value);
        }
    }

    /**
     * With exactly one flag set, this swaps which handle counts as held; with both or neither set,
     * isSelectTextMode stays false.
     */
    public void changePointerState() {
        isTouchOnStartPointer=!isTouchOnStartPointer;
        isTouchOnEndPointer=!isTouchOnEndPointer;
    }
    class  PointerOnTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (mStartView!=null&&v==mStartView){
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    if (!isTouchOnEndPointer){
                        isTouchOnStartPointer=true;
                    }
                }
            }

            if (mEndView!=null&&v==mEndView){
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    if (!isTouchOnStartPointer){
                        isTouchOnEndPointer=true;
                    }
                }
            }

            return false;
        }
    }


    public void resetState() {
        isTouchOnEndPointer=false;
        isTouchOnStartPointer=false;
    }

    /**
     * Clears the flags, the rects and the child's drawing, then hides the handles, the child and
     * this layer.
     */
    public void cancelSelectText() {
        resetState();
        mSelectRects=null;
        mUnderLineAnnotationLayer.drawSelectText(null); //将之前画的选区消除
        mStartView.setVisibility(GONE);
        mEndView.setVisibility(GONE);
        mUnderLineAnnotationLayer.setVisibility(GONE);
        mStartRect=null;
        mEndRect=null;
        setVisibility(GONE);
    }

    public void setViewState(int viewState) {
        this.mViewState=viewState;
        setVisibility(viewState);

    }
}
