/*
 * Keeps per-page annotation data in two static arrays, one for the default horizontal layout and
 * one for vertical scrolling, and routes every add, delete, lookup and touch test to the array
 * chosen by the current orientation. setOrientation has to come before createDataBase, which sizes
 * only the array of the current orientation, and both must precede any add. Batch adds and deletes
 * suppress per-item notification and post a single AnnotationLayerEvent on the EventBus once the
 * whole list is processed.
 */
package com.ixneren.pdflib;

import com.ixneren.pdflib.event.AnnotationLayerEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 批注数据显示控制
 * 横竖屏数据显示
 * 数据的增删改查更新操作
 */
public class AnnotationDataProvider {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static PageAnnotation[] common_db;//默认情况的数据
    private static PageAnnotation[] vertical_db;//垂直滚动的数据
    /**
     * Not synchronised and separate from BaseInfoManager's orientation; changing it swaps which
     * array and page count every method here uses.
     */
    private static int orientation;//数据库方向状态
    private static int sCommonPageCount;
    private static int sVerticalPageCount;

    public AnnotationDataProvider() {
    }

    public static synchronized void createDataBase(int count) {
        // A count of zero or less leaves the existing array and page count untouched.
        if (count > 0) {
            if (orientation == HORIZONTAL) {
                sCommonPageCount = count;
                common_db = new PageAnnotation[sCommonPageCount];
            } else {
                sVerticalPageCount = count;
                vertical_db = new PageAnnotation[sVerticalPageCount];
            }
        }
    }

    public static void addDatas(ArrayList<AnnotationInfo> datas) {
        if (datas != null && datas.size() > 0) {
            for (AnnotationInfo data : datas) {
                addData(data, false);
            }
            // One event for the whole list instead of one per item; nothing is posted for a null
            // or empty list.
            EventBus.getDefault()
                    .post(new AnnotationLayerEvent(700));
        }
    }

    public static void addData(AnnotationInfo data) {
        addData(data, true);
    }

    private static void addData(AnnotationInfo data, boolean needNotify) {
        // Needs createDataBase to have run for the current orientation, since the array length is
        // read here.
        if (data != null && data.getPageIndex() < getDataBase().length) {
            PageAnnotation oldAnnotation = getAnnotationDataByPageIndex(data.getPageIndex());
            if (oldAnnotation == null) {
                oldAnnotation = new PageAnnotation();
            }
            // Storing the page object back only matters when it was just created; for an existing
            // one it is the same reference.
            getDataBase()[data.getPageIndex()] = oldAnnotation;
            oldAnnotation.addAnnotationInfo(data,needNotify);
        }
    }

    private static int getPageCount() {
        return orientation == HORIZONTAL ? sCommonPageCount : sVerticalPageCount;
    }

    /**
     * 根据页码获取数据对象
     */
    public static PageAnnotation getAnnotationDataByPageIndex(int pageIndex) {
        // With a page count of 10, indices 0 to 9 return the stored object, which may itself be
        // null, while 10 or -1 return null.
        return pageIndex >= 0 && getPageCount() > pageIndex && getDataBase() != null ? getDataBase()[pageIndex] : null;
    }

    public static AnnotationInfo isTouchOnAnnotation(float x, float y, int page, boolean onlySelectable, boolean crossPage) {
        PageAnnotation annotationDatble = getAnnotationDataByPageIndex(page);
        if (annotationDatble != null) {
            AnnotationInfo annotationInfo = annotationDatble.isTouchOnAnnotation(x, y, onlySelectable, crossPage);
            if (annotationInfo != null) {
                return annotationInfo;
            }
        }
        return null;
    }

    public static void release() {
        if (getDataBase() != null) {
            for (int i = 0; i < getDataBase().length; i++) {
                PageAnnotation data = getAnnotationDataByPageIndex(i);
                if (data != null) {
                    data.release();
                }
            }
        }
        // The arrays themselves are kept; only each page's data is released and the orientation is
        // reset to horizontal, so a release made while vertical leaves the horizontal pages
        // untouched.
        setOrientation(HORIZONTAL);
    }

    private static PageAnnotation[] getDataBase() {
        return orientation == HORIZONTAL ? common_db : vertical_db;
    }

    public static void deleteData(AnnotationInfo data) {
        deleteData(data,true);
    }

    private static void deleteData(AnnotationInfo data, boolean needNotify) {
        PageAnnotation annotationData = getAnnotationDataByPageIndex(data.getPageIndex());
        if (annotationData != null) {
            annotationData.deleteData(data,needNotify);
        }
    }

    /**
     * 批量删除批注
     */
    public static void deleteDatas(ArrayList<AnnotationInfo> datas) {
        if (datas != null && datas.size() > 0) {
            for (AnnotationInfo data : datas) {
                deleteData(data, false);
            }
            EventBus.getDefault()
                    .post(new AnnotationLayerEvent(700));
        }
    }

    /**
     * 删除后重新设置批注数据
     */
    public static void setAnnotationData(ArrayList<AnnotationInfo> datas) {
        if (getDataBase() != null) {
            for (int i = 0; i < getDataBase().length; i++) {
                PageAnnotation data = getAnnotationDataByPageIndex(i);
                if (data != null) {
                    data.release();
                }
            }
        }
        // Page objects stay in their slots after release and are refilled by addDatas; with a null
        // or empty list the pages are cleared and no event is posted.
        addDatas(datas);
    }

    public static void setExercisesData(ArrayList<AnnotationInfo> datas) {
        if (datas != null && datas.size() > 0) {
            for (AnnotationInfo data : datas) {
                addData(data, false);
            }
            // Same as addDatas but posts a different event code, so listeners can react to this
            // load separately.
            EventBus.getDefault().post(new AnnotationLayerEvent(702));
        }
    }

    public static void setOrientation(int ori) {
        orientation = ori;
    }

}
