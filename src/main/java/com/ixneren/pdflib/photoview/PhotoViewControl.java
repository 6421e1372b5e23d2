package com.ixneren.pdflib.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Control surface of a zoomable page image, and the hooks it reports touches through.
 */
public interface PhotoViewControl {

    /**
     * The drawable's bounds on screen after zoom and pan, or null without a drawable.
     */
    RectF getDisplayRect();

    /**
     * The zoom on top of the fit-to-view size: 1 means fitted.
     */
    float getScale();

    void getSuppMatrix(Matrix matrix);

    void setSuppMatrix(Matrix matrix);

    void setZoomable(boolean zoomable);

    void setOnFlingListener(OnFlingListener listener);

    void setOnViewPressListener(OnViewPressListener listener);

    void setOnViewClickListener(OnViewClickListener listener);

    void setOnEventUpOrCancelListener(OnEventUpOrCancelListener listener);

    void setOnMatrixChangeListener(OnMatrixChangedListener listener);

    void setOnEventMoveListener(OnEventMoveListener listener);

    /**
     * The image moves on its own after the finger lifts (a fling or an animated zoom).
     */
    interface OnFlingListener {
        void onFlingFinished();

        void onFling();
    }

    interface OnViewPressListener {
        /**
         * x, y in view coordinates; px, py in screen coordinates.
         */
        void onViewLongPress(View view, float x, float y, float px, float py);

        void onViewPress(float x, float y);
    }

    interface OnViewClickListener {
        void onClick(View view, float x, float y);
    }

    interface OnEventUpOrCancelListener {
        void onUpOrCancel();
    }

    interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    interface OnEventMoveListener {
        /**
         * lastX, lastY: the finger in view coordinates; x, y: the same point in screen
         * coordinates. Returning true consumes the move, so the image does not pan.
         */
        boolean onMove(float lastX, float lastY, float x, float y);
    }
}
