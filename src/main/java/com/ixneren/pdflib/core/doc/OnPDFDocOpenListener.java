package com.ixneren.pdflib.core.doc;

/**
 * 当打开pdf文档后
 */
public interface OnPDFDocOpenListener {
    /**
     * 当打开pdf文档成功后回调
     *
     * @param pdfDocument
     */
    void onPDFDocOpenSuccess(PDFDocument pdfDocument);

    /**
     * 当打开pdf失败后回调
     *
     * @param state
     */
    void onPDFDocOpenFailure(int state);
}
