/*
 * Carries one annotation change or selection over EventBus: an action code, the page it targets
 * and an untyped payload in what, which AnnotationContainer casts to AnnotationInfo.
 */
package com.ixneren.pdflib.event;

public class AnnotationEvent {


    public static final int ADD_RES_ANNOTATION=401;
    public static final int ADD_LINE_ANNOTATION=402;
    public static final int ADD_FREEBRUSH_ANNOTATION=403;
    public static final int DELETE_RES_ANNOTATION=404;
    public static final int DELETE_LINE_ANNOTATION=405;
    public static final int DELETE_FREEBRUSH_ANNOTATION=406;
    public static final int UPDATE_LINE_ANNOTATION=4070;
    public static final int UPDATE_RES_ANNOTATION=4071;

    public static final int ANNOTATION_SELECTED=408;

    public static final int ADD_FREEBRUSH_EXERCISES=409;

    private int mType;
    /**
     * The -1 default is always overwritten by the only constructor.
     */
    private int mPageIndex = -1;
    /**
     * AnnotationContainer drops any event whose payload is null, even for the update codes whose
     * handlers never read it.
     */
    public Object what;

    public AnnotationEvent(int type,int pageIndex){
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
