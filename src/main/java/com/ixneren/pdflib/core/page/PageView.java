/*
 * Shows one PDF page as a FrameLayout. A PhotoView shows the whole page, a lazily made patch
 * ImageView shows a sharper render of the visible region, and an annotation container and a
 * progress bar sit in the same frame. initPageView must run first: it registers for EventBus and
 * builds the child views. updateDisplay renders the visible region on a thread pool into a shared
 * bitmap and posts event 801. onEvent then shows that bitmap on the main thread at the cached
 * position. Detaching releases the PageControl, unregisters from EventBus and drops the children.
 */
package com.ixneren.pdflib.core.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.label.AnnotationContainer;
import com.ixneren.pdflib.photoview.PhotoView;

import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 构造 单一页面 pdf 视图
 */
public class PageView extends FrameLayout {

    private static final String TAG = "PageView";

    private PhotoView mPhotoView;
    private ImageView mPatch = null;
    private AnnotationContainer mAnnotationView;

    //页面信息
    private PointF mParentSize;
    /**
     * mPatchViewSize and mPatchArea come from the last render whose results were cached and are
     * compared to skip identical renders. mPosition is the patch's place in this view.
     */
    private PointF mPatchViewSize;
    private RectF mPosition;
    private RectF mPatchArea;
    /**
     * A parent-sized bitmap reused by every render until sizeChanged drops it.
     */
    private Bitmap mPatchBm;

    /**
     * The pending render; a newer request cancels it with interruption.
     */
    private Future mDrawPatch;
    private PageControl mPageControl;

    /**
     * Set only when a render caches its results, so onEvent ignores events for this view until
     * then.
     */
    private int mPageIndex = -1;
    private boolean isLoading = true;
    private boolean isDetachedFromWindow;
    /**
     * Set by dismissDisplay and cleared when a patch is shown; isCompletePatch reads it.
     */
    private boolean isRecovery;

    private ProgressBar mProgressBar;
    /**
     * Held per page. Only left and top are used, holding the origin of this page's latest
     * updateDisplay request.
     */
    private RectF lastRect = new RectF();
    /**
     * Serializes drawPage calls that write into the shared mPatchBm.
     */
    private final Object mDrawLock = new Object();

    public PageView(Context context) {
        super(context);
        setBackgroundResource(0);
    }

    public AnnotationContainer getAnnotationView() {
        return mAnnotationView;
    }

    public PhotoView getPhotoView() {
        return mPhotoView;
    }

    public PointF getParentSize() {
        return mParentSize;
    }

    /**
     * 初始化页面视图
     *
     * @param parentSize 父 view 尺寸
     */
    public void initPageView(PointF parentSize) {
        // This registration pairs with the unregister in onDetachedFromWindow.
        isLoading = true;
        //注册事件
        EventBus.getDefault().register(this);
        this.mParentSize = parentSize;
        // Children are drawn in add order, so the annotation view, added last here, is drawn over
        // the photo view.
        addProgressBar();
        mPhotoView = new PhotoView(getContext());
        addView(mPhotoView);
        mAnnotationView = new AnnotationContainer(getContext());
        addView(mAnnotationView);
    }

    private void addProgressBar() {
        mProgressBar = new ProgressBar(getContext());
        ViewGroup.LayoutParams mProgressParams = new FrameLayout.LayoutParams(50, 50);
        ((FrameLayout.LayoutParams) mProgressParams).gravity = Gravity.CENTER;
        mProgressBar.setLayoutParams(mProgressParams);
        mProgressBar.setIndeterminate(true);//不确定进度模式
        addView(mProgressBar);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After detach the children are removed and mPhotoView and mAnnotationView are null, so
        // layout is skipped. Before initPageView they are also null, so initPageView has to run
        // before the first layout.
        if (!isDetachedFromWindow) {
            int w = right - left;
            int h = bottom - top;
            mPhotoView.layout(0, 0, w, h);
            mAnnotationView.layout(0, 0, w, h);
            if (mProgressBar != null) {
                int pw = mProgressBar.getMeasuredWidth();
                int ph = mProgressBar.getMeasuredHeight();
                // For w = 1080 and pw = 50 the bar spans x 515 to 565.
                mProgressBar.layout((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2);
            }
        }
    }

    public void setPageControl(PageControl pageControl) {
        this.mPageControl = pageControl;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The detached flag is set before the children are nulled, so later onLayout,
        // updateDisplay and dismissDisplay calls return early.
        if (mPageControl != null)
            mPageControl.release();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
            removeView(mProgressBar);
        }
        EventBus.getDefault().unregister(this);
        isDetachedFromWindow = true;
        removeAllViews();

        mPhotoView = null;
        mAnnotationView = null;
        mPageControl = null;
    }

    public void loadComplete() {
        isLoading = false;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
            removeView(mProgressBar);
            // Nulling the bar also makes onLayout skip it.
            mProgressBar = null;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    private void createPatchBitmap() {
        if (!isDetachedFromWindow &&
                mParentSize != null && mParentSize.x > 0 && mParentSize.y > 0) {
            // Sized to the parent because a patch never exceeds the visible area. For 1080x1920 at
            // 2 bytes per ARGB_4444 pixel, that is 4,147,200 bytes.
            mPatchBm = Bitmap.createBitmap((int) mParentSize.x, (int) mParentSize.y, Bitmap.Config.ARGB_4444);
        }
    }

    public void dismissDisplay() {
        if (!isDetachedFromWindow && mPatch != null) {
            // Only the patch image is cleared; the view and bitmap stay for reuse, and
            // isCompletePatch now returns false.
            isRecovery = true;
            mPatch.setImageBitmap(null);
            mPatch.setBackgroundResource(0);
            mPatch.invalidate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 801: 页面局部绘制完成
        if (event.getPageIndex() != mPageIndex || event.getAction() != 801)
            return;
        Log.e(TAG, "onEvent:start ");
        // The patch is shown only if the display rect still matches the last request's origin on
        // at least one axis. After detach the bitmap is recycled instead of shown.
        final RectF current = mPhotoView.getDisplayRect();
        if (lastRect.left == current.left || lastRect.top == current.top) {
            if (isDetachedFromWindow) {
                mPatchBm.recycle();
                isLoading = false;
            } else {
                if (mPatchBm != null && !mPatchBm.isRecycled()) {
                    mPatch.setImageBitmap(mPatchBm);
                    // mPosition is the visible region in this view's coordinates, so the patch
                    // covers exactly the on-screen part of the page.
                    mPatch.layout((int) mPosition.left, (int) mPosition.top, (int) mPosition.right, (int) mPosition.bottom);
                    mAnnotationView.refreshLayout();
                    isLoading = false;
                    isRecovery = false;
                    Log.e(TAG, "onEvent:end ");
                } else {
                    isLoading = false;
                }
            }
        }
    }

    /**
     * 更新图片
     *
     * @param pdfDocument pdf文档
     * @param pageIndex   页面index
     * @param viewArea    显示范围
     */
    public void updateDisplay(final PDFDocument pdfDocument, final int pageIndex, final RectF viewArea, final PointF pageSize) {
        // The origin is compared with lastRect, so a request at the same origin as this page's
        // last request is ignored.
        if (viewArea.left == lastRect.left && viewArea.top == lastRect.top) return;
        // The origin is stored before the early returns, so even a skipped request moves lastRect.
        isLoading = true;
        lastRect.left = viewArea.left;
        lastRect.top = viewArea.top;
        // viewArea is the photo view's live display rect; this request's origin is kept apart
        final float requestLeft = viewArea.left;
        final float requestTop = viewArea.top;
        if (isDetachedFromWindow) return;
        // A display size equal to pageSize on either axis is treated as unzoomed, so the old patch
        // is cleared and nothing is rendered.
        if (viewArea.width() == pageSize.x || viewArea.height() == pageSize.y) {
            if (mPatch != null) {
                mPatch.setImageBitmap(null);
                mPatch.setBackgroundResource(0);
                mPatch.invalidate();
            }
            isLoading = false;
            return;
        }
        final PointF patchViewSize = new PointF(viewArea.width(), viewArea.height());
        // Example: parent 1080x1920 and page shown at (-200,-300)-(1880,2700). Intersecting gives
        // (0,0)-(1080,1920), which becomes position. The offset by (200,300) turns patchArea into
        // (200,300)-(1280,2220) within the 2080x3000 page.
        final RectF patchArea = new RectF(0, 0, mParentSize.x, mParentSize.y);

        // intersect shrinks patchArea to the overlap and returns false when the page is wholly off
        // screen.
        if (!patchArea.intersect(viewArea)) {
            isLoading = false;
            return;
        }
        final RectF position = new RectF(patchArea.left, patchArea.top, patchArea.right, patchArea.bottom);
        patchArea.offset(-viewArea.left, -viewArea.top);
        // equals against a still-null cache is false, so the first render always proceeds.
        boolean area = patchArea.equals(mPatchArea);
        boolean sizeEquals = patchViewSize.equals(mPatchViewSize);
        final boolean changed = !area || !sizeEquals;
        if (!changed) {
            isLoading = false;
            return;
        }

        // True only when no bitmap could be made: the view is detached or the parent size is
        // missing or zero.
        if (createViewAndBitmap()) {
            isLoading = false;
            return;
        }
        if (mDrawPatch != null) {
            // cancel(true) interrupts the running task; the interrupt check under the lock then
            // skips its draw.
            mDrawPatch.cancel(true);
            mDrawPatch = null;
        }
        mDrawPatch = ThreadPoolProxyFactory
                .getThreadPoolProxy()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        final MessageEvent messageEvent = new MessageEvent(801, pageIndex);
                        // 绘制
                        synchronized (mDrawLock) {
                            // a superseded (cancelled) draw leaves the shared patch bitmap alone
                            if (Thread.currentThread().isInterrupted()) return;
                            // The core gets the full scaled page size plus the region's offset and
                            // size, so it renders just the visible slice into mPatchBm.
                            pdfDocument.drawPage(pageIndex, mPatchBm,
                                    (int) patchViewSize.x,
                                    (int) patchViewSize.y,
                                    (int) patchArea.left,
                                    (int) patchArea.top,
                                    (int) patchArea.width(),
                                    (int) patchArea.height());
                        }
                        //缓存数据
                        if ((patchArea.left == 0 && patchArea.top + viewArea.top == 0)
                                || (patchArea.left + viewArea.left == 0 && patchArea.top + viewArea.top == 0)) {
                            mPatchArea = patchArea;
                            mPatchViewSize = patchViewSize;
                            mPosition = position;
                            mPageIndex = pageIndex;
                            // Posted only if no newer request has moved lastRect on either axis.
                            if (lastRect.left == requestLeft && lastRect.top == requestTop) {
                                EventBus.getDefault().post(messageEvent);
                            }
                        }
                    }
                });
    }

    /**
     * Creates the patch view once, above the photo view, and brings the annotations to the front
     * so they stay on top. It returns true when the bitmap is still missing afterwards.
     */
    private boolean createViewAndBitmap() {
        boolean viewNull = false;
        if (mPatch == null) {
            mPatch = new ImageView(getContext());
            mPatch.setBackgroundResource(0);
            mPatch.setScaleType(ImageView.ScaleType.MATRIX);
            mPatch.setImageBitmap(null);
            addView(mPatch);
            if (mAnnotationView != null)
                mAnnotationView.bringToFront();
        }
        boolean bitmapNull = mPatchBm == null || mPatchBm.isRecycled();
        if (bitmapNull) {
            createPatchBitmap();
            viewNull = mPatchBm == null;
        }
        return viewNull;
    }

    public boolean isCompletePatch() {
        // True once a patch view exists and has not been dismissed since it last showed an image.
        return mPatch != null && !isRecovery;
    }

    public boolean isRecovery() {
        return isRecovery;
    }

    public void sizeChanged(PointF parentSize) {
        if (parentSize != null) {
            this.mParentSize = parentSize;
            // The bitmap is dropped rather than recycled, so the next updateDisplay creates one at
            // the new size. The patch view is removed and is rebuilt on demand.
            mPatchBm = null;
        }
        if (mPatch != null) {
            mPatch.setImageBitmap(null);
            mPatch.invalidate();
            removeView(mPatch);
            mPatch = null;
        }
    }
}
