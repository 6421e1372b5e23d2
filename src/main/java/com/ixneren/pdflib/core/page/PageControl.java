/*
 * Shows one page of the PDF: it gets the page size, renders or loads the page bitmap, and turns
 * touch input on the PhotoView into text selection, resource dragging and annotation refreshes.
 * The page size comes from the attacher's cache or from the document on a pool thread. Pool tasks
 * park their results in fields or the view tag, then post a PageControlEvent that this same object
 * receives on the main thread to finish the work. Worker threads and the main thread share
 * mPDFPageSize, mTextSelector and mComposeBitmap, and mDetached is checked so work stops after
 * release(). release() unregisters from the EventBus and cancels every pending future, so the
 * owner must call it when the page goes away.
 */
package com.ixneren.pdflib.core.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.event.AnnotationLayerEvent;
import com.ixneren.pdflib.event.MessageEvent;
import com.ixneren.pdflib.event.PageControlEvent;
import com.ixneren.pdflib.label.AnnotationContainer;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.SelectPosition;
import com.ixneren.pdflib.label.SelectTextResult;
import com.ixneren.pdflib.label.TextLine;
import com.ixneren.pdflib.label.TextSelector;
import com.ixneren.pdflib.photoview.PhotoView;
import com.ixneren.pdflib.photoview.PhotoViewControl;

import java.util.HashMap;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PageControl {
	private static final String TAG = "PageControl";

	private static final String ERROR_MSG_1="the PageView or IObjectProvider can not be null";
	private static final String ERROR_MSG_2="the PDFDocument can not be null";

	private PageView mPageView;
	private PDFViewAttacher mAttacher;
	private TextSelector mTextSelector;

	/**
	 * Top-left of the display rect seen by the last handled matrix change; the annotation layer is
	 * only updated when this position actually moves.
	 */
	private PointF mLastPosition;

	private PhotoView mPhotoView;
	private AnnotationContainer mAnnotationView;
	/**
	 * Raw touch coordinates from the latest step of a resource drag, handed to stopDragResource
	 * when the finger lifts.
	 */
	private float mLastDragX, mLastDragY;
	/**
	 * Selection endpoints as line and char indices into mTextSelector; selectText overwrites them
	 * with the normalized ones from the result.
	 */
	private SelectPosition mStartPosition, mEndPosition;
	private SelectTextResult mSelectTextResult;
	private PDFDocument mPdfDocument;
	/**
	 * Set only by release(); pool tasks and event handlers check it so they skip a released page.
	 */
	private boolean mDetached = false;
	/**
	 * Mutable copy of the page that subscribers draw annotations onto; resetDisplay then shows it
	 * in place of the plain page.
	 */
	private Bitmap mComposeBitmap;
	/**
	 * Display-rect origin captured at press time; needRefresh compares it with the origin on
	 * release or fling end to tell a pan from a tap.
	 */
	private PointF mPDFPosition;

	private Vibrator mVibrator;
	private PointF mPDFPageSize;
	private int mPageIndex;
	/**
	 * Set when a matrix change moved the page, so refreshView relays the annotations if no full
	 * redraw happened.
	 */
	private boolean needRefreshLayout;
	/**
	 * True from a fling until the next press or redraw, so a press during a fling keeps the
	 * earlier origin and release does not refresh mid-fling.
	 */
	private boolean mFlingState;

	private PointF mDownPoint;
	/**
	 * True after the selection menu is shown; the next click only clears this flag instead of
	 * being dispatched.
	 */
	private boolean showSelectTextMenu=false;
	/**
	 * Display width divided by PDF page width, rounded to two decimals; getRealPoint divides
	 * screen offsets by it.
	 */
	private float mScale;
	private Future mSizeFuture;
	private Future mPageFuture;
	private Future mComposeFuture;
	/**
	 * True only while resetDisplay swaps the image, so the matrix callbacks that swap fires are
	 * ignored.
	 */
	private boolean isResetDisplay;
	/**
	 * Cleared once a move goes more than 10 pixels from the press point, so a drag does not cancel
	 * the current selection on release.
	 */
	private boolean canCancleSelectText=true;

	private Future mTextFuture;

	/**
	 * init returns true for an index past the last page, and then no size lookup or page setup
	 * happens at all.
	 */
	public PageControl(PageView pageView, PDFViewAttacher attacher, int pageIndex) {
		if (!init(pageView, attacher, pageIndex)) {
			getPageSize();
		}
	}

	/**
	 * Registers on the EventBus before the document check and unregisters again for an
	 * out-of-range index, which leaves mPageView unset.
	 */
	private boolean init(PageView pageView, PDFViewAttacher attacher, int pageIndex) {
		boolean released = false;
		if (attacher == null || pageView == null) {
			throw new IllegalArgumentException(ERROR_MSG_1);
		}
		EventBus.getDefault().register(this);

		mAttacher = attacher;
		mPdfDocument= mAttacher.getPDFDocument();
		if (mPdfDocument==null){
			throw new IllegalArgumentException(ERROR_MSG_2);
		}
		if (pageIndex >= mPdfDocument.getPageCount()) {
			released = true;
			EventBus.getDefault().unregister(this);
		} else {
			mPageView = pageView;
			mPageIndex = pageIndex;
		}
		return released;
	}


	/**
	 * A cached size sets the page up at once; otherwise the size is loaded in the background, and
	 * event 101 later calls initPageControl on the main thread.
	 */
	private void getPageSize() {
		mPDFPageSize = mAttacher.getPageSize(mPageIndex);
		if (mPDFPageSize != null) {
			initPageControl();
		} else {
			getSizeFromDocument();
		}
	}

	/**
	 * Stores the size in the attacher so the page can later be set up from the cache without
	 * asking the document again.
	 */
	private void getSizeFromDocument() {
		mSizeFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
			@Override
			public void run() {
				if (!mDetached) {
					mPDFPageSize = mPdfDocument.getPageSize(mPageIndex);
					if (mPDFPageSize != null) {
						mAttacher.setPageSize(mPageIndex, mPDFPageSize);
						EventBus.getDefault().post(new PageControlEvent(101, mPageIndex));
					}
				}
			}
		});
	}

	/**
	 * The text-line task and the render task start before the listeners are attached; both read
	 * mPDFPageSize, which must be set by now.
	 */
	private void initPageControl() {
		mVibrator = (Vibrator) mPageView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		mPhotoView = mPageView.getPhotoView();
		mAnnotationView = mPageView.getAnnotationView();
		mAnnotationView.setPageIndex(mPageIndex);
		mAnnotationView.setPageSize(mPDFPageSize);
		getTextSelector();
		displayPage();
		setListeners();
		mAnnotationView.completeCellWidth(mPDFPageSize.x,mPDFPageSize.y);
	}

	/**
	 * Multiplies the fitted size to get the bitmap's pixel size; at 1.0 the bitmap is exactly the
	 * fitted size.
	 */
	private float COEFFICIENT=1.0F;
	/**
	 * On a pool thread, uses the bitmap cached in the book directory or renders one at the fitted
	 * size and saves it, then parks it in the PhotoView tag for setBitmapToView (event 102). If
	 * fitting yields no valid size, the raw PDF size is used.
	 */
	private void displayPage() {
		mPageFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
			@Override
			public void run() {
				if (checkPoint(mPDFPageSize)) {
					PointF screenSize = mPageView.getParentSize();
					if (checkPoint(screenSize)) {
						PointF pageSize = getFitScrennScale(screenSize, mPDFPageSize);
						if (!checkPoint(pageSize)) {
							pageSize = mPDFPageSize;
						}

						Bitmap bitmap=Util.getBitmapFromLocal(mPageView.getContext(),mPageIndex, mAttacher.getBookDir());
						if (bitmap==null) {
							bitmap = Bitmap.createBitmap((int) (pageSize.x*COEFFICIENT), (int) (pageSize.y*COEFFICIENT), Bitmap.Config.ARGB_4444);
							mAttacher.getPDFDocument().drawPage(mPageIndex, bitmap, (int) (pageSize.x*COEFFICIENT), (int) (pageSize.y*COEFFICIENT), 0, 0, (int) (pageSize.x*COEFFICIENT), (int) (pageSize.y*COEFFICIENT));
							Util.saveBitmapToLocal(mPageView.getContext(),bitmap,mPageIndex, mAttacher.getBookDir());
							// A page released during rendering posts nothing, but its rendered
							// bitmap is already saved to the cache.
							if (mDetached) return;
						}

						mPhotoView.setTag(bitmap);
						EventBus.getDefault().post(new PageControlEvent(102, mPageIndex));
					}
				}
			}
		});


	}

	/**
	 * Raises the caller's screenSize.y to the display height, then scales the page to fit both
	 * axes. Example: a screen of 1080x1700 on a 1920-high display becomes 1080x1920; a 612x792
	 * page gives scale min(1.765, 2.424) = 1.765, so 1080x1398. Returns null for an invalid page
	 * size.
	 */
	private PointF getFitScrennScale(PointF screenSize, PointF pageSize) {
		DisplayMetrics dm = mPageView.getContext().getResources().getDisplayMetrics();
		PointF temp = null;
		if (checkPoint(pageSize)) {
			if (screenSize.y < dm.heightPixels) {
				screenSize.y = dm.heightPixels;
			}
			float scale = Math.min(screenSize.x / pageSize.x, screenSize.y / pageSize.y);
			temp = new PointF(pageSize.x * scale, pageSize.y * scale);
		}
		return temp;
	}

	private boolean checkPoint(PointF b) {
		return b != null && b.x > 0 && b.y > 0;
	}

	private void setListeners() {
		mPhotoView.setOnFlingListener(new PhotoViewControl.OnFlingListener(){
			@Override
			public void onFlingFinished() {
				if (!mDetached) {
					refreshView();
				}
			}

			@Override
			public void onFling() {
				mFlingState=true;
			}
		});
		mPhotoView.setOnViewPressListener(new PhotoViewControl.OnViewPressListener() {
			@Override
			public void onViewLongPress(View view, float x, float y, float px, float py) {
					onLongPress(x, y, px, py);
			}

			@Override
			public void onViewPress(float x, float y) {
				mDownPoint=new PointF(x,y);
				RectF rect=mPhotoView.getDisplayRect();
				// A press during a fling keeps the origin from before the fling, so the fling's
				// movement still counts toward needRefresh.
				if (rect!=null&&!mFlingState){
					mPDFPosition = new PointF(rect.left, rect.top);
				}
				mFlingState = false;
			}
		});

		mPhotoView.setOnViewClickListener(new PhotoViewControl.OnViewClickListener() {
			@Override
			public void onClick(View view, float x, float y) {
				if (showSelectTextMenu){
					showSelectTextMenu=false;
				}else {
					PointF pointF=getRealPoint(x, y);
					AnnotationInfo info=mAnnotationView.isTouchOnAnnotation(pointF.x,pointF.y,mPageIndex,false);
					// When the visibility value is 8, touching a non-system annotation is reported
					// to the attacher as a click with no annotation.
					if (info!=null&& BaseInfoManager.getInstance().getVisibilityValue() == 8&&!info.isSystemRes()){
						mAttacher.OnClick(x,y,null);
					}else{
						mAttacher.OnClick(x,y,info);
					}
				}
			}
		});

		mPhotoView.setOnEventUpOrCancelListener(new PhotoViewControl.OnEventUpOrCancelListener() {
			@Override
			public void onUpOrCancel() {
				mDownPoint=null;
				RectF rect=mPhotoView.getDisplayRect();
				// A release only cancels the selection if the page moved 5 px or less and the
				// finger never moved more than 10 px; mode 1 keeps the selection being edited.
				if (!needRefresh(mPDFPosition, rect==null?null:new PointF(rect.left, rect.top))&&canCancleSelectText) {
					if (mSelectTextResult!=null&& mAttacher.getPDFMode()!=1) {
						cancelSelectText();
						mAttacher.onMenuDismiss();
					}
				}
				if (mAttacher.getPDFMode()==3){
					mAnnotationView.stopDragResource(mLastDragX, mLastDragY);
				}
				mAnnotationView.resetState();
				// Mode 2 lasts across touches; every other mode goes back to 0 when the finger
				// lifts.
				if (mAttacher.getPDFMode()!=2){
					mAttacher.setPDFMode(0);
				}
				if (!mFlingState){
					Log.e(TAG, "onUpOrCancel: ");
					refreshView();
				}
				canCancleSelectText=true;
			}
		});

		mPhotoView.setOnMatrixChangeListener(new PhotoViewControl.OnMatrixChangedListener() {
			@Override
			public void onMatrixChanged(RectF rect) {
				if (mPdfDocument!=null&&!mDetached&&!isResetDisplay){
					// Reacts when single display is on with orientation not 1, or when the scale
					// moved by 0.05 or more. Example: rect width 1080 over page width 612 gives
					// 1.7647, stored as 1.76.
					if ((mAttacher.isSingleDisplay()&&BaseInfoManager.getOrientation()!=1)||!(Math.abs(mScale-(rect.width()/mPDFPageSize.x))<0.05)){
						mScale = (rect.width()/mPDFPageSize.x);
						mScale=(Math.round(mScale*100))/100.0f;
						PointF position = new PointF(rect.left, rect.top);
						// The first scale recorded becomes the global initialize scale.
						if (BaseInfoManager.getInstance().getInitializeScale()==0){
							BaseInfoManager.getInstance().setInitializeScale(mScale);
						}
						mAttacher.onMatrixChanged(rect);
						if (mLastPosition == null || mLastPosition.x != position.x || mLastPosition.y != position.y) {
							mPageView.dismissDisplay();
							mAnnotationView.onMatrixChanged(mScale,(Math.round(mPhotoView.getScale()*100))/100.0f, rect);
							needRefreshLayout = true;
							mLastPosition = position;
						}
					}
				}
			}
		});

		mPhotoView.setOnEventMoveListener(new PhotoViewControl.OnEventMoveListener() {
			@Override
			public boolean onMove(float lastX,float lastY,float x ,float y) {
				if (canCancleSelectText&&Math.sqrt((float) Math.pow(lastX-mDownPoint.x, 2)+ (float) Math.pow(lastY- mDownPoint.y,2))>10){
					canCancleSelectText=false;
				}
				return PageControl.this.onMove(lastX,lastY,x,y);
			}
		});
	}

	/**
	 * A non-empty selection reopens the menu at the current scale. A page moved over 5 px since
	 * the press, or a page view in recovery, gets a full redraw and the press origin is cleared;
	 * otherwise only the annotation layout is refreshed, and only if the matrix changed.
	 */
	private void refreshView() {
		RectF displayRect = mPhotoView.getDisplayRect();
		if (mSelectTextResult!=null&&mPdfDocument!=null&&mSelectTextResult.getSelectRectF()!=null&&mSelectTextResult.getSelectRectF().size()>0){
			AnnotationInfo annotationInfo=new AnnotationInfo();
			annotationInfo.setPageIndex(mPageIndex);
			annotationInfo.setSelectAreas(mSelectTextResult.getSelectRectF());
			annotationInfo.setSelectText(mSelectTextResult.getSelectContent());
			annotationInfo.setAnnotationType(1);
			mAttacher.onMenuDisplay(annotationInfo,mScale,mPhotoView.getDisplayRect());
			showSelectTextMenu=true;
		}

		if (needRefresh(mPDFPosition, displayRect==null?null:new PointF(displayRect.left, displayRect.top))||mPageView.isRecovery()) {
			mPageView.updateDisplay(mPdfDocument, mPageIndex, mPhotoView.getDisplayRect(), mPDFPageSize);
			needRefreshLayout = false;
			mFlingState = false;
			mPDFPosition = null;
		}else {
			if (needRefreshLayout){
				mAnnotationView.refreshLayout();
			}
			needRefreshLayout = false;
		}
	}

	/**
	 * Entering select-text mode on the annotation layer forces mode 1. Returns true only when the
	 * move was used for a drag (mode 3) or a selection (mode 1).
	 */
	private boolean onMove(float lastX,float lastY,float x ,float y) {
		boolean result=false;

		if (mAnnotationView.isSelectTextMode()) {
			mAttacher.setPDFMode(1);
		}

		if (mAttacher.getPDFMode()==3){
			mAnnotationView.underDragResource(x,y);
			mLastDragX=lastX;
			mLastDragY=lastY;
			result=true;
		}else if (mAttacher.getPDFMode()== 1) {
			mAttacher.onMenuDismiss();
			evaluatePositionValue(lastX, lastY);
			result = true;
		}
		return result;
	}

	/**
	 * Does nothing when the visibility value is 8. If dragging is enabled and a non-system
	 * resource lies under the finger, starts a drag in mode 3; otherwise tries text selection.
	 */
	private void onLongPress(float lastX,float lastY,float px,float py) {
		if (BaseInfoManager.getInstance().getVisibilityValue() != 8){
			boolean dragAble=BaseInfoManager.getInstance().isDragable();
			if (dragAble){
				PointF finalPoint=getRealPoint(lastX,lastY);
				AnnotationInfo resAnnotation=longPressOnResAnnotation(finalPoint.x, finalPoint.y);
				if (resAnnotation!=null&&!resAnnotation.isSystemRes()){
					mAnnotationView.startDragResource(px,py,resAnnotation);
					mAttacher.setPDFMode(3);
					mLastDragX=lastX;
					mLastDragY=lastY;
					return;
				}
			}
			triggerTextSelect(lastX,lastY);
		}
	}

	private AnnotationInfo longPressOnResAnnotation(float x, float y) {
		AnnotationInfo resAnnotation=mAnnotationView.isTouchOnAnnotation(x, y, mPageIndex,true,true);
		return resAnnotation;
	}

	/**
	 * True only when both points exist and lie more than 5 px apart; for example (0,0) and (3,4)
	 * are exactly 5 apart, which gives false.
	 */
	private boolean needRefresh(PointF popPosition, PointF newPosition) {
		return popPosition != null && newPosition != null && Math.sqrt((float) Math.pow(popPosition.x - newPosition.x, 2) + (float) Math.pow(popPosition.y - newPosition.y, 2)) > 5;
	}

	/**
	 * Only the handle the finger is on moves, and selectText runs again only when that handle
	 * lands on a new character.
	 */
	private void evaluatePositionValue(float lastX, float lastY) {
		SelectPosition selectPosition = mTextSelector.getPointLineIndex(getRealPoint(lastX, lastY));
		if (checkPositionLawful(selectPosition)) {
			if (mAnnotationView.isTouchOnStartPointer() && !checkSamePosition(selectPosition, mStartPosition)) {
				mStartPosition = selectPosition;
				selectText();
			}
			if (mAnnotationView.isTouchOnEndPointer() && !checkSamePosition(selectPosition, mEndPosition)) {
				mEndPosition = selectPosition;
				selectText();
			}
		}
	}

	private void cancelSelectText() {
		if (mSelectTextResult != null) {
			mSelectTextResult = null;
			mAnnotationView.cancelSelectText();
		}
	}

	/**
	 * Both positions must be non-null; callers reach it only after a lawful position and an
	 * earlier selection.
	 */
	private boolean checkSamePosition(SelectPosition selectPosition, SelectPosition selectPosition1) {
		return selectPosition.lineIndex == selectPosition1.lineIndex && selectPosition.charIndex == selectPosition1.charIndex;
	}


	/**
	 * On a pool thread, loads the page's text lines and finds the most common rounded-up line
	 * height for the annotation layer. mTextSelector stays null until this finishes, which blocks
	 * text selection until then.
	 */
	private void getTextSelector() {
		mTextFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
			@Override
			public void run() {
				TextLine[] textChars = mPdfDocument.getTextChars(mPageIndex,mPDFPageSize);

				if (!mDetached&&textChars != null && textChars.length >= 1) {
					HashMap<Integer,Integer> countMap=new HashMap<>();

					for (TextLine line:textChars){
						// A height's first occurrence is stored as 0 and each later one adds 1, so
						// every count is one below the true count; ranking in getHeight is
						// unchanged.
						int h=(int)Math.ceil(line.bottom-line.top);
						Integer temp=countMap.get(h);
						if (temp==null){
							temp=0;
							countMap.put(h,temp);
						}else {
							temp=temp+1;
							countMap.put(h,temp);
						}
					}

					mAnnotationView.setLineHeight(getHeight(countMap));
					mTextSelector = new TextSelector(textChars);
				}
			}
		});


	}

	/**
	 * Returns the key with the largest count, or -1 for an empty map; on a tie the key met first
	 * in HashMap order wins. Example: {14:5, 12:2} gives 14.
	 */
	private int getHeight(HashMap<Integer, Integer> countMap) {
		int height=-1,count=-1;
		for (Integer key:countMap.keySet()){
			if (count<countMap.get(key)){
				count=countMap.get(key);
				height=key;
			}
		}
		return height;
	}

	//坐标转换  （屏幕-->图片）
	private PointF getRealPoint(float px, float py) {
		// Example: display rect at left 100, top 50, scale 2, touch (300,250) maps to page point
		// (100,100).
		RectF rect = mPhotoView.getDisplayRect();
		float tx = (px - rect.left) / mScale;
		float ty = (py - rect.top) / mScale;
		return new PointF(tx, ty);
	}

	/**
	 * Needs the text lines loaded, selection enabled, single display, and a mode other than 1 or
	 * 2. Start and end begin on the same character, and mode 1 then lets moves extend the
	 * selection.
	 */
	private void triggerTextSelect(float lastX, float lastY) {
		boolean canSelectText = BaseInfoManager.getInstance().isSelectable();
		if (mTextSelector != null &&canSelectText&&mAttacher.isSingleDisplay()&&mAttacher.getPDFMode()!=1&&mAttacher.getPDFMode()!=2) {
			mVibrator.vibrate(new long[]{0, 100}, -1);
			PointF position = getRealPoint(lastX, lastY);
			SelectPosition selectPosition = mTextSelector.getPointLineIndex(position);
			if (checkPositionLawful(selectPosition)) {
				mStartPosition = selectPosition;
				mEndPosition = selectPosition;
				selectText();
				mAttacher.setPDFMode(1);
			}
		}
	}

	/**
	 * If the handles cross, the selector reports a state change and the annotation layer swaps
	 * which pointer is start and which is end.
	 */
	private void selectText() {
		mSelectTextResult = mTextSelector.select(mStartPosition, mEndPosition, mAnnotationView.isTouchOnStartPointer());
		if (mSelectTextResult != null) {
			mAnnotationView.drawSelectText(mSelectTextResult.getSelectRectF());
			mStartPosition = mSelectTextResult.getStartPosition();
			mEndPosition = mSelectTextResult.getEndPosition();
			if (mSelectTextResult.isChangeState()) {
				mAnnotationView.changePointerState();
			}
		}
	}

	private boolean checkPositionLawful(SelectPosition selectPosition) {
		return selectPosition != null && selectPosition.lineIndex != -1 && selectPosition.charIndex != -1;
	}

	/**
	 * mDetached is set first so running tasks stop short, then futures are cancelled with
	 * interruption before the view and its listeners are dropped.
	 */
	void release() {
		mDetached = true;
		EventBus.getDefault().unregister(this);

		if (mTextFuture!=null) {
			mTextFuture.cancel(true);
		}

		if (mSizeFuture != null) {
			mSizeFuture.cancel(true);
		}
		if (mPageFuture != null) {
			mPageFuture.cancel(true);
		}
		if (mComposeFuture != null) {
			mComposeFuture.cancel(true);
		}

		Util.releaseImageViewResouce(mPhotoView);

		if (mPhotoView != null) {
			mPhotoView.setOnMatrixChangeListener(null);
			mPhotoView.setOnViewPressListener(null);
			mPhotoView.setOnViewClickListener(null);
			mPhotoView.setOnEventUpOrCancelListener(null);
			mPhotoView.setOnEventMoveListener(null);
		}

		mVibrator = null;
		mPhotoView = null;
		mPageView = null;
		mTextSelector = null;
		mStartPosition = null;
		mEndPosition = null;
		mSelectTextResult = null;
		mPDFPageSize = null;
	}

	/**
	 * Every page control receives every event, so each one filters on its own page index; this
	 * runs on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPageControlEvent(PageControlEvent pageControlEvent) {
		if (pageControlEvent.getPageIndex()==mPageIndex){
			if (!mDetached) {
				int action = pageControlEvent.getAction();
				if (action == 101) {
					initPageControl();
				} else if (action == 102) {
					setBitmapToView();
				} else if (action == 103) {
					resetDisplay();
				} else if (action == 105) {
					composeBitmap(null);
				}
			}
		}
	}

	/**
	 * Not filtered by page index, so every live page reacts. Any action other than 700 to 703 is
	 * stored as the global visibility value and applied, and a single-display page rebuilds its
	 * composed bitmap.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAnnotationLayerEvent(AnnotationLayerEvent annotationLayerEvent) {
		if (annotationLayerEvent.getAction()==700){
			if (mAnnotationView!=null) {
				mAnnotationView.loadAllRes();
			}
		}else if (annotationLayerEvent.getAction()==702){
			if (mAnnotationView!=null) {
				mAnnotationView.refreshResLayer();
			}
		}else if (annotationLayerEvent.getAction()==703){
			cancelSelectText();
		}else if (annotationLayerEvent.getAction()==701){
			PointF size=(PointF)annotationLayerEvent.what;
			mPageView.sizeChanged(size);
			cancelSelectText();
		}else{
			BaseInfoManager.getInstance().setVisibilityValue(annotationLayerEvent.getAction());
			cancelSelectText();
			if (mAnnotationView!=null) {
				mAnnotationView.setViewState(annotationLayerEvent.getAction());
			}
			if (mAttacher.isSingleDisplay()){
				composeBitmap(null);
			}
		}
	}

	/**
	 * Events with a null payload are ignored; 805 and 807 forward the annotation to the attacher.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent pdfEvent) {
		if (pdfEvent.getPageIndex()==mPageIndex){
			if (pdfEvent.what==null){
				return;
			}
			int action=pdfEvent.getAction();
			if (action== 805){
				AnnotationInfo annotationInfo= (AnnotationInfo) pdfEvent.what;
				mAttacher.onFreeBrushEnd(annotationInfo);
			}else if(action==807){
				AnnotationInfo annotationInfo= (AnnotationInfo) pdfEvent.what;
				if (annotationInfo!=null){
					mAttacher.onPositionChanged(annotationInfo);
				}
			}
		}
	}

	/**
	 * Saves the user's zoom and pan before setImageBitmap and restores them after; isResetDisplay
	 * keeps onMatrixChanged from treating the swap as a user move.
	 */
	private void resetDisplay() {
		if (!mDetached){
			if (mComposeBitmap!=null&&!mComposeBitmap.isRecycled()){
				Matrix matrix = new Matrix();
				if (mPhotoView.getVisibility() == View.GONE) {
					mPhotoView.setVisibility(View.VISIBLE);
				}
				isResetDisplay=true;
				mPhotoView.getSuppMatrix(matrix);
				mPhotoView.setImageBitmap(mComposeBitmap);
				mPhotoView.setSuppMatrix(matrix);
				mAnnotationView.bringToFront();
				isResetDisplay=false;
				mAnnotationView.refreshLayout();
			}
		}
	}

	/**
	 * Runs on the main thread after event 102. It shows the bitmap, loads the annotations and
	 * applies the current visibility, and composes only in single display with orientation 0.
	 * Exceptions are logged, not thrown.
	 */
	private void setBitmapToView() {
	    try {
            if (!mDetached && mPhotoView!=null) {
                Bitmap bitmap = (Bitmap) mPhotoView.getTag();
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (mPhotoView.getVisibility() == View.GONE) {
                        mPhotoView.setVisibility(View.VISIBLE);
                    }
                    mPhotoView.setImageBitmap(bitmap);
                    mPageView.loadComplete();
                    mAnnotationView.loadAllRes();
                    mAnnotationView.setViewState(BaseInfoManager.getInstance().getVisibilityValue());
                    if (mAttacher.isSingleDisplay()&&BaseInfoManager.getOrientation()==0){
                        composeBitmap(bitmap);
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG, "setBitmapToView: ", e);
        }
	}

	/**
	 * On a pool thread, copies the page from getBitmap. At visibility 8 or in mode 2 it posts 103
	 * at once to show the plain copy; otherwise it posts 806 with a Canvas on the copy so
	 * subscribers can draw annotations.
	 */
	private void composeBitmap(final Bitmap bitmap) {
		mComposeFuture = ThreadPoolProxyFactory.getThreadPoolProxy().submit(new Runnable() {
			@Override
			public void run() {
				mComposeBitmap=null;
				Bitmap temp = getBitmap();

				if (temp != null) {
					// A mutable RGB_565 copy lets a Canvas draw annotations onto it; the source is
					// recycled afterwards unless it is the bitmap on screen.
					mComposeBitmap = temp.copy(Bitmap.Config.RGB_565, true);
					if (!isDisplayedBitmap(temp)) {
						temp.recycle();
					}
				}

				if (mComposeBitmap != null) {
					if (BaseInfoManager.getInstance().getVisibilityValue() == 8||mAttacher.getPDFMode()==2) {
						PageControlEvent pageControlEvent=new PageControlEvent(103, mPageIndex);
						EventBus.getDefault().post(pageControlEvent);
					} else {
						Canvas canvas=new Canvas(mComposeBitmap);
						MessageEvent pdfEvent=new MessageEvent(806, mPageIndex);
						pdfEvent.what=canvas;
						EventBus.getDefault().post(pdfEvent);
					}
				}
			}
		});
	}

	/**
	 * Reads mPhotoView once into a local variable, since release() may clear the field while this
	 * runs on a pool thread.
	 */
	private boolean isDisplayedBitmap(Bitmap bitmap) {
		PhotoView photoView = mPhotoView;
		if (photoView == null) {
			return false;
		}
		Drawable drawable = photoView.getDrawable();
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == bitmap;
	}

	/**
	 * Prefers the bitmap cached in the book directory; if that is missing or recycled, uses the
	 * PhotoView's current bitmap and saves it to the cache.
	 */
	private Bitmap getBitmap() {
		Bitmap result=null;

		result=Util.getBitmapFromLocal(mPageView.getContext(),mPageIndex,mAttacher.getBookDir());
		if (result==null||result.isRecycled()){
			Drawable drawable = mPhotoView.getDrawable();
			if (drawable!=null&&drawable instanceof BitmapDrawable) {
				result = ((BitmapDrawable) drawable).getBitmap();
				Util.saveBitmapToLocal(mPageView.getContext(),result,mPageIndex, mAttacher.getBookDir());
			}
		}
		return result;
	}
}
