/*
 * Draws text-markup annotations over selected text. The selection areas are mapped to view
 * rectangles, and the shared line paint takes the annotation's colour and a width three times its
 * line width. One of four styles is then drawn for every rectangle: highlight, straight underline,
 * wavy line or dashed underline. The mapped rectangles are stored back on the annotation
 * afterwards.
 */
package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.ixneren.pdflib.Util;

import java.util.ArrayList;
import java.util.Iterator;

public class LineationAnnotation extends BaseAnnotation{

    @Override
    public void drawAnnotation(Canvas canvas, AnnotationInfo info, float mScale, RectF displayRect) {
        super.drawAnnotation(canvas, info, mScale, displayRect);
        // A single iterator is made and handed to one draw method, which consumes it; the full
        // list is kept for setDispalyAreas below.
        final ArrayList<RectF> displayRects = Util.getDisplayRects(info.getSelectAreas(), mScale, displayRect);
        Iterator<RectF> iterator = displayRects.iterator();
        mLinePaint.setColor(info.getLineColor());
        mLinePaint.setStrokeWidth(info.getLineWidth() * 3);
        // Any other line type draws nothing, but the display areas are still stored below.
        switch (info.getLineType()){
            case 0://高亮
                drawHightLight(canvas, iterator); break;
            case 1://直线
                drawStraightLine(canvas, iterator); break;
            case 2://弯曲线
                drawWavyLine(canvas, iterator); break;
            case 3://虚线
                drawDottedLine(canvas, iterator); break;
        }
        info.setDispalyAreas(displayRects);
    }

    @Override
    boolean checkDataEffective(AnnotationInfo info) {
        // Only the annotation and its selection list are checked; an empty list passes and simply
        // draws nothing.
        return info != null && info.getSelectAreas() != null;
    }


    private void drawDottedLine(Canvas canvas, Iterator<RectF> iterator) {
        RectF rectF;
        Path linePath;
        // mLinePaint is shared with the other styles, so its current style and effect are saved
        // here to be put back after the loop.
        final Paint.Style oldStyle = mLinePaint.getStyle();
        final PathEffect oldEffect = mLinePaint.getPathEffect();
        while (iterator.hasNext()) {
            rectF = iterator.next();
            mLinePaint.setStyle(Paint.Style.STROKE);
            linePath = new Path();
            // The dash runs along the rectangle's bottom, DEFAULT_DIVIDER_HEIGHT below it, from
            // left to right.
            linePath.moveTo(rectF.left, rectF.bottom + DEFAULT_DIVIDER_HEIGHT);
            linePath.lineTo(rectF.right, rectF.bottom + DEFAULT_DIVIDER_HEIGHT);
            // Dashes of 15 units with gaps of 15 units, phase 1. The previous style and effect are
            // restored on the shared paint after this call.
            PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
            mLinePaint.setPathEffect(effects);
            canvas.drawPath(linePath, mLinePaint);
        }
        mLinePaint.setStyle(oldStyle);
        mLinePaint.setPathEffect(oldEffect);

    }

    private void drawWavyLine(Canvas canvas, Iterator<RectF> iterator) {
        RectF rectF;
        int count;
        float length;
        while (iterator.hasNext()){
            rectF = iterator.next();
            mLinePaint.setFakeBoldText(true);
            mLinePaint.setTextSize(DEFAULT_TEXT_SIZE * 3);
            // One " ~ " glyph at text size 60 is drawn per 8 units of width, each 8 units further
            // right, on a baseline 8 below the bottom. A 40-unit rectangle gets 5 glyphs at
            // offsets 0 to 32, and one narrower than 8 gets none.
            count = (int) ((rectF.right - rectF.left) / 8);
            for (int i = 0; i < count; i++) {
                length = i * 8;
                canvas.drawText(" ~ ", rectF.left + length, rectF.bottom + 8, mLinePaint);
            }
        }

    }

    private void drawStraightLine(Canvas canvas, Iterator<RectF> iterator) {
        RectF rectF;
        while (iterator.hasNext()){
            rectF = iterator.next();
            canvas.drawLine(rectF.left, rectF.bottom + DEFAULT_DIVIDER_HEIGHT,
                    rectF.right, rectF.bottom + DEFAULT_DIVIDER_HEIGHT, mLinePaint);
        }
    }

    /**
     * Covers the whole rectangle; the paint keeps its default FILL style because drawDottedLine
     * restores any change it makes.
     */
    private void drawHightLight(Canvas canvas, Iterator<RectF> iterator) {
        RectF rectF;
        while (iterator.hasNext()){
            rectF = iterator.next();
            canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, mLinePaint);
        }
    }
}
