/*
 * Opens a PDF file through MuPDFCore in the constructor and serves the PDFControl methods by
 * forwarding to that core. The outcome reaches the optional listener from inside the constructor:
 * success passes this instance and failure passes a code. Text extraction runs the core's raw
 * characters through CharReorganizer to build lines.
 */
package com.ixneren.pdflib.core.doc;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.mupdf.MuPDFCore;

import java.io.File;

/**
 * 构造pdf文档
 */
public class PDFDocument implements PDFControl {
    /**
     * Stays null when the file did not exist or MuPDFCore construction threw.
     */
    private MuPDFCore mMuPDFCore;
    private int mPageCount;
    private String mBookPath;

    public PDFDocument(String bookPath) {
        this(bookPath, null, null);
    }

    public PDFDocument(String path, String password) {
        this(path, password, null);
    }

    public PDFDocument(String bookPath, OnPDFDocOpenListener listener) {
        this(bookPath, null, listener);
    }

    public PDFDocument(String bookPath, String password,
                       OnPDFDocOpenListener listener) {
        openPDFDoc(bookPath, password, listener);
    }

    /**
     * 打开pdf文档
     */
    private void openPDFDoc(String bookPath, String password, OnPDFDocOpenListener listener) {
        try {
            File file = new File(bookPath);
            if (!file.exists()) {
                if (listener != null) {
                    // Code 0 covers a missing file and, in the catch below, any exception during
                    // opening.
                    listener.onPDFDocOpenFailure(0);
                }
            } else {
                mMuPDFCore = new MuPDFCore(bookPath);
                mBookPath = bookPath;
                // A password is tried only when the core asks for one and a non-empty value was
                // given.
                if (mMuPDFCore.needsPassword() && !TextUtils.isEmpty(password))
                    mMuPDFCore.authenticatePassword(password);
                mPageCount = mMuPDFCore.countPages();
                // A page count that is not positive gives code 2 if the core still needs a
                // password, else code 1.
                if (mPageCount <= 0) {
                    if (mMuPDFCore.needsPassword()) {
                        if (listener != null) {
                            listener.onPDFDocOpenFailure(2);
                        }
                    } else {
                        if (listener != null) {
                            listener.onPDFDocOpenFailure(1);
                        }
                    }
                } else {
                    if (listener != null) {
                        // This callback runs before the constructor returns.
                        listener.onPDFDocOpenSuccess(this);
                    }
                }
            }
        }catch (Exception e){
            if (listener != null){
                listener.onPDFDocOpenFailure(0);
            }
        }
    }

    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public PointF getPageSize(int pageIndex) {
        return mMuPDFCore.getPageSize(pageIndex);
    }

    @Override
    public void drawPage(int pageIndex, Bitmap bitmap, int wb, int hb, int dx, int dy, int patchWidth, int patchHeight) {
        mMuPDFCore.drawPageSynchrinized(pageIndex, bitmap, wb, hb, dx, dy, patchWidth, patchHeight);
    }

    @Override
    public TextLine[] getTextChars(int pageIndex, PointF pageSize) {
        // The page size is passed through so that lines extending past its width are dropped.
        return CharReorganizer.getTextFromChars(mMuPDFCore.getTextChars(pageIndex), pageSize);
    }

    @Override
    public void release() {
        // Guarded because the core is null after a failed open.
        if (mMuPDFCore != null)
            mMuPDFCore.onDestroy();
    }

    @Override
    public String getBookPath() {
        return mBookPath;
    }
}
