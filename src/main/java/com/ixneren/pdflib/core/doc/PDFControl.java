/*
 * Contract for a PDF source: page count and sizes, rendering a page region into a bitmap, text
 * line extraction and release of resources.
 */
package com.ixneren.pdflib.core.doc;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.ixneren.pdflib.label.TextLine;

public interface PDFControl {

    String getBookPath();

    int getPageCount();

    PointF getPageSize(int pageIndex);

    void drawPage(int pageIndex, Bitmap bitmap, int wb, int hb, int dx, int dy, int patchWidth, int patchHeight);

    TextLine[] getTextChars(int pageIndex, PointF pageSize);

    void release();
}
