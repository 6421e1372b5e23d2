/*
 * Stores one page's annotations in three places by type code: type 1 goes to a list of line
 * annotations, type 2 fills a single free-brush slot, and every other type joins a list of
 * resource annotations. Adding and deleting can post an AnnotationEvent on the default EventBus
 * with the page index, the annotation and a code that tells action and kind apart. Hit testing
 * checks resources before line annotations. The lists are created lazily, so each getter may
 * return null.
 */
package com.ixneren.pdflib.label;

import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixneren.pdflib.event.AnnotationEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

public class PageAnnotation extends Observable {
    private static final String TAG = "PageAnnotation";

    private ArrayList<AnnotationInfo> underLineInfos;

    private ArrayList<AnnotationInfo> resourceInfos;

    private AnnotationInfo freeBrushInfo;

    public PageAnnotation(){
    }

    public ArrayList<AnnotationInfo> getResourceInfos() {
        return resourceInfos;
    }

    /**
     * Returns null when there are no resources at all; otherwise returns a new list, possibly
     * empty, of those whose isSystemRes is true.
     */
    public ArrayList<AnnotationInfo> getSystemResourceInfos(){
        ArrayList<AnnotationInfo> selectResInfos = null;
        if (resourceInfos != null && resourceInfos.size() > 0){
            selectResInfos = new ArrayList<>();
            for (AnnotationInfo info : resourceInfos) {
                if (info.isSystemRes()){
                    selectResInfos.add(info);
                }
            }
        }
        return selectResInfos;
    }

    private void setResourceInfos(ArrayList<AnnotationInfo> resourceInfos) {
        this.resourceInfos = resourceInfos;
    }

    public AnnotationInfo getFreeBrushInfo() {
        return freeBrushInfo;
    }

    private void setFreeBrushInfo(AnnotationInfo freeBrushInfo) {
        this.freeBrushInfo = freeBrushInfo;
    }

    public ArrayList<AnnotationInfo> getUnderLineInfos() {
        return underLineInfos;
    }

    private void setUnderLineInfos(ArrayList<AnnotationInfo> underLineInfos) {
        this.underLineInfos = underLineInfos;
    }

    /**
     * Add codes are 402 for a line, 403 for the free brush and 401 for a resource. A second type-2
     * annotation replaces the first rather than being kept beside it.
     */
    public void addAnnotationInfo(AnnotationInfo info, boolean notify){
        int type = -1;
        if (info.getAnnotationType() == 1){
            addLineInfo(info);

            type = 402;
        }else if (info.getAnnotationType() == 2){
            setFreeBrushInfo(info);

            type = 403;
        }else {
            addResource(info);

            type = 401;
        }
        if (notify){
            postMsg(info, type);
        }
    }

    private void addLineInfo(AnnotationInfo info){
        ArrayList<AnnotationInfo> underLineInfos = getUnderLineInfos();
        if (underLineInfos == null) {
            underLineInfos = new ArrayList<>();
            setUnderLineInfos(underLineInfos);
        }
        underLineInfos.add(info);
    }

    /**
     * Nothing is posted while type is still -1.
     */
    private void postMsg(AnnotationInfo info, int type){
        if (type != -1) {
            AnnotationEvent event = new AnnotationEvent(type, info.getPageIndex());
            event.what = info;
            EventBus.getDefault().post(event);
        }
    }


    private void addResource(AnnotationInfo info) {
        ArrayList<AnnotationInfo> resourceInfos = getResourceInfos();
        if (resourceInfos == null){
            resourceInfos = new ArrayList<>();
            setResourceInfos(resourceInfos);
        }
        // The logged count is taken before the new item is added.
        Log.e(TAG, "addResource: " + getResourceInfos().size());
        resourceInfos.add(info);
    }

    /**
     * Resource rectangles take priority over line annotations. Line selection areas are searched
     * only when no resource was hit and includeFreeBrush is false, and the first line annotation
     * with a containing area is returned. The free brush itself is never hit-tested here, and null
     * means no hit.
     */
    public AnnotationInfo isTouchOnAnnotation(float x, float y, boolean includeFreeBrush, boolean excludeSystemRes){
        AnnotationInfo selectInfo = getSelectRes(x, y, excludeSystemRes);
        if (selectInfo == null){
            if (!includeFreeBrush){
                if (underLineInfos != null){
                    for (AnnotationInfo underLineInfo : underLineInfos) {
                        Iterator<RectF> iterator = underLineInfo.getSelectAreas().iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().contains(x, y)){
                                return underLineInfo;
                            }
                        }
                    }
                }
            }
        }
        return selectInfo;
    }

    @Nullable
    private AnnotationInfo getSelectRes(float x, float y, boolean excludeSystemRes) {
        if (resourceInfos != null && resourceInfos.size() > 0){
            for (AnnotationInfo info : resourceInfos) {
                if (excludeSystemRes && info.isSystemRes()){
                    continue;
                }
                if (info.getResRect() != null && info.getResRect().contains(x, y)){
                    return info;
                }
            }

        }
        return null;
    }

    /**
     * Clears the lists before dropping them, so a caller still holding a list from a getter sees
     * it empty.
     */
    public void release(){
        if (resourceInfos != null){
            resourceInfos.clear();
        }
        if (underLineInfos != null) {
            underLineInfos.clear();
        }
        freeBrushInfo = null;
        resourceInfos = null;
        underLineInfos = null;
    }

    /**
     * Delete codes are 405 for a line, 406 for the free brush and 404 for a resource. For type 2
     * the slot is cleared whichever annotation was passed.
     */
    public void deleteData(AnnotationInfo deleteAnnotation, boolean notify) {
        int type = -1;
        if (deleteAnnotation.getAnnotationType() == 1){
            deleteLineInfo(deleteAnnotation);

            type = 405;
        }else if (deleteAnnotation.getAnnotationType() == 2){
            setFreeBrushInfo(null);

            type = 406;
        }else {
            deleteResource(deleteAnnotation);

            type = 404;
        }
        if (notify){
            postMsg(deleteAnnotation, type);
        }
    }

    private void deleteLineInfo(AnnotationInfo deleteAnnotation) {
        ArrayList<AnnotationInfo> underLineInfos = getUnderLineInfos();
        Log.e(TAG, "deleteLineInfo: " + deleteAnnotation.toString());
        if (underLineInfos != null) {
            // remove matches by equals and removes only the first match; an absent annotation
            // leaves the list unchanged.
            underLineInfos.remove(deleteAnnotation);
        }
    }

    private void deleteResource(AnnotationInfo deleteAnnotation) {
        Log.e(TAG, "deleteResource: " + deleteAnnotation);
        Log.e(TAG, "deleteResource: " + getResourceInfos());
        ArrayList<AnnotationInfo> resourceInfos = getResourceInfos();
        if (resourceInfos != null){
            resourceInfos.remove(deleteAnnotation);
        }
    }
}
