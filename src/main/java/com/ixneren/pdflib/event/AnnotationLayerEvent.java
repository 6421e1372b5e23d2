package com.ixneren.pdflib.event;

/**
 * Posted to every page. Actions: 0 or 8 show or hide all annotations (the View visibility value),
 * 700 annotation data loaded, 701 view size changed (what holds the new size as a PointF),
 * 702 exercises loaded, 703 cancel the text selection.
 */
public class AnnotationLayerEvent {

    private int mType;
    public Object what;

    public AnnotationLayerEvent(int type) {
        mType = type;
    }

    public int getAction() {
        return mType;
    }
}
