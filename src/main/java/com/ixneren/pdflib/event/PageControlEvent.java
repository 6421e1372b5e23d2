package com.ixneren.pdflib.event;

/**
 * Posted for one page and handled by the PageControl of that page. Actions: 101 page size read,
 * 102 page bitmap ready, 103 show the composed bitmap, 105 compose the bitmap again.
 */
public class PageControlEvent {

    private int mType;
    private int mPageIndex = -1;

    public PageControlEvent(int type, int pageIndex) {
        mType = type;
        mPageIndex = pageIndex;
    }

    public int getAction() {
        return mType;
    }

    public int getPageIndex() {
        return mPageIndex;
    }
}
