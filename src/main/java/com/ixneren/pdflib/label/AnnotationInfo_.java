/*
 * Holds the data of one annotation on a PDF page as a mutable bean: a type code from the
 * ANNOTATION_TYPE constants, the page index, line style, the selected text with its page areas and
 * display areas, a resource's position, drawable and rectangle, and the strokes of a free-brush
 * drawing. Which fields matter depends on the type, and the rest stay null or zero. The setters
 * keep the caller's list and object references rather than copies, so later changes to those
 * objects show through the getters.
 */
package com.ixneren.pdflib.label;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class AnnotationInfo_ {

    //直线 弯曲线 破折线 高亮
    public static final int ANNOTATION_TYPE_LINE = 1;

    //文件
    public static final int ANNOTATION_TYPE_FILE = 11;
    //自由笔触
    public static final int ANNOTATION_TYPE_FREE_BRUSH = 13;
    //文本
    public static final int ANNOTATION_TYPE_TEXT = 7;
    //音频
    public static final int ANNOTATION_TYPE_AUDIO = 17;
    //视频
    public static final int ANNOTATION_TYPE_VIDEO = 18;
    //图片
    public static final int ANNOTATION_TYPE_IMAGE = 19;
    //系统图标
    public static final int ANNOTATION_TYPE_SYSYE_RES = 10;

    private long annotationId;    //批注id

    /**
     * Stays -1 until setAnnotationType is called; -1 matches none of the type constants above.
     */
    private int annotationType = -1;   //标签类型

    private int pageIndex;  //所在页码

    private int lineType;    //特殊线条类型

    private int lineWidth;

    private int lineColor;

    private ArrayList<RectF> selectAreas;   //选取文字所在区域

    private ArrayList<RectF> dispalyAreas;   //根据selectAreas转换的页面上的区域

    private String selectText;   //选择的文字

    private PointF position;    //资源位置 比如添加图片 视频

    private Drawable resDrawable;  //资源drawable

    private RectF mResRect;   //资源所在的区域

    private ArrayList<GraffitiPath> mFreeBrushPaths;  //自由笔触所有路径


    public long getAnnotationId() {
        return annotationId;
    }

    public void setAnnotationId(long annotationId) {
        this.annotationId = annotationId;
    }

    public int getAnnotationType() {
        return annotationType;
    }

    public void setAnnotationType(int annotationType) {
        this.annotationType = annotationType;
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

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public PointF getPosition() {
        return position;
    }

    /**
     * Stores the given PointF itself, so moving that point later also moves this annotation's
     * recorded position.
     */
    public void setPosition(PointF position) {
        this.position = position;
    }


    public Drawable getResDrawable() {
        return resDrawable;
    }

    /**
     * Falls back to 0 when no drawable is set; a set drawable without an intrinsic size reports -1
     * from getIntrinsicWidth, which is passed through unchanged.
     */
    public int getResDrawableWidth(){
        return resDrawable != null ? resDrawable.getIntrinsicWidth() : 0;
    }

    /**
     * Same rule as the width: 0 with no drawable, otherwise the drawable's intrinsic height as is.
     */
    public int getResDrawableHeight(){
        return resDrawable != null ? resDrawable.getIntrinsicHeight() : 0;
    }

    public void setResDrawable(Drawable resDrawable) {
        this.resDrawable = resDrawable;
    }

    public RectF getResRect() {
        return mResRect;
    }

    public void setResRect(RectF mResRect) {
        this.mResRect = mResRect;
    }

    public ArrayList<GraffitiPath> getFreeBrushPaths() {
        return mFreeBrushPaths;
    }

    public void setFreeBrushPaths(ArrayList<GraffitiPath> mFreeBrushPaths) {
        this.mFreeBrushPaths = mFreeBrushPaths;
    }

    public ArrayList<RectF> getDispalyAreas() {
        return dispalyAreas;
    }

    /**
     * Replaces the whole list reference; nothing here derives it from selectAreas, so the caller
     * must supply the converted areas.
     */
    public void setDispalyAreas(ArrayList<RectF> dispalyAreas) {
        this.dispalyAreas = dispalyAreas;
    }
}
