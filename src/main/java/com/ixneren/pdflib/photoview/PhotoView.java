/*
 * Draws its drawable through two matrices: mBaseMatrix fits it to the padded view by mScaleType,
 * and mSuppMatrix, applied after it, holds the user's zoom and pan. Every change to mSuppMatrix
 * goes through checkAndDisplayMatrix, which first nudges the image back within bounds and records
 * the horizontal edge, then sets the image matrix and reports the display rect. updateBaseMatrix
 * refits and drops the user's zoom whenever the drawable, the size, the scale type or the zoomable
 * setting changes. Touches feed the scale detector and then the gesture detector. Pans, flings and
 * double-tap zooms change mSuppMatrix, flings and zooms frame by frame through postOnAnimation,
 * and mScrollEdge decides when the parent may take the gesture back.
 */
package com.ixneren.pdflib.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.Util;

/**
 * An ImageView that fits its drawable by its scale type and lets the user zoom (pinch, double tap)
 * and pan it through a second matrix on top of the fitted one. Touches are reported through the
 * PhotoViewControl hooks. Zoom and pan also need BaseInfoManager's zoomable flag.
 */
public class PhotoView extends ImageView implements PhotoViewControl {

    /**
     * Scales are of mSuppMatrix alone, so 1.0 is the fitted size and 3.0 is three times it.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    /**
     * Length of the double-tap zoom animation in milliseconds.
     */
    private static final int ZOOM_DURATION = 200;

    /**
     * Which horizontal edge of the image touches the view's edge; the pager may page only there.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final Matrix mBaseMatrix = new Matrix();
    /**
     * mDrawMatrix is scratch space rebuilt by getDrawMatrix on each call; mMatrixValues is scratch
     * space for getScale.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private boolean mZoomEnabled = true;
    /**
     * Starts as EDGE_BOTH and is rewritten by every bounds check.
     */
    private int mScrollEdge = EDGE_BOTH;
    /**
     * Set when the move hook took a move of the current gesture, so the gesture neither pans nor
     * flings.
     */
    private boolean mMoveConsumed;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * The running fling, if any; a new fling or a touch down cancels it first.
     */
    private FlingRunnable mCurrentFlingRunnable;

    private OnFlingListener mFlingListener;
    private OnViewPressListener mViewPressListener;
    private OnViewClickListener mViewClickListener;
    private OnEventUpOrCancelListener mUpOrCancelListener;
    private OnMatrixChangedListener mMatrixChangeListener;
    private OnEventMoveListener mEventMoveListener;

    public PhotoView(Context context) {
        super(context);
        // Calls the ImageView method directly so the view draws through its image matrix, while
        // mScaleType keeps FIT_CENTER for fitting.
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable starts fitted, without zoom.
        updateBaseMatrix(drawable);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view itself always draws through the matrix; the type only decides how the drawable
        // is fitted.
        if (Util.isSupportedScaleType(scaleType) && scaleType != mScaleType) {
            mScaleType = scaleType;
            updateBaseMatrix(getDrawable());
        }
    }

    /**
     * A resize refits the drawable and so drops any zoom or pan.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix(getDrawable());
    }

    /**
     * Changing the flag also refits, which drops the current zoom even when zoom stays enabled.
     */
    @Override
    public void setZoomable(boolean zoomable) {
        mZoomEnabled = zoomable;
        updateBaseMatrix(getDrawable());
    }

    /**
     * Returns the shared mDisplayRect, or null when there is no drawable.
     */
    @Override
    public RectF getDisplayRect() {
        return getDisplayRect(getDrawMatrix());
    }

    /**
     * Length of the matrix's x basis vector, so a plain zoom of 2 reads 2 and a rotation would not
     * change it.
     */
    @Override
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(Math.pow(mMatrixValues[Matrix.MSCALE_X], 2)
                + Math.pow(mMatrixValues[Matrix.MSKEW_Y], 2));
    }

    @Override
    public void getSuppMatrix(Matrix matrix) {
        // Copies into the caller's matrix rather than exposing the field.
        matrix.set(mSuppMatrix);
    }

    @Override
    public void setSuppMatrix(Matrix matrix) {
        // The bounds check that follows may translate the matrix further, so a later getSuppMatrix
        // can differ from what was set.
        mSuppMatrix.set(matrix);
        checkAndDisplayMatrix();
    }

    @Override
    public void setOnFlingListener(OnFlingListener listener) {
        mFlingListener = listener;
    }

    @Override
    public void setOnViewPressListener(OnViewPressListener listener) {
        mViewPressListener = listener;
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        mViewClickListener = listener;
    }

    @Override
    public void setOnEventUpOrCancelListener(OnEventUpOrCancelListener listener) {
        mUpOrCancelListener = listener;
    }

    @Override
    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    @Override
    public void setOnEventMoveListener(OnEventMoveListener listener) {
        mEventMoveListener = listener;
    }

    /**
     * Without a drawable the view handles no touch. Press and move hooks run before the gesture
     * detectors, the up-or-cancel hook after them, so a fling is already reported when it runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!Util.hasDrawable(this)) {
            return super.onTouchEvent(ev);
        }
        ViewParent parent = getParent();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each gesture starts unclaimed by the move hook and stops any fling still running.
            mMoveConsumed = false;
            cancelFling();
            // The pager gets the gesture back once the page is panned against an edge.
            if (parent != null && isZoomEnabled()) {
                // Claiming the gesture on down keeps the parent from intercepting it before
                // onScroll decides.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (mViewPressListener != null) {
                mViewPressListener.onViewPress(ev.getX(), ev.getY());
            }
        } else if (action == MotionEvent.ACTION_MOVE && mEventMoveListener != null
                && mEventMoveListener.onMove(ev.getX(), ev.getY(), ev.getRawX(), ev.getRawY())) {
            // Once the hook returns true, onScroll and onFling ignore the rest of this gesture,
            // though the detectors still receive the events.
            mMoveConsumed = true;
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The scale detector runs first, so isInProgress is current when the gesture detector's
        // scroll and fling callbacks check it.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mUpOrCancelListener != null) {
            mUpOrCancelListener.onUpOrCancel();
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private boolean isZoomEnabled() {
        BaseInfoManager infoManager = BaseInfoManager.getInstance();
        // Without a BaseInfoManager only the view's own flag counts.
        return mZoomEnabled && (infoManager == null || infoManager.isZoomable());
    }

    /**
     * Fits the drawable into the view by the scale type and drops any zoom. Waits for a laid out
     * view, since onSizeChanged calls it again.
     */
    private void updateBaseMatrix(Drawable drawable) {
        // Sizes exclude padding, as in the bounds check below.
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        Matrix.ScaleToFit scaleToFit;
        // Scale types other than the FIT_ ones, such as CENTER_CROP, fall through to the centred
        // fit here.
        switch (mScaleType) {
            case FIT_START:
                scaleToFit = Matrix.ScaleToFit.START;
                break;
            case FIT_END:
                scaleToFit = Matrix.ScaleToFit.END;
                break;
            case FIT_XY:
                scaleToFit = Matrix.ScaleToFit.FILL;
                break;
            default:
                scaleToFit = Matrix.ScaleToFit.CENTER;
        }
        // A 1000 x 500 drawable in a 500 x 500 view with CENTER scales by 0.5 and moves down 125
        // to centre vertically.
        mBaseMatrix.setRectToRect(src, dst, scaleToFit);
        cancelFling();
        // Clearing the supplementary matrix discards the user's zoom and pan before the bounds
        // check.
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // Supp is applied after base, so its translations are in view pixels and its scale is
        // relative to the fitted image.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * One RectF is reused for every answer, so a holder of an earlier answer sees the latest one.
     */
    private RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private void checkAndDisplayMatrix() {
        // Fails only without a drawable, and then the image matrix is left as it was.
        if (checkMatrixBounds()) {
            Matrix matrix = getDrawMatrix();
            setImageMatrix(matrix);
            if (mMatrixChangeListener != null) {
                RectF displayRect = getDisplayRect(matrix);
                if (displayRect != null) {
                    mMatrixChangeListener.onMatrixChanged(displayRect);
                }
            }
        }
    }

    /**
     * An image smaller than the view is aligned by the scale type; a larger one may not leave a
     * gap at any edge. Records which horizontal edge the image touches.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float deltaX = 0, deltaY = 0;
        // An image 800 tall at top 50 in a 1000-tall view with FIT_CENTER moves by (1000-800)/2-50
        // = 50, to top 100. One 1500 tall at top 20 moves up 20 to close the gap.
        if (rect.height() <= viewHeight) {
            deltaY = alignDelta(viewHeight, rect.height(), rect.top);
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        // Only this axis sets mScrollEdge, which onScroll compares with horizontal movement.
        if (rect.width() <= viewWidth) {
            deltaX = alignDelta(viewWidth, rect.width(), rect.left);
            mScrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            mScrollEdge = EDGE_LEFT;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            mScrollEdge = EDGE_RIGHT;
        } else {
            mScrollEdge = EDGE_NONE;
        }
        // The correction is folded into mSuppMatrix, so it persists into the next gesture.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private float alignDelta(float viewSize, float size, float start) {
        // Returns the shift that places an image smaller than the view at its start, end or
        // centre.
        switch (mScaleType) {
            case FIT_START:
                return -start;
            case FIT_END:
                return viewSize - size - start;
            default:
                return (viewSize - size) / 2 - start;
        }
    }

    /**
     * Zooms about the focal point, kept between MIN_SCALE and MAX_SCALE.
     */
    private void scaleBy(float factor, float focalX, float focalY) {
        float scale = getScale();
        // At scale 2.8 a factor of 1.2 would reach 3.36, is clamped to 3.0, and posts 3.0/2.8,
        // about 1.07. At scale 1.0 a factor below 1 posts 1, so the image never shrinks below the
        // fitted size.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        mSuppMatrix.postScale(target / scale, target / scale, focalX, focalY);
        checkAndDisplayMatrix();
    }

    /**
     * Both flings and double-tap zooms report onFling here and onFlingFinished through settled.
     */
    private void startSettling(Runnable runnable) {
        if (mFlingListener != null) {
            mFlingListener.onFling();
        }
        // The runnable runs on the next animation frame and reposts itself until it is done.
        postOnAnimation(runnable);
    }

    private void settled() {
        if (mFlingListener != null) {
            mFlingListener.onFlingFinished();
        }
    }

    /**
     * A fling stopped by a new touch reports no end.
     */
    private void cancelFling() {
        if (mCurrentFlingRunnable != null) {
            mCurrentFlingRunnable.cancel();
            mCurrentFlingRunnable = null;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            if (mViewPressListener != null) {
                mViewPressListener.onViewLongPress(PhotoView.this, e.getX(), e.getY(), e.getRawX(), e.getRawY());
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mViewClickListener != null) {
                mViewClickListener.onClick(PhotoView.this, e.getX(), e.getY());
            }
            return true;
        }

        /**
         * Steps through fitted, MID_SCALE and MAX_SCALE, then back to fitted.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isZoomEnabled()) {
                return false;
            }
            float scale = getScale();
            // 1.0 goes to 1.75, 2.0 to 3.0 and 3.0 back to 1.0; a pinched 1.5 goes to 1.75.
            float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
            startSettling(new AnimatedZoomRunnable(scale, target, e.getX(), e.getY()));
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mMoveConsumed || !isZoomEnabled() || mScaleDetector.isInProgress()) {
                return false;
            }
            // Scroll distances are the previous position minus the current one, hence the
            // negation. The bounds check undoes any part of the move that goes past an edge.
            mSuppMatrix.postTranslate(-distanceX, -distanceY);
            checkAndDisplayMatrix();
            // A finger pulling the image away from the edge it rests on hands the gesture to the
            // pager.
            ViewParent parent = getParent();
            // A distanceX of -1 or less means the finger moved right, which with EDGE_LEFT pulls
            // the image away from the edge it rests on, so the parent may page. Jitter under one
            // pixel keeps the gesture here, and EDGE_BOTH hands it back for any scroll.
            if (parent != null && (mScrollEdge == EDGE_BOTH
                    || (mScrollEdge == EDGE_LEFT && distanceX <= -1f)
                    || (mScrollEdge == EDGE_RIGHT && distanceX >= 1f))) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mMoveConsumed || !isZoomEnabled() || mScaleDetector.isInProgress()) {
                return false;
            }
            cancelFling();
            FlingRunnable flingRunnable = new FlingRunnable(getContext());
            // Velocities are negated because the scroller's coordinates grow as the image moves
            // left or up.
            if (flingRunnable.fling((int) -velocityX, (int) -velocityY)) {
                mCurrentFlingRunnable = flingRunnable;
                startSettling(flingRunnable);
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // A NaN or infinite factor would spoil the matrix, so that event is dropped.
            if (!isZoomEnabled() || Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            scaleBy(factor, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private class AnimatedZoomRunnable implements Runnable {
        private final float mZoomStart, mZoomEnd;
        private final float mFocalX, mFocalY;
        private final long mStartTime;

        AnimatedZoomRunnable(float zoomStart, float zoomEnd, float focalX, float focalY) {
            mZoomStart = zoomStart;
            mZoomEnd = zoomEnd;
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = SystemClock.uptimeMillis();
        }

        @Override
        public void run() {
            // Progress runs from 0 to 1 over ZOOM_DURATION; 100 ms in gives 0.5, which the
            // interpolator eases before start and end are mixed.
            float t = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) ZOOM_DURATION);
            float scale = t < 1f ? mZoomStart + mInterpolator.getInterpolation(t) * (mZoomEnd - mZoomStart) : mZoomEnd;
            // Dividing by the current scale turns the absolute target into a relative factor; at
            // 1.2 wanting 1.4 it posts about 1.167.
            scaleBy(scale / getScale(), mFocalX, mFocalY);
            if (t < 1f) {
                postOnAnimation(this);
            } else {
                // The last frame lands exactly on mZoomEnd and reports the end.
                settled();
            }
        }
    }

    /**
     * Scrolls the zoomed image after the finger lifts, in scroller units where 0 is the image's
     * left (top) edge at the view's left (top) edge.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller mScroller;
        private int mCurrentX, mCurrentY;
        private boolean mCancelled;

        FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        /**
         * Returns false when the image has no room to move.
         */
        boolean fling(int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return false;
            }
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // An image whose left edge sits at -200 starts at scroller x 200.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX = startX, maxX = startX, minY = startY, maxY = startY;
            // A 1500-wide image in a 1000-wide view may scroll from 0 to 500. An axis that fits
            // keeps min and max at its start, so it does not move.
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            }
            if (minX == maxX && minY == maxY) {
                return false;
            }
            mCurrentX = startX;
            mCurrentY = startY;
            // Zero overscroll keeps the fling inside those ranges.
            mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            return true;
        }

        void cancel() {
            mCancelled = true;
            // forceFinished stops the scroller, and mCancelled keeps a frame already posted from
            // moving the image.
            mScroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                int newX = mScroller.getCurrX();
                int newY = mScroller.getCurrY();
                // The image moves opposite to the scroller: going from 200 to 230 posts -30,
                // taking the left edge from -200 to -230.
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                checkAndDisplayMatrix();
                mCurrentX = newX;
                mCurrentY = newY;
                postOnAnimation(this);
            } else {
                // Clears the shared reference so a later cancelFling has nothing to stop.
                mCurrentFlingRunnable = null;
                settled();
            }
        }
    }
}
