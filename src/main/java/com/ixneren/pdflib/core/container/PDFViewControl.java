/*
 * Declares the paging, single or double display, and annotation-data operations a PDF view offers,
 * together with queries for the current page index and total page count.
 */
package com.ixneren.pdflib.core.container;

import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.ArrayList;

public interface PDFViewControl {

    void setCurrentPageIndex(int pageIndex);

    void goToPage(int pageIndex);

    void goToPrevPage();

    void goToNextPage();

    void goToFirstPage();

    void goToLastPage();

    void setDisplaySingle();

    void setDisplayDouble();

    void setAnnotationData(ArrayList<AnnotationInfo> annotationInfos);

    void addAnnotations(ArrayList<AnnotationInfo> annotationInfos);

    void addAnnotation(AnnotationInfo annotationInfo);

    int getCurrentPageIndex();

    int getPageCount();
}
