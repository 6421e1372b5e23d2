/*
 * Carries a page-scoped message over EventBus: an action code, the target page index and an
 * untyped payload in what.
 */
package com.ixneren.pdflib.event;

public class MessageEvent {


    public static final int DRAW_PATCH_COMPLETE=801;



    public static final int FREE_BRUSH_END=805;

    /**
     * For this code AnnotationContainer casts what to a Canvas and draws the page's line and brush
     * annotations into it.
     */
    public static final int COMPOSE_BITMAP_START=806;


    public static final int RES_POSITION_CHANGED=807;

    /**
     * 页面大小发生变化
     */
    public static final int ON_SIZE_CHANGED=808;




    private int mType;
    private int mPageIndex = -1;
    public Object what;

    public MessageEvent(int type,int pageIndex){
        mType=type;
        mPageIndex=pageIndex;
    }


    public int getAction(){
        return mType;
    }

    public int getPageIndex() {
        return mPageIndex;
    }
}
