/*
 * Contract for an annotation layer: follow zoom and offset changes, add or delete annotations,
 * reload them for display, and show or hide it.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;

public interface IAnnotationControl {

    void onMatrixChanged(float mScale, float offset, RectF displayRect);

    void addAnnotation(AnnotationInfo info);

    void deleteAnnotation(AnnotationInfo info);

    void loadAnnotationsToDispaly();

    void refreshLayout();

    void show();

    void dismiss();

    void setPageIndex(int index);
}
