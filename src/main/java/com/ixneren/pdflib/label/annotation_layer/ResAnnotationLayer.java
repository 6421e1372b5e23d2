/*
 * Shows one PDF page's resource annotations as ImageView children, kept in the same order as
 * mAnnotationInfos, so child i always belongs to entry i. A load fetches the page's data, picks
 * the full resource list or only the system list from the global visibility value, and adds one
 * image per entry; an entry with no position gets the first free cell of a grid. completeCellWidth
 * must run first, since it sets the cell size and grid origin, and refreshLayout bounds the
 * visible cells. A drag runs start, under, then stop: the entry leaves the layer, floats as a
 * translucent window, and returns at the clamped drop point.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ResAnnotationLayer extends BaseAnnotationLayout {
    private static final String TAG = "ResAnnotationLayer";
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private ImageView mDragImageView;
    private AnnotationInfo mDragAnnotation;
    private static final float SCALE_VALUE = 1.5f;
    private static final float SCALE_COEFFICIENT = 1.0f;
    /**
     * Static, so every layer shares one cell size; it stays -1 until completeCellWidth runs, and
     * grid placement and drawable fitting depend on it.
     */
    private static int CELL_SIZE = -1;
    private static final int LINE_CELL_COUNT = 11;//每行单元格数量
    private static final int LINE_SPACE_COUNT = 9;//单元格间隔数量
    private static final int MARGIN_SPACE = 10;//边距
    private static final float SAFE_DISTANCE = 50;//安全距离
    /**
     * Row and column ranges are half-open: getViewPosition scans from the start index up to, but
     * not including, the end index.
     */
    private int mLineStart;//开始的顶部块
    private int mLineEnd;//结束的底部块
    private int mCumStart;//开始的左侧块
    private int mCumEnd;//结束的右侧块
    /**
     * Grid origin in page units, half a cell in from the page's top-left corner.
     */
    private int left, top;
    private float lastInitializeScale;
    private float lastFitScreenScale;
    private RectF lastRect;
    /**
     * Holds only the overlap result of the last cell tested by getViewPosition.
     */
    private boolean isIntersect;
    /**
     * Order matters: child views are matched to entries by index.
     */
    private ArrayList<AnnotationInfo> mAnnotationInfos;
    private PageAnnotation mAnnotation;
    private PointF mPageSize;
    ResHandler mResHandler = new ResHandler();

    public void setPageSize(PointF size) {
        mPageSize = size;
    }

    public void updateResAnnotation() {
        loadAnnotationsToDispaly();
    }

    public void refreshResLayer(int annotationCount) {
        loadAnnotationsToDispaly();
    }


    public ResAnnotationLayer(Context context) {
        this(context, null);
    }

    public ResAnnotationLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResAnnotationLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The outer loop walks rows, since its index feeds tempTop, and the inner loop walks columns.
     * Each existing annotation counts as a CELL_SIZE square around its position, and the centre of
     * the first cell touching none is returned. If every cell overlaps, the first cell scanned is
     * reused; if the ranges are empty, the result is null. Example with CELL_SIZE 90 and top 45:
     * row 2 spans 245 to 335.
     */
    private PointF getViewPosition() {
        RectF tempRect = null, availableRect = null;
        if (mAnnotationInfos != null) {
            outer:
            for (int leftToRight = mLineStart; leftToRight < mLineEnd; leftToRight++) {
                for (int topToBottom = mCumStart; topToBottom < mCumEnd; topToBottom++) {
                    isIntersect = false;
                    float tempLeft = left + CELL_SIZE * topToBottom + topToBottom * MARGIN_SPACE;
                    float tempTop = top + CELL_SIZE * leftToRight + leftToRight * MARGIN_SPACE;
                    float tempRight = tempLeft + CELL_SIZE;
                    float tempBottom = tempTop + CELL_SIZE;
                    tempRect = new RectF(tempLeft, tempTop, tempRight, tempBottom);
                    availableRect = availableRect == null ? new RectF(tempLeft, tempTop, tempRight, tempBottom) : availableRect;
                    for (int i = 0; i < mAnnotationInfos.size(); i++) {
                        PointF pointf = mAnnotationInfos.get(i).getPosition();
                        if (pointf != null) {
                            RectF temp = new RectF(pointf.x - CELL_SIZE / 2, pointf.y - CELL_SIZE / 2, pointf.x + CELL_SIZE / 2, pointf.y + CELL_SIZE / 2);
                            // RectF.intersect shrinks tempRect when it hits, but such a rect is
                            // either rebuilt for the next cell or replaced by availableRect.
                            if (tempRect.intersect(temp)) {
                                isIntersect = true;
                                break;
                            }
                        }
                    }
                    if (!isIntersect) {//有空白区域则跳出循环
                        break outer;
                    }
                }
            }
            if (isIntersect) {
                tempRect = availableRect;
            }
            // 没有可用的单元格
            if (tempRect == null) {
                return null;
            }
            return new PointF(tempRect.centerX(), tempRect.centerY());
        }
        return null;
    }

    /**
     * Clips the layer's bounds to the PDF rect and converts both corners with Util.getRealPoint,
     * so the bounds are in the same units as the grid.
     */
    private void completePosition() {
        RectF showRect = new RectF(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
        showRect.intersect(getPDFRect());
        PointF topPointF = Util.getRealPoint(showRect.left, showRect.top, getPDFRect(), getInitializeScale());
        PointF bottomPointF = Util.getRealPoint(showRect.right, showRect.bottom, getPDFRect(), getInitializeScale());
        // The +1 skips a partly hidden first row. Example with CELL_SIZE 90, margin 10, top 45 and
        // visible top 300: (300-45+10)/100 = 2, +1 gives row 3, which starts at 345, while row 2
        // starts at 245.
        mLineStart = (topPointF.y - top + MARGIN_SPACE < 0) ? 0 : ((int) (topPointF.y - top + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE)) + 1;
        // Example with visible bottom 700: (700-45+10)/100 = 6, so rows run up to 5, which ends at
        // 685; row 6 would end at 795.
        mLineEnd = (int) (Math.floor(bottomPointF.y - top + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE));
        mCumStart = (topPointF.x - left + MARGIN_SPACE < 0) ? 0 : ((int) (topPointF.x - left + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE)) + 1;
        mCumEnd = (int) (Math.floor(bottomPointF.x - left + MARGIN_SPACE) / (CELL_SIZE + MARGIN_SPACE));
    }

    /**
     * addView appends, so callers must add entries in list order to keep child indexes matching
     * mAnnotationInfos.
     */
    private void addResImage(AnnotationInfo info, boolean needDismiss) {
        Log.e(TAG, "addResImage: " + info.toString());
        // Type 307 and system resources have their position recomputed with the page size before
        // use.
        if (info.getAnnotationType() == 307 || info.isSystemRes()) {
            info = Util.getExactPosition(info, mPageSize);
        }
        PointF position = info.getPosition();
        Drawable drawable = info.getResDrawable();
        if (position == null) {
            position = getViewPosition();
            if (position != null) {
                info.setPosition(position);
                info.setResRect(getRectF(info, position));
                //同步更新数据
                MessageEvent event = new MessageEvent(807, getPageIndex());
                event.what = info;
                EventBus.getDefault().post(event);
            } else {
                // An empty hidden child keeps the child indexes in step with mAnnotationInfos.
                ImageView placeholder = new ImageView(getContext());
                placeholder.setVisibility(View.GONE);
                addView(placeholder);
                return;
            }
        }
        if (info.getResRect() == null) {
            info.setResRect(getRectF(info, position));
        }
        // The rect is in page units; the initialize scale turns it into display pixels, and the
        // margins below centre the image on the converted point.
        int imageViewWidth = (int) (info.getResRect().width() * getInitializeScale() * SCALE_COEFFICIENT);
        int imageViewHeight = (int) (info.getResRect().height() * getInitializeScale() * SCALE_COEFFICIENT);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(drawable);
        FrameLayout.LayoutParams vLayoutparam = new FrameLayout.LayoutParams(imageViewWidth, imageViewHeight);
        PointF resPosition = Util.getDisplayPoint(position.x, position.y, getInitializeScale(), getPDFRect());
        vLayoutparam.leftMargin = (int) (resPosition.x - imageViewWidth / 2);
        vLayoutparam.topMargin = (int) (resPosition.y - imageViewHeight / 2);
        imageView.setLayoutParams(vLayoutparam);
        addView(imageView);
        // Newly placed images are highlighted, and ResHandler clears the highlight after 5000 ms.
        if (needDismiss) {
            imageView.setSelected(true);
            Message message = mResHandler.obtainMessage();
            message.obj = imageView;
            mResHandler.sendMessageDelayed(message, 5000);
        }
    }

    /**
     * Builds a rect centred on position, sized by getResRect.
     */
    @NonNull
    private RectF getRectF(AnnotationInfo info, PointF position) {
        PointF pointF = getResRect(info);
        float left = position.x - (pointF.x / 2);
        float top = position.y - (pointF.y / 2);
        float right = position.x + (pointF.x / 2);
        float bottom = position.y + (pointF.y / 2);
        return new RectF(left, top, right, bottom);
    }

    /**
     * Shrinks the drawable to fit one cell while keeping its aspect ratio and never enlarges it.
     * Example with CELL_SIZE 90: 180x90 gives scale 2, so 90x45; a 60x40 image stays 60x40.
     */
    private PointF getResRect(AnnotationInfo info) {
        float resDrawableWidth = info.getResDrawableWidth();
        float resDrawableHeight = info.getResDrawableHeight();
        float scaleVal = Math.max(resDrawableWidth / CELL_SIZE, resDrawableHeight / CELL_SIZE);
        if (scaleVal > 1) {
            resDrawableWidth /= scaleVal;
            resDrawableHeight /= scaleVal;
        }
        return new PointF(resDrawableWidth, resDrawableHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only views are dropped; the list survives, and the next load rebuilds the children.
        this.removeAllViews();
    }

    @Override
    public void refreshLayout() {
        // The visible cell range must be current before views are repositioned.
        completePosition();
        resetPosition();
    }

    /**
     * Indexes the list by child index, so it relies on one child per entry. Placeholders are
     * skipped because their entries have no rect.
     */
    private void resetPosition() {
        if (mAnnotationInfos != null) {
            for (int i = 0; i < this.getChildCount(); i++) {
                final AnnotationInfo info = mAnnotationInfos.get(i);
                if (info != null && info.getResRect() != null) {
                    PointF position = info.getPosition();
                    final ImageView child = (ImageView) getChildAt(i);
                    final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
                    final int imageViewWidth = (int) (info.getResRect().width() * getInitializeScale() * SCALE_COEFFICIENT);
                    final int imageViewHeight = (int) (info.getResRect().height() * getInitializeScale() * SCALE_COEFFICIENT);
                    params.width = imageViewWidth;
                    params.height = imageViewHeight;
                    PointF resPosition = Util.getDisplayPoint(position.x, position.y, getInitializeScale(), getPDFRect());
                    params.leftMargin = (int) (resPosition.x - imageViewWidth / 2);
                    params.topMargin = (int) (resPosition.y - imageViewHeight / 2);
                    // The params are set in a posted runnable, so the change runs after the
                    // current message rather than inside it.
                    child.post(new Runnable() {
                        @Override
                        public void run() {
                            child.setLayoutParams(params);
                        }
                    });
                }
            }
        }
    }

    /**
     * Only prepares the window params and image; the caller adds the view. Gravity top-start makes
     * x and y offsets from the top-left, and the flags keep the floating image from taking focus
     * or touches.
     */
    public void createDragView(float lastX, float lastY, Drawable resource) {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        mWindowLayoutParams.gravity = Gravity.TOP | Gravity.START;
        mWindowLayoutParams.x = (int) lastX;
        mWindowLayoutParams.y = (int) lastY;
        mWindowLayoutParams.alpha = 0.55f;
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mDragImageView = new ImageView(getContext());
        mDragImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mDragImageView.setImageDrawable(resource);
    }

    /**
     * The index is read before the entry is removed, so the list entry and its child go at the
     * same index. The floating copy is 1.5 times the drawn size, offset so the touch point is its
     * centre. Example: drawable width 60 and scale 2 give width 180 and x = lastX - 90.
     */
    public void startDragResource(float lastX, float lastY, AnnotationInfo info) {
        if (mAnnotationInfos != null && mAnnotationInfos.size() >= 1 && info != null) {
            try {
                mDragAnnotation = info;
                int index = getChildIndex(mDragAnnotation);
                if (index != -1) {
                    mAnnotationInfos.remove(info);
                    removeViewAt(index);
                    float newLastX = lastX - mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE / 2;
                    float newLastY = lastY - mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE / 2;
                    createDragView(newLastX, newLastY, mDragAnnotation.getResDrawable());
                    mWindowLayoutParams.width = (int) (mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE);
                    mWindowLayoutParams.height = (int) (mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE);
                    mWindowManager.addView(mDragImageView, mWindowLayoutParams);
                }
            } catch (Exception e) {
                Log.e(TAG, "startDragResource: " + e.getMessage());
            }
        }
    }

    /**
     * Uses equals and returns the first match, or -1.
     */
    private int getChildIndex(AnnotationInfo info) {
        for (int i = 0; i < mAnnotationInfos.size(); i++) {
            if (mAnnotationInfos.get(i).equals(info)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recentres the floating image on the touch point with the same offsets as startDragResource.
     */
    public void underDragResource(float lastX, float lastY) {
        if (mWindowManager != null && mDragImageView != null) {
            try {
                mWindowLayoutParams.x = (int) (lastX - mDragAnnotation.getResDrawableWidth() * getInitializeScale() * SCALE_VALUE / 2);
                mWindowLayoutParams.y = (int) (lastY - mDragAnnotation.getResDrawableHeight() * getInitializeScale() * SCALE_VALUE / 2);
                mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams);
            } catch (Exception e) {
                Log.e(TAG, "underDragResource: " + e.getMessage());
            }
        }
    }


    /**
     * The entry is re-added at the list's end, and addResImage appends its view, so indexes stay
     * matched. Nulling mDragImageView stops a second stop call from adding the entry again.
     */
    public void stopDragResource(float lastX, float lastY) {
        if (mWindowManager != null && mDragImageView != null) {//移除
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
            mAnnotationInfos.add(mDragAnnotation);
            // The drop point is converted with Util.getRealPoint, then clamped to the page.
            PointF position = Util.getRealPoint(lastX, lastY, getPDFRect(), getInitializeScale());
            position = checkPosition(position);
            mDragAnnotation.setPosition(position);
            RectF rect = getRectF(mDragAnnotation, mDragAnnotation.getPosition());
            mDragAnnotation.setResRect(rect);
            addResImage(mDragAnnotation, true);
            //同步更新数据
            MessageEvent event = new MessageEvent(807, getPageIndex());
            event.what = mDragAnnotation;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Clamps the point in place to SAFE_DISTANCE from every page edge. Example with page 600x800:
     * x 20 becomes 50 and y 790 becomes 750. With no page size set, the point is returned
     * unchanged.
     */
    private PointF checkPosition(PointF position) {
        if (mPageSize != null) {
            if (position.x < SAFE_DISTANCE) {
                position.x = SAFE_DISTANCE;
            }
            if (position.x > mPageSize.x - SAFE_DISTANCE) {
                position.x = mPageSize.x - SAFE_DISTANCE;
            }
            if (position.y < SAFE_DISTANCE) {
                position.y = SAFE_DISTANCE;
            }
            if (position.y > mPageSize.y - SAFE_DISTANCE) {
                position.y = mPageSize.y - SAFE_DISTANCE;
            }
        }
        return position;
    }

    @Override
    public void loadAnnotationsToDispaly() {
        // A global value of GONE means only system resources are shown.
        boolean visibility = BaseInfoManager.getInstance().getVisibilityValue() == View.GONE;
        loadAnnotationsToDispaly(visibility);
    }

    private void loadAnnotationsToDispaly(boolean visibility) {
        super.loadAnnotationsToDispaly();
        // Every load discards all children and rebuilds them from the list, which restores the
        // index matching.
        this.removeAllViews();
        // Page data is fetched once and then cached in mAnnotation.
        if (mAnnotation == null) mAnnotation = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        if (mAnnotation != null) {
            mAnnotationInfos = mAnnotation.getResourceInfos();
            if (visibility) {
                mAnnotationInfos = mAnnotation.getSystemResourceInfos();
            }
            // An empty or missing list hides the layer instead of adding views.
            if (mAnnotationInfos == null || mAnnotationInfos.size() < 1) {
                dismiss();
            } else {
                if (getVisibility() != View.VISIBLE) {
                    show();
                }
                for (AnnotationInfo info : mAnnotationInfos) {
                    addResImage(info, false);
                }
            }
        }
    }

    /**
     * A drag still in progress is ended by putting its entry back unchanged before the reload.
     */
    public void setViewState(int visibility) {
        if (mWindowManager != null && mDragImageView != null) {//移除
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
            mAnnotationInfos.add(mDragAnnotation);
        }
        loadAnnotationsToDispaly(visibility == View.GONE);
    }

    public void reload() {
    }

    @Override
    public void addAnnotation(AnnotationInfo info) {
        if (mAnnotationInfos == null) {
            mAnnotationInfos = new ArrayList<>();
        }
        if (mAnnotation == null) mAnnotation = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        if (mAnnotation != null) {
            // While only system resources are shown, the layer is rebuilt from the system list.
            if (BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
                loadAnnotationsToDispaly(true);
                return;
            }
            mAnnotationInfos = mAnnotation.getResourceInfos();
            if (getVisibility() != View.VISIBLE) {
                show();
            }
            addResImage(info, true);
        }
    }

    @Override
    public void deleteAnnotation(AnnotationInfo info) {
        // A full rebuild rather than removing one child, so the remaining views stay aligned with
        // the list.
        loadAnnotationsToDispaly();
    }

    /**
     * Fits eleven cells and nine gaps across the view width. Example: width 1080 gives (1080 - 90)
     * / 11 = 90, so left and top are 45.
     */
    public void completeCellWidth(float viewWidth, float viewHeight) {
        CELL_SIZE = (int) ((viewWidth - LINE_SPACE_COUNT * MARGIN_SPACE) / (float) LINE_CELL_COUNT);
        left = CELL_SIZE / 2;
        top = CELL_SIZE / 2;
    }

    /**
     * Clears the highlight on the ImageView carried in msg.obj once a delayed message arrives.
     */
    static class ResHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImageView imageView = (ImageView) msg.obj;
            imageView.setSelected(false);
        }
    }

    /**
     * Highlights the entry's child, found by its list index, and clears it after 3000 ms.
     */
    public void onAnnotationSelected(AnnotationInfo info) {
        if (mAnnotationInfos != null && mAnnotationInfos.size() >= 1 && info != null) {
            int index = getChildIndex(info);
            if (index != -1) {
                ImageView childAt = (ImageView) getChildAt(index);
                childAt.setSelected(true);
                Message message = mResHandler.obtainMessage();
                message.obj = childAt;
                mResHandler.sendMessageDelayed(message, 3000);
            }
        }
    }
}
