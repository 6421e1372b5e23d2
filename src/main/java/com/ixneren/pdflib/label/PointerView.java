/*
 * Draws a selection handle: a vertical bar with a round knob, both sized by the zoom scale.
 * setRect supplies the pointer and active rectangles, the scale and the handle's side, then asks
 * for a redraw. For a left handle onDraw puts the bar at the view's right edge with the knob on
 * top. For a right handle it puts the bar ADD_ACTIVE_VALUE from the left with the knob at the
 * bottom.
 */
package com.ixneren.pdflib.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class PointerView extends View{
    private RectF mPointerRect;

    private RectF mActiveRect;

    private Paint mPaint;

    private float mScale;

    private static final int DEFAULT_WIDTH = 2;

    private static final int DEFAULT_RADIUS = 3;

    private static final int ADD_ACTIVE_VALUE = 10;

    private boolean mIsLeft;

    public PointerView(Context context) {
        this(context, null);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setColor(Color.BLUE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DEFAULT_RADIUS);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * activeRect must be non-null whenever linePointer is, because onDraw reads both.
     */
    public void setRect(final RectF linePointer, final RectF activeRect, float mScale, boolean mIsLeft) {
        this.mPointerRect = linePointer;
        this.mActiveRect = activeRect;
        this.mScale = mScale;
        this.mIsLeft = mIsLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPointerRect == null){
            return;
        }
        // At scale 2 the bar is 4 units wide and the knob radius is 6.
        float pointerWidth = mScale * DEFAULT_WIDTH, pointerHeight = mPointerRect.height();
        float radius = mScale * DEFAULT_RADIUS;
        if (mIsLeft){
            // When the pointer is at least as wide as the active area, the bar spans the pointer's
            // full height; a width of 30 at scale 2 gives a bar from x 27 to 30 and a knob centred
            // at (28, 6).
            if (mPointerRect.width() >= mActiveRect.width()){
                canvas.drawRect(mPointerRect.width() - pointerWidth + 1, 0, mPointerRect.width(), pointerHeight, mPaint);
                canvas.drawCircle(mPointerRect.width() - pointerWidth * 0.5f, radius, radius, mPaint);
            }else {
                // Otherwise the bar is centred vertically in the active area: an active height of
                // 50 and a pointer height of 30 give top 10 and bottom 40.
                float top = (mActiveRect.height() - pointerHeight) * 0.5f;
                float bottom = mActiveRect.height() - top;
                canvas.drawRect(mActiveRect.width() - pointerWidth + 1, top, mActiveRect.width(), bottom, mPaint);
                canvas.drawCircle(mActiveRect.width() - pointerWidth * 0.5f, top + radius, radius, mPaint);
            }
        }else{
            if (mPointerRect.width() >= mActiveRect.width()){
                canvas.drawRect(ADD_ACTIVE_VALUE, 0, pointerWidth + ADD_ACTIVE_VALUE, pointerHeight, mPaint);
                canvas.drawCircle(pointerWidth * 0.5f + ADD_ACTIVE_VALUE, mPointerRect.height() - radius, radius, mPaint);
            }else {
                float top = (mActiveRect.height() - pointerHeight) * 0.5f;
                float bottom = mActiveRect.height() - top;
                canvas.drawRect(ADD_ACTIVE_VALUE, top, ADD_ACTIVE_VALUE + pointerWidth, bottom, mPaint);
                // Equal to bottom minus radius, so the knob sits at the lower end of the centred
                // bar.
                canvas.drawCircle(pointerWidth * 0.5f + ADD_ACTIVE_VALUE, mActiveRect.height() - radius - top, radius, mPaint);
            }
        }
    }
}
