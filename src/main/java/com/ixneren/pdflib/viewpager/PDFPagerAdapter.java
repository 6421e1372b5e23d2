/*
 * Supplies a ViewPager with single PDF pages, one PageView per pager position. An optional index
 * array maps pager positions to document page numbers, so a subset or reordering of pages can be
 * shown. Without it, positions map one to one onto the attacher's pages. Each new page is sized to
 * the container and given a PageControl for its mapped page. A destroyed page releases its image
 * first, and the page the pager marks as primary is kept for getCurrentView.
 */
package com.ixneren.pdflib.viewpager;

import android.graphics.PointF;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.page.PageControl;
import com.ixneren.pdflib.core.page.PageView;
import com.ixneren.pdflib.photoview.PhotoView;

public class PDFPagerAdapter extends PagerAdapter {

    private int[] mPageIndexs ;
    private PDFViewAttacher mAttacher;
    private View mCurrentView;

    public PDFPagerAdapter(PDFViewAttacher attacher ,int[] countInfo) {
        mPageIndexs = countInfo;
        if(attacher != null) {
            mAttacher = attacher;
        }
    }

    @Override
    public int getCount() {
        return mPageIndexs != null ? mPageIndexs.length : mAttacher.getPageCount();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // With mPageIndexs {2, 5, 9}, position 1 loads document page 5; without the array it loads
        // page 1.
        int verticalPosition = mPageIndexs != null ? mPageIndexs[position] : position ;
        PageView pageView = new PageView(container.getContext());
        pageView.initPageView(new PointF(container.getMeasuredWidth(),container.getMeasuredHeight()));
        pageView.setPageControl(new PageControl(pageView,mAttacher
                ,verticalPosition));
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(object instanceof PageView) {
            PageView pageView = (PageView) object;
            PhotoView view = pageView.getPhotoView();
            Util.releaseImageViewResouce(view);
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    public View getCurrentView() {
        return mCurrentView;
    }
}
