package com.ixneren.pdflib.label;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Draws one annotation onto a canvas at the given scale, offset by the page's display rect.
 */
public interface IAnnotationDraw {

    void drawAnnotation(Canvas canvas, AnnotationInfo info, float mScale, RectF displayRect);
}
