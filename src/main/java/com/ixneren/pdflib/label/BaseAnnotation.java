/*
 * Base renderer for annotation kinds: the constructor prepares anti-aliased paints once,
 * subclasses call drawAnnotation here before drawing, and they implement checkDataEffective to say
 * whether an annotation has the data they need.
 */
package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class BaseAnnotation implements IAnnotationDraw{

    Paint mRectPaint;

    Paint mResPaint;

    Paint mLinePaint;

    int DEFAULT_TEXT_SIZE = 20;

    /**
     * Offset in canvas units between a rectangle's bottom and an underline drawn beneath it.
     */
    int DEFAULT_DIVIDER_HEIGHT = 3;

    BaseAnnotation(){
        init();
    }

    private void init(){
        mResPaint = new Paint();
        mResPaint.setAntiAlias(true);
        mResPaint.setAlpha(255);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setAlpha(100);
    }

    @Override
    public void drawAnnotation(Canvas canvas, AnnotationInfo info, float mScale, RectF displayRect) {
        if (!checkDataEffective(info)){

        }
    }

    abstract boolean checkDataEffective(AnnotationInfo info);
}
