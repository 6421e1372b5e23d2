/*
 * Mutable data holder for one annotation of any kind: a text-selection line, a free brush drawing,
 * or an attached resource such as text, image, video, audio, file or exercise. Which fields matter
 * depends on annotationType: lines use the selection areas, text, color, height and line type;
 * brush drawings use the path list; resources use position, drawable, path, rect and the relative
 * size and position fields. Identity rests on annotationId alone, and AnnotationEvent carries
 * instances between the container and its layers.
 */
package com.ixneren.pdflib.label;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.ArrayList;

public class AnnotationInfo {

    /**
     * Same value as TYPE_LINEATION, and ANNOTATION_TYPE_FREE_BRUSH matches TYPE_FREEBRUSH, so
     * either name works in comparisons.
     */
    public static final int ANNOTATION_TYPE_LINE = 1;

    public static final int ANNOTATION_TYPE_FREE_BRUSH = 2;

    /**
     * The resource codes 301 to 305 equal the TYPE_RESOURCE constants below, e.g.
     * ANNOTATION_TYPE_IMAGE and TYPE_RESOURCE_IMAGE are both 302; TYPE_RESOURCE_OTHER 306 and
     * ANNOTATION_TYPE_EXERCISES 307 have no twin.
     */
    public static final int ANNOTATION_TYPE_TEXT = 301;

    public static final int ANNOTATION_TYPE_IMAGE = 302;

    public static final int ANNOTATION_TYPE_VIDEO = 303;

    public static final int ANNOTATION_TYPE_AUDIO = 304;

    public static final int ANNOTATION_TYPE_FILE = 305;

    public static final int ANNOTATION_TYPE_EXERCISES = 307;

    public static final int ANNOTATION_TYPE_SYSYE_RES = 10;

    /**
     * -1 means the type was never set; it matches none of the type constants.
     */
    private int annotationType=-1;

    /**
     * The only field equals compares; when null, this annotation equals nothing but itself.
     */
    private String annotationId;

    private int pageIndex;

    private ArrayList<RectF> selectAreas;

    private String selectText;

    private ArrayList<RectF> dispalyAreas;


    //used for line annotation

    private int lineColor;

    /**
     * Returned by both getLineHeight and getLineWidth; no separate width is stored.
     */
    private int lineHeight;

    private int lineType;

    private PointF position;

    private Bitmap resBitmap;

    private Drawable resDrawable;

    private String resPath;

    private RectF mResRect;

    private String textContent;

    /**
     * Null until setFreeBrushPaths; the getter hands back the stored list itself, so a caller that
     * edits it edits this annotation's paths.
     */
    private ArrayList<GraffitiPath> mFreeBrushPaths;

    private boolean isSystemRes=false;

    public static final int TYPE_RESOURCE_FILE=305;


    /**
     * 资源文件，文本路径
     */
    public static final int TYPE_RESOURC_TEXT=301;



    public static final int TYPE_RESOURCE_VIDEO=303;


    /**
     * 资源文件，声音路径
     */
    public static final int TYPE_RESOURCE_AUDIO= 304;


    /**
     * 其它文件路径
     */
    public static final int TYPE_RESOURCE_OTHER=306;


    public static final int TYPE_RESOURCE_IMAGE=302;



    /**
     * 以下变量用于标注缩放性
     */
    private float relativeWidth=0;

    private float relativeHeight=0;
    //表示position点相对于对应的padding的比例
    private PointF relativePosition;


    private PointF relativeSize;


    public static final int TYPE_LINEATION =1;

    public static final int TYPE_FREEBRUSH=2;


    public PointF getRelativeSize() {
        return relativeSize;
    }

    public void setRelativeSize(PointF relativeSize) {
        this.relativeSize = relativeSize;
    }

    public boolean isSystemRes() {
        return isSystemRes;
    }

    public void setSystemRes(boolean res) {
        isSystemRes = res;
    }

    public float getRelativeWidth() {
        return relativeWidth;
    }

    public void setRelativeWidth(float relativeWidth) {
        this.relativeWidth = relativeWidth;
    }

    public float getRelativeHeight() {
        return relativeHeight;
    }

    public void setRelativeHeight(float relativeHeight) {
        this.relativeHeight = relativeHeight;
    }

    public PointF getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(PointF relativePosition) {
        this.relativePosition = relativePosition;
    }

    public ArrayList<GraffitiPath> getFreeBrushPaths() {
        return mFreeBrushPaths;
    }

    public void setFreeBrushPaths(ArrayList<GraffitiPath> freeBrushPaths) {
        mFreeBrushPaths = freeBrushPaths;
    }

    public String getTextContent() {
        return textContent;
    }


    public int getLineWidth() {
        return lineHeight;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public int getLineColor() {
        return lineColor;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public RectF getResRect() {
        return mResRect;
    }

    public void setResRect(RectF resRect) {
        mResRect = resRect;
    }

    public int getAnnotationType() {
        return annotationType;
    }

    public void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
    }

    public ArrayList<RectF> getDispalyAreas() {
        return dispalyAreas;
    }

    public void setDispalyAreas(ArrayList<RectF> dispalyAreas) {
        this.dispalyAreas = dispalyAreas;
    }

    public String getAnnotationId() {
        return annotationId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public ArrayList<RectF> getSelectAreas() {
        return selectAreas;
    }

    public void setSelectAreas(ArrayList<RectF> selectAreas) {
        this.selectAreas = selectAreas;
    }

    public String getSelectText() {
        return selectText;
    }

    public PointF getPosition() {
        return position;
    }

    public void setAnnotationId(String annotationId) {
        this.annotationId = annotationId;
    }

    public void setPosition(PointF position) {
        this.position = position;
    }

    public Bitmap getResBitmap() {
        return resBitmap;
    }

    /**
     * Returns 0 when no drawable is set instead of throwing; otherwise the drawable's intrinsic
     * width, which Android reports as -1 for drawables without one.
     */
    public int getResDrawableWidth(){
        return resDrawable!=null?resDrawable.getIntrinsicWidth():0;
    }

    public int getResDrawableHeight(){
        return resDrawable!=null?resDrawable.getIntrinsicHeight():0;
    }

    public void setResDrawable(Drawable drawable){
        this.resDrawable=drawable;
    }

    public Drawable getResDrawable() {
        return resDrawable;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public int getColor() {
        return lineColor;
    }

    public void setColor(int color) {
        this.lineColor = color;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    @Override
    public String toString() {
        // Lists every field, so the bitmap, drawable and path list appear through their own
        // toString.
        return "AnnotationInfo{" +
                "annotationId='" + annotationId + '\'' +
                ", annotationType=" + annotationType +
                ", pageIndex=" + pageIndex +
                ", selectAreas=" + selectAreas +
                ", selectText='" + selectText + '\'' +
                ", dispalyAreas=" + dispalyAreas +
                ", lineColor=" + lineColor +
                ", lineHeight=" + lineHeight +
                ", lineType=" + lineType +
                ", position=" + position +
                ", resBitmap=" + resBitmap +
                ", resDrawable=" + resDrawable +
                ", mResRect=" + mResRect +
                ", textContent='" + textContent + '\'' +
                ", resPath='" + resPath + '\'' +
                ", mFreeBrushPaths=" + mFreeBrushPaths +
                ", isSystemRes=" + isSystemRes +
                ", relativeWidth=" + relativeWidth +
                ", relativeHeight=" + relativeHeight +
                ", relativePosition=" + relativePosition +
                ", relativeSize=" + relativeSize +
                '}';
    }

    @Override
    public boolean equals(Object obj) {

        // Two annotations are equal when their annotationIds match. Type, page and geometry are
        // ignored. An annotation whose annotationId is null equals no other annotation.
        if (this == obj) return true;
        // The getClass check means a subclass instance never equals a plain AnnotationInfo, in
        // either direction.
        if (obj == null || getClass() != obj.getClass()) return false;

        AnnotationInfo  desc = (AnnotationInfo) obj;
        // Writes an error-level log entry on every comparison that passes the class check, e.g.
        // each element ArrayList.contains or remove compares against.
        Log.e("equals","equals: "+desc);
        // Example: one instance with id "a", type 1 on page 0 and another with id "a", type 302 on
        // page 3 compare equal.
        return desc.annotationId != null && desc.annotationId.equals(annotationId);
    }
}
