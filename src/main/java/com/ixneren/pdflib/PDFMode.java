/*
 * Holds a single int display mode, NORMAL_MODE at start, with setMode accepting any value, not
 * just the named constants.
 */
package com.ixneren.pdflib;

/**
 * PDF展示模式
 */
public class PDFMode {

    public static final int NORMAL_MODE = 0x00;
    public static final int SELECT_TEXT_MODE = 0x01;
    public static final int FREE_PAINTBRUSH_MODE = 0x02;

    public static final int DRAG_RESOURCE = 3;

    private int mCurrentMode = 0;

    public int getMode() {
        return mCurrentMode;
    }

    public void setMode(int mode) {
        this.mCurrentMode = mode;
    }
}
