package com.ixneren.pdflib.core.page;

import android.content.Context;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 构造 双页 pdf 视图：左右两个 PageView 各占一半宽度
 */
public class DoublePageView extends LinearLayout {

    private PageView mLeftPageView;
    private PageView mRightPageView;
    private DoublePageControl mPageControl;

    public DoublePageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * 初始化左右页面视图
     *
     * @param parentSize 父 view 尺寸，每页得到一半宽度
     */
    public void initPageView(PointF parentSize) {
        // Each page gets its own size object, because PageControl may raise the height in place.
        mLeftPageView = new PageView(getContext());
        mLeftPageView.initPageView(new PointF(parentSize.x / 2, parentSize.y));
        mRightPageView = new PageView(getContext());
        mRightPageView.initPageView(new PointF(parentSize.x / 2, parentSize.y));
        addView(mLeftPageView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(mRightPageView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void setPageControl(DoublePageControl pageControl) {
        this.mPageControl = pageControl;
    }

    public PageView getLeftPageView() {
        return mLeftPageView;
    }

    public PageView getRightPageView() {
        return mRightPageView;
    }
}
