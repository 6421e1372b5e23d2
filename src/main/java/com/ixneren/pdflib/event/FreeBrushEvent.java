package com.ixneren.pdflib.event;

/**
 * Posted for the current page's free brush. Actions: 301 erase on, 302 erase off, 303 start,
 * 304 end and save, 305 clear, 306 undo.
 */
public class FreeBrushEvent {

    private int mType;

    public FreeBrushEvent(int type) {
        mType = type;
    }

    public int getAction() {
        return mType;
    }
}
