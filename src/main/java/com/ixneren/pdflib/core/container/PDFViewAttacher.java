/*
 * Hosts a ViewPager inside a PDFView that pages through a PDFDocument, using a single-page or
 * double-page adapter and mapping pager item positions to document page indexes. Page changes flow
 * from the pager's onPageSelected into setCurrentPageIndex, which stores the index in the
 * BaseInfoManager singleton and posts an AnnotationLayerEvent on the default EventBus. Annotation
 * and free-brush commands either go to AnnotationDataProvider or are posted as events, while
 * callbacks coming from pages are forwarded to listeners the host registers. initPDFView must run
 * before pages appear, because displayPages does nothing without a document.
 */
package com.ixneren.pdflib.core.container;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.PDFMode;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.core.page.PageView;
import com.ixneren.pdflib.event.AnnotationEvent;
import com.ixneren.pdflib.event.AnnotationLayerEvent;
import com.ixneren.pdflib.event.FreeBrushEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.viewpager.DoublePageAdapter;
import com.ixneren.pdflib.viewpager.HackyViewPager;
import com.ixneren.pdflib.viewpager.PDFPagerAdapter;
import com.ixneren.pdflib.viewpager.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 这个类负责对PDFView的attach操作
 */
public class PDFViewAttacher implements ViewPager.OnPageChangeListener {

    /**
     * In single mode each pager item is one document page; in double mode item n covers pages 2n
     * and 2n+1, so item 2 shows pages 4 and 5.
     */
    static final int PAGE_MODE_SINGLE = 0;
    static final int PAGE_MODE_DOUBLE = 1;

    private static final String TAG = "PDFViewAttacher";

    private PDFView mPdfView;
    private Context mContext;
    private ViewPager mPDFContainer;
    private PDFPagerAdapter mPDFPagerAdapter;
    private DoublePageAdapter mDoublePageAdapter;

    private PDFDocument mPDFDocument; // 需要显示的PDF文档
    private int[] mPageIndexs; // 需要显示的页面索引
    private String mBookDir;
    private PDFMode mPDFMode;

    /**
     * Keyed by source page index and filled through setPageSize; getPageSize returns null for a
     * page that has not been stored yet.
     */
    private SparseArray<PointF> mPageSizes = new SparseArray<>(); // 页面尺寸数据 index, width, height
    private int mPageCount; // 文档总页数
    /**
     * Holds a document page index, not a pager item; in double mode it is the first page of the
     * shown pair (item times 2).
     */
    private int currentPageIndex; // 当前显示页
    /**
     * Updated only while in single mode, so after a switch to double mode it still remembers which
     * page of the pair was last shown alone.
     */
    private int mLastSinglePageIndex; // 上一个单页模式页面索引
    private int mCurrentPageMode = PAGE_MODE_SINGLE; // 当前显示模式 单页&双页

    private OnMenuDisplayListener mMenuDisplayListener;
    private OnMatrixChangeListener mMatrixChangeListener;
    private OnPageIndexChangedListener mOnPageIndexChangedListener; //页面切换页码改变监听器
    private OnClickListener mOnClickListener;
    private OnPositionChangedListener mOnPositionChangedListener;
    private OnFreeBrushEndListener mFreeBrushEndListener;

    // 0 为水平翻页，其他值为垂直翻页
    private int mOrientation = 0;

    //页面是否滑动切换
    private boolean isSlide = true;

    /**
     * Constructing immediately adds a full-size horizontal pager as a child of pdfView and
     * registers this object for its page changes.
     */
    PDFViewAttacher(PDFView pdfView) {
        this.mPdfView = pdfView;
        mContext = pdfView.getContext();

        mPDFContainer = new HackyViewPager(mContext);
        mPDFContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mPDFContainer.addOnPageChangeListener(this);
        pdfView.addView(mPDFContainer);
        mPDFMode = new PDFMode();
        Log.e(TAG, "PDFViewAttacher: "+this );

    }

    /**
     * Switching orientation needs a different ViewPager class, so the pager is rebuilt: every
     * child of PDFView is removed, a horizontal or vertical pager is created and re-listened, then
     * a new adapter is set and the pager jumps back to the item for the current page.
     */
    private void requestLayout() {
        mPdfView.removeAllViews();
        if (mOrientation == 0) {
            mPDFContainer = new HackyViewPager(mContext);
            settings(false);
        } else {
            mPDFContainer = new VerticalViewPager(mContext);
            settings(false);
        }
        mPDFContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mPDFContainer.addOnPageChangeListener(this);
        mPdfView.addView(mPDFContainer);

        displayPages();
        goToPage(getDisplayPageIndex());
    }

    private void settings(boolean resetLayout) {
    }

    void initPDFView(PDFDocument pdfDocument) {
        initPDFView(pdfDocument, null);
    }

    /**
     * A null document returns early and keeps any earlier state; pageIndexs may be null (the
     * one-argument overload passes null) and is handed to the single-page adapter as is.
     */
    void initPDFView(PDFDocument pdfDocument, int[] pageIndexs) {
        if (pdfDocument == null) {
            return;
        }
        mBookDir = Util.getBookDir(pdfDocument.getBookPath());
        this.mPDFDocument = pdfDocument;
        this.mPageIndexs = pageIndexs;
        this.mPageCount = mPDFDocument.getPageCount();
        // The annotation store is sized to the total page count of the document.
        AnnotationDataProvider.createDataBase(mPageCount);
        displayPages();
    }
    /**
     * 显示文档所有页面
     */
    private void displayPages() {
        if (mPDFDocument != null) {
                // Clearing the old page views before setting the new adapter keeps pages from the
                // previous adapter out of the pager.
                mPDFContainer.removeAllViews();
                mPDFContainer.setAdapter(getAdapter());
        }

    }

    /**
     * A fresh adapter is created on every call and also kept in a field; isLoading depends on
     * mPDFPagerAdapter being the single-page one.
     */
    private PagerAdapter getAdapter() {
        if (getPageMode() == PAGE_MODE_SINGLE) {
            mPDFPagerAdapter = new PDFPagerAdapter(this, mPageIndexs);
            return mPDFPagerAdapter;
        } else {
            mDoublePageAdapter = new DoublePageAdapter(this);
            return mDoublePageAdapter;
        }
    }

    int getPageMode() {
        return mCurrentPageMode;
    }

    /**
     * The mode must be stored before displayPages and getDisplayPageIndex, since both read it;
     * getDisplayPageIndex then turns currentPageIndex, still in document pages, into an item index
     * for the new mode. Passing the current mode does nothing.
     */
    void setPageMode(int newPageMode) {
        if (newPageMode != this.mCurrentPageMode) {
            this.mCurrentPageMode = newPageMode;
            // -- 更新页面
            displayPages();
            // -- 同步页码
            goToPage(getDisplayPageIndex());
        }
    }

    /**
     * Converts currentPageIndex into a pager item for the current mode. Example: in single mode at
     * page 5, currentPageIndex and mLastSinglePageIndex are 5; switching to double gives item 5/2
     * = 2, and selecting it sets currentPageIndex to 4; switching back to single finds
     * mLastSinglePageIndex equal to 4+1 and returns 5, restoring the right-hand page.
     */
    private int getDisplayPageIndex() {
        int pageIndex = getCurrentPageIndex();
        if (getPageMode() == PAGE_MODE_SINGLE && mLastSinglePageIndex == getCurrentPageIndex() + 1) {
            pageIndex += 1;
        } else if (getPageMode() == PAGE_MODE_DOUBLE) {
            pageIndex = getCurrentPageIndex() / 2;
        }
        return pageIndex;
    }

    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageIndexChangedListener != null) {
            mOnPageIndexChangedListener.onPageIndexChanged(currentPageIndex,
                    getPageMode() == PAGE_MODE_SINGLE ? position : position * 2, isSlide);
            isSlide = true;
        }
        //更新当前页索引
        setCurrentPageIndex(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     *    跳页，页码限制在 0 到 总页数-1 之间
     */
    void goToPage(int pageIndex) {
        // The clamp to 0 and mPageCount-1 is applied to the item index passed in, whatever the
        // page mode.
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        if (pageIndex > mPageCount - 1) {
            pageIndex = mPageCount - 1;
        }
        // ViewPager calls onPageSelected from within setCurrentItem, so isSlide is false while
        // that callback runs and is set back to true afterwards for swipes.
        isSlide = false;
        mPDFContainer.setCurrentItem(pageIndex, true);
        isSlide = true;
    }

    /**
     * Works on the item index from getDisplayPageIndex, so in double mode it moves by a whole pair
     * of pages.
     */
    void goToPrevPage() {
        goToPage(getDisplayPageIndex() - 1);
    }

    void goToNextPage() {
        goToPage(getDisplayPageIndex() + 1);
    }

    void goToFirstPage() {
        goToPage(0);
    }

    void goToLastPage() {
        goToPage(mPageCount - 1);
    }
    /**
     * 设置当前页码
     * <p>
     * 页码信息传递后，转化为 单双页对应的页码，并通知标注层刷新
     *
     * @param newPageIndex viewpager 的 item 索引
     */
    void setCurrentPageIndex(int newPageIndex) {
        if (getPageMode() == PAGE_MODE_SINGLE) {
            currentPageIndex = newPageIndex;
            mLastSinglePageIndex = newPageIndex;
        } else {
            currentPageIndex = newPageIndex * 2;
        }
        // Storing the page in the BaseInfoManager singleton lets other components read the same
        // current page, and the event that follows tells annotation layers to refresh.
        BaseInfoManager.getInstance().setCurrentPageIndex(currentPageIndex);
        EventBus.getDefault().post(new AnnotationLayerEvent(703));
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * Shared singletons are released as well as the document; afterwards mPDFContainer and
     * mContext are null, so methods that use them, such as goToPage or displayPages, cannot run on
     * this instance.
     */
    void release() {
        AnnotationDataProvider.release();
        BaseInfoManager.getInstance().release();
        if (mPDFDocument != null)
            mPDFDocument.release();
        if (mPDFContainer != null)
            mPDFContainer.removeAllViews();
        mOrientation = 0;
        mFreeBrushEndListener = null;
        mMatrixChangeListener = null;
        mMenuDisplayListener = null;
        mOnClickListener = null;
        mOnPositionChangedListener = null;

        mPDFPagerAdapter = null;
        mDoublePageAdapter = null;
        mContext = null;
        mPDFContainer = null;
    }

    void addAnnotation(AnnotationInfo annotationInfo) {
        AnnotationDataProvider.addData(annotationInfo);
    }

    void addAnnotations(ArrayList<AnnotationInfo> list) {
        AnnotationDataProvider.addDatas(list);
    }

    void setAnnotationData(ArrayList<AnnotationInfo> newData) {
        AnnotationDataProvider.setAnnotationData(newData);
    }

    public void setExercisesData(ArrayList<AnnotationInfo> newData) {
        AnnotationDataProvider.setExercisesData(newData);
    }

    public PDFDocument getPDFDocument() {
        return mPDFDocument;
    }

    public PointF getPageSize(int sourcePageIndex) {
        return mPageSizes.get(sourcePageIndex);
    }

    /**
     * 设置页面尺寸
     */
    public void setPageSize(int sourcePageIndex, PointF pageSize) {
        mPageSizes.put(sourcePageIndex, pageSize);
    }

    public void setPDFMode(int newPDFMode) {
        mPDFMode.setMode(newPDFMode);
    }

    public int getPDFMode() {
        return mPDFMode.getMode();
    }

    public boolean isSingleDisplay() {
        return getPageMode() == PAGE_MODE_SINGLE;
    }

    public Context getContext() {
        return mContext;
    }

    public String getBookDir() {
        return mBookDir;
    }

    public void setOnMenuDisplayListener(OnMenuDisplayListener listener) {
        this.mMenuDisplayListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        this.mMatrixChangeListener = listener;
    }

    public void setOnPageIndexChangedListener(OnPageIndexChangedListener listener) {
        this.mOnPageIndexChangedListener = listener;
    }

    /**
     * 转换坐标监听器
     *
     * @param matrix
     */
    public void onMatrixChanged(RectF matrix) {
        if (mMatrixChangeListener != null)
            mMatrixChangeListener.onMatrixChanged(matrix);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * 点击事件
     */
    public void OnClick(float x, float y, AnnotationInfo selectAnnotation) {
        if (mOnClickListener != null)
            mOnClickListener.onClick(x, y, selectAnnotation);
    }
    /**
     * 打开自由书写模式
     */
    boolean openFreeBrushMode() {
        // Free brush opens only when BaseInfoManager allows it, the display is single-page and the
        // PDF mode is 0; it then sets mode 2, posts the open event and returns true, otherwise
        // nothing changes and false is returned.
        if (BaseInfoManager.getInstance().isFrashable()
                && (isSingleDisplay()) && getPDFMode() == 0
                && getPDFMode() != 2) {
            setPDFMode(2);
            EventBus.getDefault().post(new FreeBrushEvent(303));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 关闭自由书写模式
     */
    void closeFreeBrushMode() {
        // Runs unconditionally, setting mode 0 and posting the close event even when free brush
        // was not open.
        setPDFMode(0);
        EventBus.getDefault().post(new FreeBrushEvent(304));
    }
    /**
     * 撤销自由书写
     */
    void revokeFreeBrush() {
        // Undo, clear and the eraser methods below post their events only in mode 2; in any other
        // mode the call is silently ignored.
        if (getPDFMode() == 2) {
            EventBus.getDefault().post(new FreeBrushEvent(306));
        }
    }

    /**
     * 清除所有自由书写
     */
    void clearAllFreeBrush() {
        if (getPDFMode() == 2) {
            EventBus.getDefault().post(new FreeBrushEvent(305));
        }
    }

    /**
     * 打开橡皮擦模式
     */
    void openEraseMode() {
        if (getPDFMode() == 2) {
            EventBus.getDefault().post(new FreeBrushEvent(301));
        }

    }

    /**
     * 关闭橡皮擦模式
     */
    void closeEraseMode() {
        if (getPDFMode() == 2) {
            EventBus.getDefault().post(new FreeBrushEvent(302));
        }
    }
    /**
     * 隐藏所有标注
     */
    void dismissAllAnnotations() {
        EventBus.getDefault().post(new AnnotationLayerEvent(8));
    }

    /**
     * 显示所有标注
     */
    void showAllAnnotations() {
        EventBus.getDefault().post(new AnnotationLayerEvent(0));
    }

    /**
     * 显示标注编辑菜单
     */
    public void onMenuDisplay(AnnotationInfo selectedAnnotationInfo, float perPixelEntity, RectF rectF1) {
        if (mMenuDisplayListener != null) {
            mMenuDisplayListener.onMenuDisplay(selectedAnnotationInfo, perPixelEntity, rectF1);
        }
    }

    /**
     * 取消显示标注编辑菜单
     */
    public void onMenuDismiss() {
        if (mMenuDisplayListener != null) {
            mMenuDisplayListener.onMenuDismiss();
        }
    }
    /**
     * 标注位置发生改变监听器
     */
    public void onPositionChanged(AnnotationInfo annotationInfo) {
        if (mOnPositionChangedListener != null) {
            mOnPositionChangedListener.onPositionChanged(annotationInfo);
        }
    }

    /**
     * 自由画笔结束
     *
     * @param annotationInfo
     */
    public void onFreeBrushEnd(AnnotationInfo annotationInfo) {
        if (mFreeBrushEndListener != null) {
            mFreeBrushEndListener.onFreeBrushEnd(annotationInfo);
        }
    }

    /**
     * Any nonzero value means vertical; the pager is rebuilt only when the value actually changes.
     */
    public void setOrientation(int orientation) {
        if (mOrientation != orientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public void setZoomable(boolean zoomable) {
        BaseInfoManager.getInstance().setZoomable(zoomable);
    }

    public void setSelectable(boolean selectable) {
        BaseInfoManager.getInstance().setSelectable(selectable);
    }

    public void setDragable(boolean dragable) {
        BaseInfoManager.getInstance().setDragable(dragable);
    }

    public void setBrushable(boolean brushable) {
        BaseInfoManager.getInstance().setBrushable(brushable);
    }

    /**
     * Type 1 posts event 4070, type 2 posts nothing, and any other type posts 4071; both events
     * carry the annotation's own page index and the annotation in what.
     */
    public void updateAnnotation(AnnotationInfo annotationInfo) {
        if (annotationInfo.getAnnotationType() == 1) {
            AnnotationEvent selectAnnotationEvent = new AnnotationEvent(4070, annotationInfo.getPageIndex());
            selectAnnotationEvent.what = annotationInfo;
            EventBus.getDefault().post(selectAnnotationEvent);
        } else if (annotationInfo.getAnnotationType() != 2) {
            AnnotationEvent selectAnnotationEvent = new AnnotationEvent(4071, annotationInfo.getPageIndex());
            selectAnnotationEvent.what = annotationInfo;
            EventBus.getDefault().post(selectAnnotationEvent);
        }
    }

    public void deleteAnnotation(AnnotationInfo annotationInfo) {
        AnnotationDataProvider.deleteData(annotationInfo);
    }


    public void setOnFreeBrushEndListener(OnFreeBrushEndListener listener) {
        this.mFreeBrushEndListener = listener;

    }

    public void deleteAnnotations(ArrayList<AnnotationInfo> freeBrushAnnotationInfos) {
        AnnotationDataProvider.deleteDatas(freeBrushAnnotationInfos);

    }

    public void consumeSelectTextData() {
        EventBus.getDefault().post(new AnnotationLayerEvent(703));
    }

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.mOnPositionChangedListener = onPositionChangedListener;
    }

    public void onAnnotationSelected(AnnotationInfo annotationInfo) {
        // Unlike updateAnnotation, the event is tagged with the current page index rather than the
        // annotation's page.
        AnnotationEvent selectAnnotationEvent = new AnnotationEvent(408, getCurrentPageIndex());
        selectAnnotationEvent.what = annotationInfo;
        EventBus.getDefault().post(selectAnnotationEvent);
    }

    /**
     * PDFView尺寸变化通知监听器
     * <p>
     * 将新尺寸发送给标注层，自由书写模式下同时关闭自由书写
     *
     * @param pdfViewSize
     */
    public void onSizeChanged(PointF pdfViewSize) {
        // The new view size is sent to annotation layers first; then, if free brush is open, the
        // close event is posted and the mode reset to 0, matching closeFreeBrushMode.
        AnnotationLayerEvent frashViewSizeEvent = new AnnotationLayerEvent(701);
        frashViewSizeEvent.what = pdfViewSize;
        EventBus.getDefault().post(frashViewSizeEvent);

        if (getPDFMode() == 2) {
            EventBus.getDefault().post(new FreeBrushEvent(304));
            setPDFMode(0);
        }
    }

    /**
     * Double mode always reports false; in single mode the current view of the single-page adapter
     * is cast to PageView, and no current view also gives false.
     */
    public boolean isLoading() {
        if (isSingleDisplay()) {
            PageView pageView = (PageView) mPDFPagerAdapter.getCurrentView();
            if (pageView == null) {
                return false;
            }
            return pageView.isLoading();
        } else {
            return false;
        }
    }


    public interface OnPositionChangedListener {
        void onPositionChanged(AnnotationInfo annotationInfo);
    }

    public interface OnFreeBrushEndListener {
        void onFreeBrushEnd(AnnotationInfo annotationInfo);
    }

    /**
     * Both indexes are document page indexes, and isSlide is false when the change was made
     * through goToPage.
     */
    public interface OnPageIndexChangedListener {
        /**
         * 页码切换监听器
         */
        void onPageIndexChanged(int oldPageIndex, int pageIndex, boolean isSlide);
    }

    public interface OnMatrixChangeListener {
        /**
         * 矩阵转换监听器
         */
        void onMatrixChanged(RectF rect);
    }

    public interface OnClickListener {
        /**
         * 点击事件
         */
        void onClick(float x, float y, AnnotationInfo annotationInfo);
    }

    /**
     * 菜单显示隐藏控制器
     */
    public interface OnMenuDisplayListener {
        /**
         * 显示
         *
         * @param annotationInfo 选中的标注
         * @param offsetX        x偏移量
         * @param menuRect       菜单相对父亲view的rect
         */
        void onMenuDisplay(AnnotationInfo annotationInfo, float offsetX, RectF menuRect);

        /**
         * 隐藏
         */
        void onMenuDismiss();
    }

}
