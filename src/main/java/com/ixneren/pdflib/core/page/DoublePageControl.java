/*
 * Sets up a two-page spread from one spread index. It derives the left and right page indices,
 * aligns the two photo views toward each other, and turns off their zoom. It then gives each
 * PageView its own PageControl bound to the shared attacher.
 */
package com.ixneren.pdflib.core.page;

import android.widget.ImageView;

import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.photoview.PhotoView;

public class DoublePageControl {

    private static final String ERROR_MSG_1 = "the PageView or IObjectProvider can not be null";

    private int mLeftPageIndex;
    private int mRightPageIndex;

    public DoublePageControl(DoublePageView doublePageView, PDFViewAttacher viewAttacher, int pageIndex) {
        if (viewAttacher == null || doublePageView == null)
            throw new IllegalArgumentException(ERROR_MSG_1);
        // This runs before the PageControls are built, because they read the computed indices.
        getPageIndex(pageIndex);
        PageView leftPageView = doublePageView.getLeftPageView();
        PageView rightPageView = doublePageView.getRightPageView();
        PhotoView leftPhotoView = leftPageView.getPhotoView();
        PhotoView rightPhotoView = rightPageView.getPhotoView();

        // FIT_END pushes the left image to the right and bottom edges and FIT_START pushes the
        // right image to the left and top edges, so the two pages meet at the middle.
        leftPhotoView.setScaleType(ImageView.ScaleType.FIT_END);
        rightPhotoView.setScaleType(ImageView.ScaleType.FIT_START);
        leftPhotoView.setZoomable(false);
        rightPhotoView.setZoomable(false);

        PageControl leftPageControl = new PageControl(leftPageView, viewAttacher, mLeftPageIndex);
        PageControl rightPageControl = new PageControl(rightPageView, viewAttacher, mRightPageIndex);
        leftPageView.setPageControl(leftPageControl);
        rightPageView.setPageControl(rightPageControl);
    }

    /**
     * Spread index 3 maps to pages 6 and 7.
     */
    private void getPageIndex(int pageIndex) {
        mLeftPageIndex = pageIndex * 2;
        mRightPageIndex = mLeftPageIndex + 1;
    }
}
