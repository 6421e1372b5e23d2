/*
 * Paints the current text selection as filled rectangles in one fixed translucent colour.
 * drawSelectText stores page-space rects and requests a redraw, while refreshLayout supplies the
 * scale and page rect that Util.getDisplayRects uses to convert them. onDraw paints only after
 * both have been given, and refreshLayout does not invalidate on its own.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.pdflib.Util;

import java.util.ArrayList;
import java.util.Iterator;

public class UnderLineAnnotationLayer extends View{

    /**
     * Packed ARGB colour given to the paint.
     */
    private static final int HIGHLIGHT_COLOR =1442775040;
    private Paint mRectPaint;
    private ArrayList<RectF> mTempSelectText;
    /**
     * -1 means refreshLayout has not yet supplied a scale.
     */
    private float mScale=-1;
    private RectF mRect;
    public UnderLineAnnotationLayer(Context context) {
        this(context,null);
    }

    public UnderLineAnnotationLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public UnderLineAnnotationLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRectPaint=new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setAlpha(255);
        mRectPaint.setColor(HIGHLIGHT_COLOR);
        mRectPaint.setStrokeWidth(3);
    }

    public void drawSelectText(ArrayList<RectF> rects) {
        mTempSelectText=rects;
        postInvalidate();
    }

    /**
     * Only stores the values; they take effect on the next invalidate, such as the one from
     * drawSelectText.
     */
    public void refreshLayout(float initializeScale, RectF pdfRect) {
        this.mScale=initializeScale;
        this.mRect=pdfRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRect!=null&&mScale!=-1&&mTempSelectText!=null){
                drawText(canvas,mTempSelectText,mScale,mRect);
        }
    }

    private void drawText(Canvas canvas, ArrayList<RectF> tempSelectText, float mScale, RectF mRect) {
        if (tempSelectText!=null){
            Iterator<RectF> iterator = Util.getDisplayRects(tempSelectText,mScale,mRect).iterator();
            while (iterator.hasNext()){
                RectF next = iterator.next();
                canvas.drawRect(next.left,next.top,next.right,next.bottom,mRectPaint);
            }
        }

    }


}
