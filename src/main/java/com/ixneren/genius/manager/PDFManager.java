/*
 * Builds `AnnotationInfo` objects from caller-supplied values and adds them straight to a given
 * `PDFView`. Two overloads create resource annotations and differ only in whether they set a
 * position; a third creates a line-note annotation from selection rectangles. The methods are
 * static synchronized, so calls through any of them run one at a time on the class lock. Each call
 * goes through the Robust `PatchProxy` first and does its work only when no patch handles the
 * call.
 */
package com.ixneren.genius.manager;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PDFManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Derives both the annotation type and the drawable from `resId` through `ConstantUtil`, takes
     * the page index as given, and sets no position.
     */
    public static synchronized void addResourceAnnotation(String annotationId, int resId, String annotationText, String resPath, int insertPageIndex, PDFView mPDFView) {
        if (!PatchProxy.proxy(new Object[]{annotationId, Integer.valueOf(resId), annotationText, resPath, Integer.valueOf(insertPageIndex), mPDFView}, null, changeQuickRedirect, true, 1900, new Class[]{String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, PDFView.class}, Void.TYPE).isSupported) {
            AnnotationInfo annotationInfo = new AnnotationInfo();
            annotationInfo.setAnnotationId(annotationId);
            annotationInfo.setAnnotationType(ConstantUtil.convert2AnnotationType(resId));
            annotationInfo.setPageIndex(insertPageIndex);
            annotationInfo.setResDrawable(ConstantUtil.getSelectorDrawable(resId, ""));
            annotationInfo.setTextContent(annotationText);
            annotationInfo.setResPath(resPath);
            mPDFView.addAnnotation(annotationInfo);
        }
    }

    /**
     * Same as the overload above, except that it also sets the position from `point`.
     */
    public static synchronized void addResourceAnnotation(String annotationId, int resId, String annotationText, String resPath, int insertPageIndex, PDFView mPDFView, PointF point) {
        if (!PatchProxy.proxy(new Object[]{annotationId, Integer.valueOf(resId), annotationText, resPath, Integer.valueOf(insertPageIndex), mPDFView, point}, null, changeQuickRedirect, true, 1901, new Class[]{String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, PDFView.class, PointF.class}, Void.TYPE).isSupported) {
            AnnotationInfo annotationInfo = new AnnotationInfo();
            annotationInfo.setAnnotationId(annotationId);
            annotationInfo.setAnnotationType(ConstantUtil.convert2AnnotationType(resId));
            annotationInfo.setPageIndex(insertPageIndex);
            annotationInfo.setResDrawable(ConstantUtil.getSelectorDrawable(resId, ""));
            annotationInfo.setTextContent(annotationText);
            annotationInfo.setResPath(resPath);
            annotationInfo.setPosition(point);
            mPDFView.addAnnotation(annotationInfo);
        }
    }

    /**
     * The annotation type is always set to 1 here. The `annotationType`, `pointerType` and
     * `lineType` arguments go into the line type, the colour and the line height respectively.
     * `annotationText` becomes the selected text, and both rectangle lists are passed on as given.
     */
    public static synchronized void addLineNoteAnnotation(String annotationId, int annotationType, int pointerType, int lineType, int pageIndex, ArrayList<RectF> mSelectRects, ArrayList<RectF> mDisplayRects, String annotationText, String textContent, PDFView mPDFView) {
        if (!PatchProxy.proxy(new Object[]{annotationId, Integer.valueOf(annotationType), Integer.valueOf(pointerType), Integer.valueOf(lineType), Integer.valueOf(pageIndex), mSelectRects, mDisplayRects, annotationText, textContent, mPDFView}, null, changeQuickRedirect, true, 1902, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, ArrayList.class, ArrayList.class, String.class, String.class, PDFView.class}, Void.TYPE).isSupported) {
            AnnotationInfo annotationInfo = new AnnotationInfo();
            annotationInfo.setAnnotationType(1);
            annotationInfo.setAnnotationId(annotationId);
            annotationInfo.setLineType(annotationType);
            annotationInfo.setColor(pointerType);
            annotationInfo.setLineHeight(lineType);
            annotationInfo.setPageIndex(pageIndex);
            annotationInfo.setSelectAreas(mSelectRects);
            annotationInfo.setDispalyAreas(mDisplayRects);
            annotationInfo.setSelectText(annotationText);
            annotationInfo.setTextContent(textContent);
            mPDFView.addAnnotation(annotationInfo);
        }
    }
}
