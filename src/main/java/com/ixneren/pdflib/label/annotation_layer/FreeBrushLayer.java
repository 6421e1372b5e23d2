/*
 * Records freehand strokes on one PDF page, draws them, and supports erasing, clearing and a
 * single-step undo. Touch points are turned into page coordinates by subtracting the PDF rectangle
 * origin, dividing by the initial scale and rounding to two decimals, then stored as GraffitiPath
 * point lists in mPathData. Drawing maps them back through Util.getDisplayPoint and smooths them
 * with quadratic curves. mLastAction remembers the last edit for revoke, and a clear is deferred:
 * it only suppresses drawing until the next stroke, erase gesture or save empties the list. The
 * expected order is startFreeBrush, then touches, then endFreeBrush, which saves to
 * AnnotationDataProvider, posts events and reloads from the provider.
 */
package com.ixneren.pdflib.label.annotation_layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.ixneren.pdflib.AnnotationDataProvider;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;
import com.ixneren.pdflib.label.PageAnnotation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 自由画笔绘制
 */
public class FreeBrushLayer extends BaseAnnotationView {
    private static final String TAG = "FreeBrushLayer";
    /**
     * When true, touches inside the PDF rectangle remove strokes instead of adding points.
     */
    private boolean isInEraseMode;
    /**
     * The three codes below are the values stored in mLastAction and branched on by revoke, onDraw
     * and saveData.
     */
    private static final int ACTION_ADD = 0;
    private static final int ACTION_ERASE = 1;
    private static final int ACTION_CLEAR = 2;

    /**
     * 实际点击的点
     */
    private PointF mRealPoint;
    /**
     * Shared by every stroke: drawcurrFreedom overwrites its colour and width for each path, so
     * the red set in initPaint only holds until the first stroke is drawn.
     */
    private Paint mPaint;
    /**
     * Reused for every stroke and rewound before each one, so onDraw allocates no new Path.
     */
    private Path path = new Path();
    private AnnotationInfo mFreeBrushInfo;
    /**
     * Set by startFreeBrush and cleared by endFreeBrush; while it is false, onTouchEvent returns
     * false so touches reach views underneath.
     */
    private boolean isPaintingMode;

    /**
     * Created lazily by addPath, so it stays null until a stroke is drawn or loaded, and every
     * reader checks for that.
     */
    private ArrayList<GraffitiPath> mPathData;

    /**
     * 显示状态
     */
    private int mViewState;
    /**
     * Set whenever strokes change and reset only by startFreeBrush; callers read it through
     * needRefresh.
     */
    private boolean needFresh = false;

    /**
     * Points of the stroke in progress; endPath swaps in a fresh list so the next stroke starts
     * empty.
     */
    private ArrayList<PointF> mLine;
    /**
     * 当前新生成的path 保存时间较短
     */
    private GraffitiPath mNewPath;
    /**
     * 橡皮擦 擦除的数据
     */
    private ArrayList<GraffitiPath> mErasePaths;
    /**
     * 上一次操作  0 新增  1删除 2 清空
     */
    private int mLastAction = 0;


    public FreeBrushLayer(Context context) {
        super(context);
        initPaint();
        // Removes any background drawable so the PDF page beneath stays visible.
        setBackgroundResource(0);
        if (Build.VERSION.SDK_INT <= 19) {
            // 低版本系统使用软件绘制
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Enters draw mode and shows the view; until this runs, isPaintingMode is false and every
     * touch is declined.
     */
    public void startFreeBrush() {
        isInEraseMode = false;
        isPaintingMode = true;
        needFresh = false;
        setVisibility(View.VISIBLE);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(0xFFFF0000);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Drops in-memory strokes, including unsaved ones, and rebuilds mPathData from the provider's
     * copy for this page. If the page has no annotation entry, mFreeBrushInfo keeps its old value;
     * if the entry exists without free-brush info, mFreeBrushInfo becomes null and saveData will
     * create a new one.
     */
    private void recoverBefore() {
        if (mPathData != null)
            mPathData.clear();
        PageAnnotation pageAnnotation = AnnotationDataProvider.getAnnotationDataByPageIndex(getPageIndex());
        if (pageAnnotation != null) {
            mFreeBrushInfo = pageAnnotation.getFreeBrushInfo();
            if (mFreeBrushInfo != null) {
                // 获取自由画笔路径数据
                List<GraffitiPath> freeBrushPaths = mFreeBrushInfo.getFreeBrushPaths();
                if (freeBrushPaths != null && freeBrushPaths.size() > 0) {
                    for (GraffitiPath path : freeBrushPaths) {
                        addPath(path);
                    }
                }
            }
        }
    }

    private void addPath(GraffitiPath path) {
        if (mPathData == null) {
            mPathData = new ArrayList<>();
        }
        mPathData.add(path);
    }

    /**
     * Dispatches on mode: outside the PDF rectangle the touch is consumed without drawing, erase
     * mode removes strokes, and otherwise down, move and up build a stroke.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!isPaintingMode) {
            //如果当前view不接受触摸事件
            return false;
        }
        float x = event.getX();
        float y = event.getY();

        // Also true while the rectangle is still null. A down outside still stops the parent
        // intercepting the gesture, and up or cancel closes the stroke, so a finger re-entering
        // the page starts a new stroke in makePath.
        if (outPDFRect(x, y)) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent viewParent = this.getParent();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                endPath();
            }
            return true;
        }

        // Example: rect left 100 and top 50 with scale 2 turn touch (300, 250) into page point
        // (100, 100).
        mRealPoint = getRealPoint(x, y, getInitializeScale());
        this.mRealPoint = formatPoint(mRealPoint);
        if (isInEraseMode) {
            // 判断是否擦除了数据
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent viewParent = this.getParent();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                // After a clear, the first down in erase mode empties the list for good and ends
                // there without starting an erase record.
                if (mLastAction == ACTION_CLEAR) {
                    if (mPathData != null) {
                        mPathData.clear();
                    }
                    return true;
                }
                // Each new gesture starts a fresh record, so revoke restores only the strokes
                // erased during the latest gesture.
                mLastAction = ACTION_ERASE;
                mErasePaths = new ArrayList<>();
            }
            // Runs on down, move and up alike, removing at most one stroke per event.
            checkErase();
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent viewParent = this.getParent();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                initPath();
                break;
            case MotionEvent.ACTION_MOVE:
                makePath();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 线段结束
                makePath();
                endPath();
                invalidate();
                break;

        }
        return true;
    }

    /**
     * 格式化点
     *
     * @param realPoint
     * @return
     */
    private PointF formatPoint(PointF realPoint) {
        // Rounds to two decimals, for example 12.345 becomes 1234.5, rounds to 1235, and ends as
        // 12.35.
        float formatX = Math.round(realPoint.x * 100) / 100.0f;
        float formatY = Math.round(realPoint.y * 100) / 100.0f;
        return new PointF(formatX, formatY);
    }

    /**
     * 当前线段结束
     */
    private void endPath() {
        // 一条线段结束
        mLine = new ArrayList<>();
    }

    /**
     * 自由绘制 新增一条线段
     */
    private void initPath() {
        if (mLine == null) {
            mLine = new ArrayList<>();
        }
        // A pending clear is made real here, so the new stroke appears on an empty page.
        if (mLastAction == ACTION_CLEAR) {
            mPathData.clear();
        }
        // Marking ADD lets revoke remove mNewPath, the stroke begun just below.
        mLastAction = ACTION_ADD;
        mLine.add(mRealPoint);
        // 数据
        mNewPath = new GraffitiPath(BaseInfoManager.getInstance().getPaintColor(),
                BaseInfoManager.getInstance().getPaintWidth(), mLine);
        //addPath
        addPath(mNewPath);
        postInvalidate();
        needFresh = true;
    }

    /**
     * 向当前线段添加节点
     */
    private void makePath() {
        // Covers a move that arrives with no open stroke, such as a finger sliding in from outside
        // the rectangle: the current point starts a new stroke.
        if (mLine == null || mLine.size() <= 0) {
            // 如果线段不存在 则新增 但是初始点依然添加到线段
            initPath();
            return;
        }
        // 添加当前点
        mLine.add(mRealPoint);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping the draw during a pending clear hides the strokes while keeping them in
        // mPathData, so revoke can bring them back.
        if (getPDFRect() == null || mLastAction == ACTION_CLEAR) {
            return;
        }
        doDraw(canvas);
    }

    private void doDraw(Canvas canvas) {
        drawLines(mPaint, canvas, getFitScreenScale(),
                getInitializeScale(), getPDFRect());
    }

    /**
     * Inverse of the display mapping; callers reach it only after outPDFRect has confirmed the
     * rectangle is non-null.
     */
    private PointF getRealPoint(float x, float y, float scale) {
        // x = （displayX - pdfLeft）/ scale<=>displayX = x *scale +  pdfLeft
        float lastY = (y - getPDFRect().top) / scale;
        float lastX = (x - getPDFRect().left) / scale;
        return new PointF(lastX, lastY);
    }

    /**
     * Only the in-memory copy is dropped; recoverBefore reloads saved strokes from the provider.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPathData != null) {
            mPathData.clear();
        }
    }

    /**
     * Writes the current strokes into the page's free-brush annotation. Posts event 105 for the
     * page change and 805 carrying the info for bookmarks, then reloads from the provider.
     */
    public void saveData() {
        // A pending clear is committed first so that the empty list is what gets saved.
        if (mLastAction == ACTION_CLEAR) {
            mPathData.clear();
        }
        // 获取已经绘制好的点集
        ArrayList<GraffitiPath> graffitiData = getAllData();
        // There is no return after dismiss, so an empty list is still stored and replaces strokes
        // saved earlier.
        if (graffitiData == null || graffitiData.size() < 1) {
            // 无路径数据时隐藏
            dismiss();
        }
        if (mFreeBrushInfo != null) {
            mFreeBrushInfo.setFreeBrushPaths(graffitiData);
        } else {
            mFreeBrushInfo = new AnnotationInfo();
            mFreeBrushInfo.setPageIndex(getPageIndex());
            mFreeBrushInfo.setFreeBrushPaths(graffitiData);
            // Type 2 is the annotation type this layer assigns to new free-brush entries.
            mFreeBrushInfo.setAnnotationType(2);
        }
        AnnotationDataProvider.addData(mFreeBrushInfo);
        // 添加一条数据 则回调页面发生了改变
        EventBus.getDefault().post(new PageControlEvent(105, getPageIndex()));
        // 回调书签 监听刷新书签
        MessageEvent messageEvent = new MessageEvent(805, getPageIndex());
        messageEvent.what = mFreeBrushInfo;
        EventBus.getDefault().post(messageEvent);
        recoverBefore();
    }

    /**
     * Builds a separate list, so clearing mPathData in recoverBefore does not empty the list
     * passed to setFreeBrushPaths.
     */
    private ArrayList<GraffitiPath> getAllData() {
        ArrayList<GraffitiPath> allPoints = new ArrayList<>();
        if (mPathData != null) {
            for (GraffitiPath path :
                    mPathData) {
                allPoints.add(path);
            }
        }
        return allPoints;
    }

    public CopyOnWriteArrayList<GraffitiPath> getData() {
        return null;
    }

    /**
     * 满足条件 反馈
     *
     * @param x x
     * @param y y
     * @return 不在范围内 true
     */
    private boolean outPDFRect(float x, float y) {
        return getPDFRect() == null || !getPDFRect().contains(x, y);
    }

    public boolean needRefresh() {
        return needFresh;
    }


    /**
     * 检查擦除数据
     */
    private void checkErase() {
        // Removes the first stroke in list order that has a point near the touch. Overlapping
        // strokes therefore need further events to erase one by one.
        if (mPathData == null) {
            return;
        }
        GraffitiPath searchPath = null;
        for (int i = 0; i < mPathData.size(); i++) {
            GraffitiPath path = mPathData.get(i);

            if (isPointOnPath(mRealPoint, path.getPoints())) {
                // 擦除点on它的缩放路径
                searchPath = path;
                if (mErasePaths != null) {
                    mErasePaths.add(searchPath);
                }
                break;
            }
        }
        if (searchPath != null) {
            mPathData.remove(searchPath);
            postInvalidate();
            needFresh = true;
        }
    }

    /**
     * 清空
     */
    public void clearFreeBrush() {
        // Only marks the clear and hides the strokes; nothing is removed yet, and with no stroke
        // list the call does nothing.
        if (mPathData != null) {
            mLastAction = ACTION_CLEAR;
            postInvalidate();
            needFresh = true;
        }
    }

    public void openEraseMode() {
        isInEraseMode = true;
    }

    public void closeEraseMode() {
        isInEraseMode = false;
    }

    /**
     * 判断是否触摸到线段附近
     *
     * @param realPoint 手指点
     * @param points    线段
     * @return
     */
    private boolean isPointOnPath(PointF realPoint, ArrayList<PointF> points) {
        if (points.size() == 0) {
            return false;
        }
        // 判断按下的坐标点是否在path内部
        for (PointF point : points) {
            // 在范围内则返回
            if (Math.abs(realPoint.x - point.x) < 20.0f && Math.abs(realPoint.y - point.y) < 20.0f) {
                return true;
            }
        }

        return false;
    }


    /**
     * Any change in geometry hides the layer; refreshLayout or loadAnnotationsToDispaly shows it
     * again.
     */
    @Override
    public void onMatrixChanged(float initializeScale, float fitScreenScale, RectF pdfRect) {
        super.onMatrixChanged(initializeScale, fitScreenScale, pdfRect);
        dismiss();
    }

    @Override
    public void refreshLayout() {
        // mViewState changes only through setViewState; its default of 0 equals View.VISIBLE, so
        // the else branch runs until GONE is set.
        if (mViewState == GONE) {
            //如果当前隐藏   则切换页面 不显示之前保存的  当前路线不为空则显示
        } else {
            // 当前为显示状态
            if (isPaintingMode && getVisibility() != View.VISIBLE) {
                // 切换页面 但是设置为正处于自由画笔模式 退出
                show();
                return;
            }
            if (mPathData == null || mPathData.size() < 1) {
                //无数据 不显示
                return;
            }
            if (getVisibility() != View.VISIBLE) {
                show();
            } else {
                postInvalidate();
            }
        }
    }

    /**
     * saveData must run before mLastAction is reset, because it checks for ACTION_CLEAR to commit
     * a pending clear.
     */
    public void endFreeBrush() {
        isPaintingMode = false;
        saveData();
        mLastAction = ACTION_ADD;
    }

    /**
     * 绘制线段
     *
     * @param paint
     * @param canvas
     * @param fitScreenScale
     * @param initializeScale
     * @param pdfRect
     */
    public void drawLines(Paint paint, Canvas canvas, float fitScreenScale, float initializeScale, RectF pdfRect) {
        // Public and parameterised so composeBitmap can draw the same strokes onto another canvas
        // with different geometry.
        Log.e(TAG, "drawLines() called with: paint = [" + paint + "], canvas = [" + canvas + "], fitScreenScale = [" + fitScreenScale + "], initializeScale = [" + initializeScale + "], pdfRect = [" + pdfRect + "]");
        if (mPathData != null) {
            for (GraffitiPath path : mPathData) {
                drawcurrFreedom(paint, canvas, path, fitScreenScale, initializeScale, pdfRect);
            }
        }
    }

    /**
     * 绘制路径
     *
     * @param paint
     * @param canvas
     * @param path
     * @param fitScreenScale
     * @param initializeScale
     * @param pdfRect
     */
    private void drawcurrFreedom(Paint paint, Canvas canvas, GraffitiPath path, float
            fitScreenScale, float initializeScale, RectF pdfRect) {
        //重置
        this.path.rewind();
        int color = path.getColor();
        // The stored width is in page terms, so a width of 4 at fitScreenScale 1.5 draws 6 pixels
        // wide.
        float width = path.getStrokeWidth() * fitScreenScale;
        paint.setStrokeWidth(width);
        paint.setColor(color);
        ArrayList<PointF> points = path.getPoints();
        // Each segment uses the previous point as the control point and ends at the midpoint to
        // the next, so corners are rounded; lineTo then reaches the true last point.
        if (points.size() >= 2) {
            // 如果size》2则判断是一条绘制路径 将起始路径作为贝塞尔曲线的起始点
            // 如果为1，为单点
            PointF mLastPoint = Util.getDisplayPoint(points.get(0), initializeScale, pdfRect);
            this.path.moveTo(mLastPoint.x, mLastPoint.y);
            for (PointF point :
                    points) {
                PointF mCurrPoint = Util.getDisplayPoint(point, initializeScale, pdfRect);
                /*
                 * 设置贝塞尔曲线的操作点为起点和终点的一半 用lineTo来连接用于形成曲线
                 */
                this.path.quadTo(mLastPoint.x, mLastPoint.y,
                        (mCurrPoint.x + mLastPoint.x) / 2,
                        (mCurrPoint.y + mLastPoint.y) / 2);
                mLastPoint = mCurrPoint;
            }
            this.path.lineTo(mLastPoint.x, mLastPoint.y);

        } else if (points.size() > 0) {
            PointF point = Util.getDisplayPoint(points.get(0), initializeScale, pdfRect);
            // The paint's STROKE style makes this a ring, not a filled dot, with radius 2.5 times
            // fitScreenScale.
            canvas.drawCircle(point.x, point.y, 5.0f * fitScreenScale / 2, paint);

        }

        // For a single point the path is still empty after rewind, so this draws nothing extra.
        canvas.drawPath(this.path, paint);
        this.path.reset();
    }

    /**
     * Shows saved strokes, or keeps the layer visible in draw mode even when there are none; hides
     * it otherwise.
     */
    @Override
    public void loadAnnotationsToDispaly() {
        // 重复加载
        recoverBefore();
        if (mPathData == null || mPathData.size() < 1) {
            if (!isPaintingMode) {
                dismiss();
                return;
            }
        }
        if (isPaintingMode) {
            postInvalidate();
        }
        refreshLayout();
    }

    /**
     * Undoes only the last recorded action, and mLastAction is left unchanged for add and erase. A
     * second undo after add does nothing because mNewPath is nulled; erased strokes go back at the
     * end of the list and so draw on top.
     */
    public void revoke() {
        if (mLastAction == ACTION_ADD) {
            // 如果上次操作为添加数据
            if (mNewPath != null) {
                removePath(mNewPath);
                mNewPath = null;
            }
        } else if (mLastAction == ACTION_ERASE) {
            if (mErasePaths != null && mErasePaths.size() > 0) {
                for (GraffitiPath path : mErasePaths
                ) {
                    addPath(path);
                }
                mErasePaths = null;
                postInvalidate();
            }
        } else if (mLastAction == ACTION_CLEAR) {
            // 上次是清除则撤销直接回到添加
            mLastAction = ACTION_ADD;
            postInvalidate();
        }
        needFresh = true;
    }

    private void removePath(GraffitiPath path) {
        if (mPathData != null && mPathData.size() > 0) {
            mPathData.remove(path);
            postInvalidate();
        }
    }

    /**
     * Draws the current in-memory strokes with the caller's geometry instead of the stored one.
     */
    public void composeBitmap(Canvas canvas, float fitScreenScale, float initializeScale, RectF pdfRect) {
        Log.d(TAG, "composeBitmap() called with: canvas = [" + canvas + "], fitScreenScale = [" + fitScreenScale + "], initializeScale = [" + initializeScale + "], pdfRect = [" + pdfRect + "]");
        drawLines(mPaint, canvas, fitScreenScale, initializeScale, pdfRect);
    }

    @Override
    public void deleteAnnotation(AnnotationInfo freeBrushInfo) {
        loadAnnotationsToDispaly();
        EventBus.getDefault().post(new PageControlEvent(105, getPageIndex()));
    }

    /**
     * Stores the requested state for refreshLayout, but the layer is hidden whenever it has no
     * strokes, whatever value is passed.
     */
    public void setViewState(int visibility) {
        mViewState = visibility;
        if (mPathData == null || mPathData.size() < 1) {
            dismiss();
        } else {
            setVisibility(visibility);
        }
    }

    /**
     * Same as deleteAnnotation: the argument is ignored, strokes are reloaded and event 105 is
     * posted.
     */
    public void addFreeBrushAnnotation(AnnotationInfo freeBrushInfo) {
        // 清空缓存数据加载最新数据
        loadAnnotationsToDispaly();
        EventBus.getDefault().post(new PageControlEvent(105, getPageIndex()));
    }
}
