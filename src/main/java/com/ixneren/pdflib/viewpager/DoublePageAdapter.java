/*
 * Supplies a ViewPager with two-page spreads of a PDF, one DoublePageView per pager position. The
 * page count comes from the shared PDFViewAttacher. Each new spread is sized to the container's
 * measured size and gets a DoublePageControl built with its pager position. When a spread is
 * destroyed, the image resources of both halves are released before the view is detached.
 */
package com.ixneren.pdflib.viewpager;

import android.graphics.PointF;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.page.DoublePageControl;
import com.ixneren.pdflib.core.page.DoublePageView;
import com.ixneren.pdflib.core.page.PageView;
import com.ixneren.pdflib.photoview.PhotoView;

public class DoublePageAdapter extends PagerAdapter{
    private PDFViewAttacher mAttacher;

    public DoublePageAdapter(PDFViewAttacher attacher) {
        if(attacher != null) {
            mAttacher = attacher;
        }
    }

    @Override
    public int getCount() {
        int count = mAttacher.getPageCount();
        // Halves the page count, rounding up so an odd last page gets a spread of its own: 7 pages
        // give 3 + 1 = 4 items, and 8 pages give 4.
        return count % 2 == 0 ? count / 2 : count / 2 + 1 ;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        DoublePageView pageView = new DoublePageView(container.getContext());
        // Uses the container's measured size, so the pager must already have been measured for the
        // spread to get a non-zero size.
        pageView.initPageView(new PointF(container.getMeasuredWidth(),container.getMeasuredHeight()));
        pageView.setPageControl(new DoublePageControl(pageView,mAttacher
                ,position));
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(object instanceof DoublePageView) {
            DoublePageView pageView = (DoublePageView) object;
            PageView leftPageView = pageView.getLeftPageView();
            PageView rightPageView = pageView.getRightPageView();
            PhotoView leftView = leftPageView.getPhotoView();
            PhotoView rightview = rightPageView.getPhotoView();
            Util.releaseImageViewResouce(leftView);
            Util.releaseImageViewResouce(rightview);
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
