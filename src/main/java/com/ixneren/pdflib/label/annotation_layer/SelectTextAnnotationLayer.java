/*
 * Draws a page's saved text-markup annotations over a PDF page view: highlights, straight
 * underlines, wavy underlines and dashed lines. Annotations are grouped into mTextData by line
 * type and then by colour, either all at once from AnnotationDataProvider in
 * loadAnnotationsToDispaly or one at a time through addAnnotation. onDraw and composeBitmap both
 * render that map through drawLines, which builds one shared Path per type/colour group and hands
 * it to drawPath. Highlight rects that are too tall are collected into mSpecialRects during the
 * pass and filled afterwards. onMatrixChanged hides the layer, refreshLayout shows it again when
 * data exists and mViewState is not GONE, and changes post PageControlEvent 105 with the page
 * index.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.ColorUtils;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;
import com.ixneren.pdflib.label.SpecialRect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class SelectTextAnnotationLayer extends BaseAnnotationView {

    private static final String TAG="SelectTextAnnotationLay";

    /**
     * Reused for every group: rewound at the start of drawLine and reset after the group is drawn,
     * so no group's segments carry into the next.
     */
    Path path=new Path();
    private Paint mLinePaint;
    /**
     * Outer key is the line type and inner key the colour value, both made with String.valueOf in
     * addPath; drawLines turns the type key back into an int with Integer.parseInt.
     */
    private HashMap<String,HashMap<String,ArrayList<AnnotationInfo>>> mTextData;
    /**
     * Filled by drawLine for highlight rects taller than the line threshold; cleared at the start
     * of every drawLines pass so rects from an earlier frame are not painted again.
     */
    private ArrayList<SpecialRect> mSpecialRects;
    /**
     * Base sizes multiplied by the fit-width scale; at scale 1.5 the stroke is 3, a wave 24 wide
     * and 6 high.
     */
    private static final int LINE_HEIGHT=2;
    private static final int WAVY_WIDTH=16;
    private static final int WAVY_HEIGHT=4;

    private PageAnnotation mAnnotation;
    /**
     * Highlight stroke thickness before scaling, also used for the tall-rect threshold; stays 0
     * until setLineHeight is called.
     */
    private int mLineHeight;


    /**
     * Holds a View visibility constant; while it is GONE, refreshLayout never shows or redraws the
     * layer.
     */
    private int mViewState;

    public SelectTextAnnotationLayer(Context context) {
        this(context,null);
    }

    public SelectTextAnnotationLayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SelectTextAnnotationLayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLinePaint=new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);

        // Removes the background so only the drawn marks cover the page beneath.
        setBackgroundResource(0);

        if (Build.VERSION.SDK_INT<=19){
            setLayerType(LAYER_TYPE_SOFTWARE,null);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //实时绘制数据
        if (getPDFRect()!=null&&mTextData!=null){
            drawLines(canvas,getFitScreenScale(),getInitializeScale(),getPDFRect());

        }


    }

    /**
     * scaleByWidth sizes strokes and waves, while scale and pdfRect convert each selection area
     * into display coordinates through Util.getDisplayRects. Groups are drawn type by type and
     * colour by colour, then the tall highlight blocks are filled on top. HashMap order is
     * unspecified, so the order in which overlapping groups are painted is not fixed.
     */
    private void drawLines(Canvas canvas, float scaleByWidth, float scale, RectF pdfRect) {
        if (mTextData!=null){

            if (mSpecialRects!=null){
                mSpecialRects.clear();
            }
            Iterator<String> typeIterator = mTextData.keySet().iterator();
            while (typeIterator.hasNext()){
                String lineType = typeIterator.next();
                HashMap<String, ArrayList<AnnotationInfo>> colorMap = mTextData.get(lineType);
                Iterator<String> colorIterator = colorMap.keySet().iterator();
                while (colorIterator.hasNext()){
                    String lineColor = colorIterator.next();
                    ArrayList<AnnotationInfo> signleLineList = colorMap.get(lineColor);
                    // The key was created from getLineType, so parsing it gives back the original
                    // int type.
                    drawLine(canvas,Integer.parseInt(lineType),signleLineList,scaleByWidth,scale,pdfRect);
                }
            }

            if (mSpecialRects!=null&&mSpecialRects.size()>0){
                drawSpecialRects(canvas);
            }
        }
    }

    /**
     * Resets the paint first so no stroke width, style or dash effect left from the line groups
     * affects the filled blocks.
     */
    private void drawSpecialRects(Canvas canvas) {
        mLinePaint.reset();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        Iterator<SpecialRect> iterator = mSpecialRects.iterator();
        while (iterator.hasNext()){
            SpecialRect specialRect = iterator.next();
            mLinePaint.setColor(ColorUtils.getColorWithAlpha(specialRect.getColor()));
            mLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(specialRect.getRectF(),mLinePaint);
        }
    }

    /**
     * Builds a single path from every selection rect of all annotations in the group, then strokes
     * it once. scale is the fit-width scale and scale1 the initialize scale.
     */
    private void drawLine(Canvas canvas, int lineType, ArrayList<AnnotationInfo> signleLineList, float scale, float scale1, RectF pdfRect) {

        if (signleLineList==null||signleLineList.size()<1){
            return;
        }
        path.rewind();
        float waveWidth=WAVY_WIDTH*scale;
        float waveHeight=WAVY_HEIGHT*scale;

        // Sentinel meaning no colour taken yet. Every annotation in the list shares one colour
        // because of the grouping, so the first one's value is used; it is resolved later as a
        // colour resource.
        int lineColor=-1;

        Iterator<AnnotationInfo> iterator = signleLineList.iterator();
        while (iterator.hasNext()){
            AnnotationInfo annotationInfo = iterator.next();
            if (lineColor==-1){
                lineColor=annotationInfo.getLineColor();
            }
           ArrayList<RectF> rectFArrayList= Util.getDisplayRects(annotationInfo.getSelectAreas(),scale1,pdfRect);
            Iterator<RectF> selecttext=rectFArrayList.iterator();
            while (selecttext.hasNext()){
                RectF next = selecttext.next();

                // The threshold is (line height + 3) * initialize scale; with line height 10 and
                // scale 2 it is 26, so a rect 30 tall is filled as a block instead of stroked.
                float maxHeight=(mLineHeight+3)*scale1;
                // Type 0 is a highlight: a thick stroke along the vertical middle of the rect.
                if (lineType==0){
                    if (next.bottom-next.top>maxHeight){
                        //表示一个很高的选区
                        if (mSpecialRects==null){
                            mSpecialRects=new ArrayList<>();
                        }
                        // The colour is resolved now because the blocks are painted after all
                        // groups are done.
                        mSpecialRects.add(new SpecialRect(next,getResources().getColor(lineColor)));
                    }else {
                        path.moveTo(next.left,(next.top+next.bottom)/2);
                        path.lineTo(next.right,(next.bottom+next.top)/2);
                    }
                }else {
                    // Every other type is drawn along the bottom edge, starting at the rect's
                    // left.
                    path.moveTo(next.left,next.bottom);
                    if (lineType==2){
                        // Only whole waves fit: width 100 with waveWidth 24 gives 4 waves covering
                        // 96, and the last 4 are left bare. Each wave is two quadratic curves, one
                        // up to bottom - waveHeight and one down to bottom + waveHeight. Their
                        // horizontal steps are multiples of waveHeight, and four of them equal
                        // waveWidth only because 16 = 4 × 4.
                        int num= (int) ((next.right-next.left)/waveWidth);
                        for (int i = 0; i < num; i++) {
                            path.quadTo(next.left+i*(waveWidth)+(waveHeight),next.bottom-(waveHeight),next.left+i*(waveWidth)+(waveHeight*2),next.bottom);
                            path.quadTo(next.left+i*(waveWidth)+(waveHeight*3),next.bottom+(waveHeight),next.left+(i+1)*(waveWidth),next.bottom);
                        }
                    }else {
                        // Types 1 and 3, and any other value, get a straight line along the
                        // bottom.
                        path.lineTo(next.right,next.bottom);
                    }
                }
            }

        }
        // The list was non-empty, so lineColor has been set from the first annotation.
        int color = getResources().getColor(lineColor);
        mLinePaint.setColor(color);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(LINE_HEIGHT*scale);

    // For highlights, drawPath replaces the colour and stroke width set just above.
    drawPath(canvas,path,lineType,scale1,color);
    // Resetting here clears the dash effect drawDottedLine may have set, so it does not leak into
    // the next group.
    mLinePaint.reset();
    mLinePaint.setAntiAlias(true);
    mLinePaint.setDither(true);
    path.reset();

    }

    /**
     * A type outside 0–3 builds a path but nothing is drawn for it.
     */
    private void drawPath(Canvas canvas, Path path, int lineType, float scale, int color) {
        switch (lineType){
            case 0:
                drawHightLight(canvas,path,scale,color);
                break;
            case 1:
                drawStraightLine(canvas,path);

                break;
            case 2:
                drawWavyLine(canvas,path);
                break;
            case 3:
                drawDottedLine(canvas,path);
                break;
        }
    }

    private void drawDottedLine(Canvas canvas, Path path) {
        // Dashes of 15 on and 15 off with phase 1, in pixels and not scaled by zoom.
        PathEffect pathEffect = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
        mLinePaint.setPathEffect(pathEffect);
        canvas.drawPath(path,mLinePaint);
    }

    private void drawWavyLine(Canvas canvas, Path path) {
        canvas.drawPath(path,mLinePaint);
    }

    private void drawStraightLine(Canvas canvas, Path path) {
        canvas.drawPath(path,mLinePaint);
    }

    /**
     * Uses the colour with alpha from ColorUtils and a width of line height × initialize scale, so
     * text under the stroke shows through.
     */
    private void drawHightLight(Canvas canvas, Path path, float scale, int color) {
        mLinePaint.setColor(ColorUtils.getColorWithAlpha(color));
        mLinePaint.setStrokeWidth(mLineHeight*scale);
        canvas.drawPath(path,mLinePaint);
    }


    /**
     * Rebuilds the grouped map from scratch. The PageAnnotation is fetched only once and cached,
     * so later reloads read that same object. If there is no page data or no underline entries,
     * the map is left empty and the layer is dismissed; otherwise each entry is regrouped and
     * refreshLayout shows or redraws the layer.
     */
    @Override
    public void loadAnnotationsToDispaly() {
        if (mTextData!=null){
            mTextData.clear();
        }

        if (mAnnotation==null){
                mAnnotation=AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
            }

        if (mAnnotation==null){
            dismiss();
        }else {
            ArrayList<AnnotationInfo> underLineInfos = mAnnotation.getUnderLineInfos();
            if(underLineInfos==null||underLineInfos.size()<1){
                dismiss();
            }else {
                Iterator<AnnotationInfo> iterator = underLineInfos.iterator();
                while (iterator.hasNext()){
                    AnnotationInfo next = iterator.next();
                    addPath(next);
                }
                refreshLayout();
            }
        }
    }

    // 按线型、再按颜色分组存放
    private void addPath(AnnotationInfo annotationInfo) {

        // A null entry is skipped. Entries with the same type and colour are appended to one list,
        // and duplicates are not filtered out.
        if (annotationInfo==null){
            return;
        }

        if (mTextData==null){
            mTextData=new HashMap<>();
        }

        // For example, type 2 gives the key "2" and the colour value gives its decimal string.
        String key = String.valueOf(annotationInfo.getLineType());
        String color=String.valueOf(annotationInfo.getLineColor());
        HashMap<String, ArrayList<AnnotationInfo>> colorInfos = mTextData.get(key);
        if (colorInfos!=null){
           ArrayList<AnnotationInfo> onelienData=colorInfos.get(color);
           if (onelienData==null){
               onelienData=new ArrayList<>();
               colorInfos.put(color,onelienData);
           }
            onelienData.add(annotationInfo);
        }else {
            colorInfos=new HashMap<>();
            mTextData.put(key,colorInfos);
            ArrayList<AnnotationInfo> onelienData=new ArrayList<>();
            colorInfos.put(color,onelienData);
            onelienData.add(annotationInfo);
        }

    }

    /**
     * Appends to the existing groups without reloading from the provider, then shows or redraws
     * the layer.
     */
    @Override
    public void addAnnotation(AnnotationInfo annotationInfo) {
        addPath(annotationInfo);
        refreshLayout();
        //需要刷新Thumbnailview
       EventBus.getDefault().post(new PageControlEvent(105,getPageIndex()));
    }

    /**
     * The argument is not used: the whole map is rebuilt from the cached PageAnnotation, so the
     * removal must already be reflected there.
     */
    @Override
    public void deleteAnnotation(AnnotationInfo annotationInfo) {
        loadAnnotationsToDispaly();
        //需要刷新Thumbnailview
        EventBus.getDefault().post(new PageControlEvent(105,getPageIndex()));
    }

    /**
     * Every zoom or pan hides the layer; it comes back only through refreshLayout.
     */
    @Override
    public void onMatrixChanged(float fitWidthScale, float scale, RectF rect) {
        super.onMatrixChanged(fitWidthScale, scale, rect);
        if (getVisibility()!=View.GONE){
            setVisibility(View.GONE);
        }
    }

    /**
     * When hidden, switching to VISIBLE triggers a redraw; when already visible, postInvalidate
     * does. Nothing happens if mViewState is GONE or the map is null or empty.
     */
    @Override
    public void refreshLayout() {
        if (mViewState!=View.GONE){
            if (mTextData!=null&&mTextData.keySet().size()>=1){
                if (getVisibility()!=View.VISIBLE){
                    setVisibility(View.VISIBLE);
                }else{
                    postInvalidate();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Invalidates even if the reload left the layer hidden, and still posts the event.
     */
    public void updateLineAnnotation() {
        loadAnnotationsToDispaly();
        postInvalidate();
        //需要更新缩略图
        EventBus.getDefault().post(new PageControlEvent(105,getPageIndex()));

    }

    /**
     * Renders into a caller's canvas with the caller's scales and page rect. Unlike onDraw it does
     * not check pdfRect for null, and it shares and clears mSpecialRects with the on-screen pass.
     */
    public void composeBitmap(Canvas canvas, float fitWidthScale, float scale, RectF pdfRect) {
        drawLines(canvas,fitWidthScale,scale,pdfRect);
    }

    public void setLineHeight(int lineHeight) {
        this.mLineHeight=lineHeight;
    }

    /**
     * The visibility is applied only once data exists, but the stored value still gates
     * refreshLayout.
     */
    public void setViewState(int viewState) {
        mViewState=viewState;
        if (mTextData!=null){
            setVisibility(viewState);
        }
    }
}
