/*
 * Runs the book reading screen: it opens a PDF from a path injected through ARouter, draws the
 * book's stored notes and resource annotations over the pages, and offers menus for adding text,
 * photo, video, audio, freehand and underline notes, plus a catalog drawer and a side panel for
 * notes or page resources. Note changes go to GeniusNoteManager, which reports back through the
 * NoteChangedCallback methods or an EventBus NoteEvent; both paths end in
 * refreshPDFAnnotation(type, id, info), which keeps PDFView and annotationInfoList in step. Extra
 * exercise data is fetched per extra, gathered in the static GeniusBookUtil lists, converted on a
 * pool thread and handed to PDFView on the main thread through BookDetailHandler. Much of the flow
 * reads the static GeniusBookUtil.currentBookItem, so onCreate finishes at once when it is null.
 */
package com.ixneren.genius.book.detail.activity;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.ixneren_log.DeleteNoteWay;
import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.BookResItem;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.response.GeniusExtrasResponse;
import com.ixneren.genius.base.v.AppCompatActivityWithHandler;
import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.VM.BookResModel;
import com.ixneren.genius.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.book.detail.dialog.PreviewMediaDialog;
import com.ixneren.genius.book.detail.dialog.PreviewPhotoSelectDialog;
import com.ixneren.genius.book.detail.dialog.PreviewTextDialog;
import com.ixneren.genius.book.detail.fragment.LocalNoteFragment;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.book.detail.listener.PhotoSelectListener;
import com.ixneren.genius.book.detail.listener.VideoSelectListener;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.manager.ResManagerHelper;
import com.ixneren.genius.book.detail.popupwindow.AudioRecordPopWindow;
import com.ixneren.genius.book.detail.popupwindow.PreviewAudioRecordPopWindow;
import com.ixneren.genius.book.detail.utils.ClipBoardUtils;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.ExternalUtils;
import com.ixneren.genius.book.detail.utils.PopWindowUtils;
import com.ixneren.genius.book.detail.view.BookDetailGuideView;
import com.ixneren.genius.book.detail.view.BookResView;
import com.ixneren.genius.book.detail.view.LoadingDialog;
import com.ixneren.genius.book.detail.view.NoteView;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusCatalogManager;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusResourcesManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.model.GeniusExtrasInfo;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.service.EyeProtectService;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.MediaUtil;
import com.ixneren.genius.utils.PermissionTipUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.genius.vm.GeniusReaderViewModel;
import com.ixneren.pdflib.BaseInfoManager;
import com.ixneren.pdflib.ThreadPoolProxyFactory;
import com.ixneren.pdflib.Util;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.PageAnnotation;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.DeviceUtil;
import com.velnolio.utils.FileUtils;
import com.velnolio.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The class implements AnnotationListener, OnItemClickListener and NoteChangedCallback, so it
 * passes itself as `this` to dialogs, pop windows, the catalog adapter and GeniusNoteManager, and
 * all of their results come back into the methods below. The route path is the key other modules
 * use to open this screen through ARouter.
 */
@Route(path = "/genius_book_detail/book_detail_activity")
public class BookDetailActivity extends GeniusBaseActivity implements View.OnClickListener, AnnotationListener, OnItemClickListener, GeniusNoteManager.NoteChangedCallback {
    private static final String TAG = BookDetailActivity.class.getSimpleName() + " cchen";
    /**
     * Request code for the overlay-permission settings screen opened from the eye-mode button.
     * onActivityResult has no case for this value, so the result goes to the default branch, and
     * the new permission is only seen the next time the button is tapped.
     */
    private static final int REQUEST_OVERLAY = 0x115C;
    /**
     * Margin in pixels used by showPop. When the selection's top is more than this far from the
     * view's top edge, the menu goes above the selection. Otherwise it goes below, provided the
     * selection's bottom is more than this far from the view's bottom edge. If neither holds, the
     * menu is centred on the selection.
     */
    private static final float SAFE_DISTANCE = 200;

    private DrawerLayout mDrawerLayout;
    private FrameLayout mNoteContainer;
    private NoteView mNoteView;
    private PDFView mPdfView;
    private PDFDocument mPdfDocument;
    /**
     * Latest on-screen rectangle of the displayed page, as reported by the matrix-change listener.
     * getResRealPoint divides by its width, so it must have been set by at least one matrix change
     * before a link annotation is placed.
     */
    private RectF mPdfRectF;
    private TextView mTevCatalog, mTevNote, mTevResource, mTevExercise;
    private RecyclerView recyclerViewCatery;
    private ImageView bookCatery_iv_close;
    private ImageButton mImagePaint, mImageText, mImagePhoto, mImageVideo, mImageAudio, mImageCancel, mImageTool;
    private ImageButton mImagePaintColor, mImagePaintSize, mImagePaintClear, mImagePaintRevoke, mImagePaintCancel;
    private ImageView mIvPaint, mIvColour, mIvMax, mIvMid, mIvNormal, mIvMin;
    private ImageView mImgRed, mImgYellow, mImgGreen, mImgBlue, mImgPurple;
    private RelativeLayout mRelRed, mRelYellow, mRelGreen, mRelBlue, mRelPurple;
    private ImageView mColorButton, mImgSize;
    private TextView mSizeDes, mTevBookName;
    private LinearLayout mSizeMax, mSizeMid, mSizeCom, mSizeMin, mFootBar;
    private FrameLayout mColorRoot, mSizeRoot, mClearRoot, mRevokeRoot, mCanCleRoot;
    private ImageView mImgEyeMode, mImgReading, mImgPageMode, mImgBack, mImgHide;
    private RelativeLayout mHeadBar;
    private LoadingDialog loadingDialog;

    // 页面不同模式是显示不同状态的组合控件
    private static final int MODE_NORMAL = 0;
    /**
     * Set while the note or resource side panel is open. In this mode a tap on empty page space no
     * longer toggles the bars, the bars stay hidden, and onResume and note callbacks refresh the
     * note list.
     */
    private static final int MODE_OTHER = 1;

    private int mCurrentMode = MODE_NORMAL;// 默认模式

    /**
     * Each of these pop-ups is rebuilt every time its paint button is pressed. These fields hold
     * the latest instance so it can be dismissed later.
     */
    private PopupWindow mColorPop, mSizePop, mEraserPop;
    /**
     * Number of extras that getExtrasData waits for. It is compared with bookExtras_index to
     * detect that every request has finished.
     */
    private int extraCount;
    /**
     * Selected text area captured by showPop. The copy and underline actions in lineNoteViewEvent
     * and addLineAnnotation read it after the menu is tapped.
     */
    private AnnotationInfo mLineAnnotationInfo;

    // 预览多媒体音频界面
    private PreviewAudioRecordPopWindow playSystemRes;

    /**
     * Preview icons for the underline menu. The row is picked by the stored line-type preference
     * and the column by the stored colour preference, in the same five-colour order as ids.
     * showPop falls back to [3][3] when either index is out of range.
     */
    public static int[][] line_type_colors = new int[][]{
            {R.drawable.crossed_beeline_red, R.drawable.crossed_beeline_yellow, R.drawable.crossed_beeline_green, R.drawable.crossed_beeline_blue, R.drawable.crossed_beeline_purple},
            {R.drawable.crossed_dashed_red, R.drawable.crossed_dashed_yellow, R.drawable.crossed_dashed_green, R.drawable.crossed_dashed_blue, R.drawable.crossed_dashed_purple},
            {R.drawable.crossed_curve_red, R.drawable.crossed_curve_yellow, R.drawable.crossed_curve_green, R.drawable.crossed_curve_blue, R.drawable.crossed_curve_purple},
            {R.drawable.crossed_highlight_red, R.drawable.crossed_highlight_yellow, R.drawable.crossed_highlight_green, R.drawable.crossed_highlight_blue, R.drawable.crossed_highlight_purple}
    };

    // 画笔的尺寸和颜色以及选择的颜色对应的引用图片ID
    private String[] thickness = {"特粗", "中粗", "普通", "极细"};
    /**
     * Brush widths parallel to the thickness labels, thickest first. The index chosen in
     * sizeViewEvent selects both, so index 2 gives the label at position 2 and a width of 10.0F.
     */
    private float[] lineSize = new float[]{20.0F, 15.0F, 10.0F, 5.0F};
    /**
     * Default brush size index, which selects 10.0F from lineSize.
     */
    private int mCurrentSizeIndex = 2;
    /**
     * Default colour index into ids and GeniusConstant.ANNOTATION_LINE_COLOR_TYPE. The value 3
     * selects the fourth entry of each.
     */
    private int mCurrentColorIndex = 3;
    /**
     * Round colour swatches in the same order as the colour rows. The chosen entry tints the
     * colour button, the size icon and the selected size dot.
     */
    private int[] ids = new int[]{R.drawable.round_red, R.drawable.round_yellow, R.drawable.round_green, R.drawable.round_blue, R.drawable.round_purple};
    private LinearLayout note_content;
    private AudioRecordPopWindow audioRecordPopWindow;
    private PreviewTextDialog previewTextDialog;
    private PreviewMediaDialog previewMediaDialog;
    private PreviewPhotoSelectDialog previewPhotoSelectDialog;
    private DialogPlusUtils dialogPlusUtils;
    private List<GeniusCatalogItemInfo> geniusCatalogItemInfos;
    private GeniusReaderViewModel readerViewModel;
    private BookResView mBookResView;
    private BookResModel bookResModel;
    /**
     * Whether the audio preview was playing when onPause or closeDialog stopped it. onResume
     * restarts playback only if this flag is set and the player reports play status 2.
     */
    private boolean isPreviewPopPlaying;
    /**
     * Static handler holding the activity through its base class, so a message that arrives late
     * does not keep a destroyed screen alive. Messages are dropped once the activity is gone or
     * finishing. ADD_EXTRAS hands the list built on a pool thread to PDFView on the main thread.
     */
    private static class BookDetailHandler extends AppCompatActivityWithHandler.StaticHandler {
        public BookDetailHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BookDetailActivity bookDetailActivity = (BookDetailActivity) getActivity();
            if(bookDetailActivity == null || bookDetailActivity.isFinishing())
                return;

            switch (msg.what) {
                case ADD_EXTRAS:
                    // The cast is valid because extars2AnnotationInfo always assigns an ArrayList
                    // to this static field before sending ADD_EXTRAS.
                    List<AnnotationInfo> extra_annotations = GeniusBookUtil.extra_annotations;
                    bookDetailActivity.mPdfView.setExercisesData((ArrayList<AnnotationInfo>) extra_annotations);
                    break;
            }
        }
    }

    private static final int ADD_EXTRAS = 0;

    /**
     * Created in onCreate. handleImagePath and handleVideoPath also use it to check that the
     * activity is still alive before they update a dialog.
     */
    BookDetailHandler bookDetailHandler;

    /**
     * Filled from the route extras by ARouter.inject in onCreate. Only the header text uses it.
     */
    @Autowired(name = "book_name")
    public String book_name;

    /**
     * Key for note, catalog and resource queries and for every note add, update and delete call
     * made from this screen.
     */
    @Autowired(name = "book_id")
    public String book_id;

    /**
     * Path of the PDF on disk. openPDFFile replaces an empty value with
     * GeniusConstant.TEST_BOOK_PATH.
     */
    @Autowired(name = "book_path")
    public String mBookPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_pdf);
        // Injection must happen before any of the init methods below, because they read book_name,
        // book_id and mBookPath.
        ARouter.getInstance().inject(this);

        // The static list may still hold the previous book's exercise annotations. It is cleared
        // so they are not drawn on this book before the new extras arrive.
        GeniusBookUtil.extra_annotations.clear();
        bookDetailHandler = new BookDetailHandler(this);

        initLoadingDialog();

        // Almost everything below reads GeniusBookUtil.currentBookItem without a null check, so
        // the screen closes right away when no book is selected.
        if(GeniusBookUtil.currentBookItem == null) {
            finish();
            return;
        }

        // openPDFFile must run before initView, because initView reaches resetRightMenu and
        // toggleHeadAndFootViewVisibility, and both call into mPdfView.
        openPDFFile();
        initView();
        // Registration is guarded so a second call cannot throw. onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The stored notes are drawn first. The exercise icons follow asynchronously through
        // getExtrasData.
        refreshPDFAnnotation();
        getExtrasData();

        initCatalogView();
        initVM();
        // initNoteView and initBookResView both need mNoteContainer, which initView looked up.
        // Both views are added to that same container, and only their visibility decides which one
        // shows.
        initNoteView();
        initBookResView();

        GeniusNoteManager.labelInfoDatabaseComparison(null);
        /*----页面打开获取pdf信息----*/
        GeniusHttpManager.getInstance().uploadPdfInfo();
        requestCameraPermission();
        // 第一次打开阅读器时显示操作引导
        if (PreferencesUtils.getBooleanPreference(ReaderBaseApplication.getInstance(), "genius_sp", GeniusConstant.SP_KEY_IS_FIRST_ADD_ANNOTATION, true)) {
            PreferencesUtils.setBooleanPreference(ReaderBaseApplication.getInstance(), "genius_sp", GeniusConstant.SP_KEY_IS_FIRST_ADD_ANNOTATION, false);
            showGuideView();
        }
    }

    /**
     * Asks for the camera permission only when the book has extras, because those are the web
     * pages opened from this screen. Request code 3 has no handler in this class.
     */
    private void requestCameraPermission() {
        ArrayList<GeniusBookItem.Extra> extras = GeniusBookUtil.currentBookItem.getExtras();
        if (extras == null || extras.size() <= 0)return;
        if (PermissionChecker.checkCallingOrSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }

    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Counts the extras that have finished in getExtrasData. Every extra raises it exactly once,
     * on success, on failure or when skipped for an empty detail_url, so the conversion runs once
     * the count reaches extraCount. For example, with 3 extras where one has no URL, that one
     * counts at once and the two network callbacks bring the count to 3.
     */
    private int bookExtras_index = 0;
    /*---获取图书内直播和章节等附加信息---*/
    private void getExtrasData() {
        if (GeniusBookUtil.currentBookItem == null) {return; }
        ArrayList<GeniusBookItem.Extra> extras = GeniusBookUtil.currentBookItem.getExtras();
        if (extras == null || extras.isEmpty()) {
            return;
        }
        // The shared list is reset before the requests start, so results from an earlier fetch are
        // not merged into this book's data.
        GeniusBookUtil.geniusExtrasInfos.clear();
        extraCount = extras.size();
        bookExtras_index = 0;
        // One request is sent per extra with a URL. Each response appends its converted items to
        // GeniusBookUtil.geniusExtrasInfos, so the final list holds the items in the order the
        // responses arrived.
        for (int i=0, size=extraCount; i<size; i++) {
            GeniusBookItem.Extra extra = extras.get(i);
            if(extra != null && !TextUtils.isEmpty(extra.detail_url))
            {
                GeniusHttpManager.getInstance().getCurrentBookExercises(extra.detail_url, new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int WhatLoad, String jsonData) {
                        try
                        {
                            // The response body's "data" field is parsed with Gson and converted
                            // against the current book id. A parse error is only printed and still
                            // counts toward completion below.
                            JSONObject jsonObject = new JSONObject(jsonData);
                            String data = jsonObject.getString("data");
                            Gson gson = new Gson();
                            GeniusExtrasResponse geniusExtrasResponse = gson.fromJson(data, new TypeToken<GeniusExtrasResponse>() {}.getType());
                            List<GeniusExtrasInfo> geniusExtrasInfos = GeniusResourcesManager.getInstance().convert2GeniusExtrasInfo(GeniusBookUtil.currentBookItem.getBook_id(), geniusExtrasResponse);
                            GeniusBookUtil.geniusExtrasInfos.addAll(geniusExtrasInfos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The pre-increment compares the count after adding this extra, so only
                        // the last callback starts the conversion.
                        if(++bookExtras_index == extraCount) {
                            extars2AnnotationInfo(GeniusBookUtil.geniusExtrasInfos);
                        }
                    }

                    @Override
                    public void resultDataMistake(int WhatLoad, FProtocol.NetDataProtocol.ResponseStatus netStatus, String errorMessage) {
                        // A failed request contributes nothing but still counts. Without this, one
                        // failed request would keep the exercise icons from ever appearing.
                        if(++bookExtras_index == extraCount) {
                            extars2AnnotationInfo(GeniusBookUtil.geniusExtrasInfos);
                        }
                    }
                });

            } else {
                // Extras without a detail URL are counted here synchronously. If none of the
                // extras has a URL, the conversion runs before this method returns.
                if(++bookExtras_index == extraCount) {
                    extars2AnnotationInfo(GeniusBookUtil.geniusExtrasInfos);
                }
            }
        }
    }

    /**
     * Creates the resource panel once. Its close button returns to normal mode, hides the
     * container and clears the right menu, and it asks the PDF view for the current page when it
     * needs one.
     */
    private void initBookResView() {
        if(mBookResView == null) {
            mBookResView = new BookResView(this, this) {
                @Override
                public void onImageCloseClick() {
                    mCurrentMode = MODE_NORMAL;
                    mNoteContainer.setVisibility(View.GONE);
                    resetPaintView();
                    resetRightMenu();

                    LogManager.saveResListLog(mPdfView.getCurrentPageIndex(), false);
                }

                @Override
                public int getCurrentPageIndex() {
                    return mPdfView.getCurrentPageIndex();
                }
            };
        }
        // The shared side container is sized to half the device width. Both this view and the note
        // view fill it.
        mNoteContainer.getLayoutParams().width = DeviceUtil.getWidth(ReaderBaseApplication.getInstance())/2;
        mNoteContainer.addView(mBookResView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Creates the note panel once. Its close and back buttons both return to normal mode and hide
     * the container and log the close, but only close also resets the paint pop-ups and posts
     * NoteEvent 107.
     */
    private void initNoteView() {
        if(mNoteView == null) {
            mNoteView = new NoteView(this, false, 0) {
                @Override
                public void onImageCloseClick() {
                    mCurrentMode = MODE_NORMAL;
                    resetPaintView();
                    resetRightMenu(); // 重置书签
                    // Notifies other EventBus subscribers that the note list closed. This
                    // activity's own onEvent has no case for 107.
                    EventBus.getDefault().post(new NoteEvent(107));
                    mNoteContainer.setVisibility(View.GONE);
                    LogManager.saveNoteListLog(mPdfView.getCurrentPageIndex(), false);
                }

                @Override
                public void onImageBackClick() {
                    mCurrentMode = MODE_NORMAL;
                    resetRightMenu(); // 重置书签
                    mNoteContainer.setVisibility(View.GONE);
                    LogManager.saveNoteListLog(mPdfView.getCurrentPageIndex(), false);
                }

                @Override
                public void onSelectChanged() {

                }
            };
            mNoteContainer.getLayoutParams().width = DeviceUtil.getWidth(ReaderBaseApplication.getInstance())/2;
            mNoteContainer.addView(mNoteView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Both ViewModels are scoped to this activity, so the resource data survives configuration
     * changes. Each new resource list is stored in ResManagerHelper for the current chapter and
     * then shown in mBookResView.
     */
    private void initVM() {
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        readerViewModel = viewModelProvider.get(GeniusReaderViewModel.class);
        bookResModel = viewModelProvider.get(BookResModel.class);
        bookResModel.getBookResLiveData().observe(this, new Observer<List<BookResItem>>() {
            @Override
            public void onChanged(@Nullable List<BookResItem> bookResItems) {
                ResManagerHelper.getInstance().setCurrentChapterData(bookResItems);
                mBookResView.setBookResRefresh(bookResItems);
            }
        });
    }

    /**
     * Lets the child views and fragments reach the same BookResModel instance this activity
     * observes.
     */
    public BookResModel getBookResVM() {
        return bookResModel;
    }

    /**
     * Lays out the catalog list vertically. The adapter calls back into onItemClick with the
     * tapped position.
     */
    public void initCatalog() {
        CatalogAdapter adapter = new CatalogAdapter(geniusCatalogItemInfos, this);
        recyclerViewCatery.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCatery.setAdapter(adapter);
    }

    /**
     * Looks up the bars and the side container and wires the head, foot and right menus. It then
     * toggles the bars once from their layout state and collapses the right menu.
     */
    private void initView() {
        mFootBar = findViewById(R.id.book_footbar);
        mHeadBar = findViewById(R.id.book_titlebar);
        mDrawerLayout = findViewById(R.id.root_view);
        mNoteContainer = findViewById(R.id.note_contain);
        // Swiping cannot open the catalog drawer. It opens only through showHideBookCatalog from
        // the catalog button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initHeadView();
        initFootView();
        initRightMenu();
        initDialogInstance();
        toggleHeadAndFootViewVisibility();
        resetRightMenu();
    }

    private void initDialogInstance() {
        dialogPlusUtils = DialogPlusUtils.getInstance();
    }

    private void initFootView() {
        mTevCatalog = findViewById(R.id.tev_catalog);
        mTevNote = findViewById(R.id.tev_note);
        mTevResource = findViewById(R.id.tev_res);
        mTevExercise = findViewById(R.id.tev_exe);
        bookCatery_iv_close = findViewById(R.id.book_catalog_iv_close);
        recyclerViewCatery = findViewById(R.id.recycler_view_categary);
        note_content = findViewById(R.id.note_content);
        initAnimator(note_content);
        bookCatery_iv_close.setOnClickListener(this);
        mTevCatalog.setOnClickListener(this);
        mTevNote.setOnClickListener(this);
        mTevResource.setOnClickListener(this);
        mTevExercise.setOnClickListener(this);
    }

    /**
     * Animates child changes in the given group and makes its children unclickable while a layout
     * animation runs, then restores them when it ends. A null group is ignored.
     */
    private void initAnimator(final ViewGroup viewGroup) {
        LayoutTransition layoutTransition = new LayoutTransition();
        if(viewGroup != null) {
            viewGroup.setLayoutTransition(layoutTransition);
            viewGroup.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    for(int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setClickable(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    for(int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setClickable(true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
        }
    }

    private void initHeadView() {
        mImgPageMode = findViewById(R.id.img_page_mode);
        mImgEyeMode = findViewById(R.id.img_eye_mode);
        mImgReading = findViewById(R.id.img_sound_read);
        mImgHide = findViewById(R.id.img_hide);
        mImgBack = findViewById(R.id.img_back);
        mTevBookName = findViewById(R.id.tev_book_name);
        mTevBookName.setText(book_name);
        mImgEyeMode.setOnClickListener(this);
        mImgPageMode.setOnClickListener(this);
        mImgReading.setOnClickListener(this);
        mImgHide.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        // The listen button appears only when the book has an extra of type "1", the same test
        // gotoSoundReading uses to find its page.
        mImgReading.setVisibility(hasReadResource() ? View.VISIBLE : View.GONE);

        // Mirrors the global eye-protection flag so the button state matches the service when the
        // screen opens.
        mImgEyeMode.setSelected(EyeProtectService.eyeModeOpen);
    }

    /**
     * 打开pdf文件
     */
    private void openPDFFile() {
        mPdfView = findViewById(R.id.pdf_container);
        // An empty route path falls back to a built-in constant path, so the existence check below
        // runs on that path instead.
        if(TextUtils.isEmpty(mBookPath)) {
            mBookPath = GeniusConstant.TEST_BOOK_PATH;
        }

        // When the file is missing or PDFDocument throws, a toast is shown and finish is called.
        // finish also closes any open audio pop-ups through closeDialog.
        try{
            File pdfFile = new File(mBookPath);
            if(pdfFile.exists()) {
                mPdfDocument = new PDFDocument(mBookPath);
                mPdfView.initPDFView(mPdfDocument);
            } else {
                ToastUtil.showToast("请判断图书完整性！");
                finish();
            }
        }catch (Exception e) {
            ToastUtil.showToast("请判断图书完整性！");
            finish();
        }

        // Taps do nothing in freehand paint mode. In normal mode, a tap on empty space toggles the
        // bars and a tap on an annotation opens it. In other modes, only annotation taps act.
        // Annotation taps go through operateTimeTip, so a second tap within one second is ignored.
        mPdfView.setOnClickListener(new PDFViewAttacher.OnClickListener() {
            @Override public void onClick(float x, float y, AnnotationInfo infos) {
                if(isPaintMode) {
                    return;
                }
                if(mCurrentMode == MODE_NORMAL) { // 正常模式
                    if(infos == null) {
                        toggleHeadAndFootViewVisibility();
                    } else {
                        if(operateTimeTip()) {
                            handleAnnotation(infos);
                        }
                    }
                } else {
                    if(infos != null) {
                        if(operateTimeTip()) {
                            handleAnnotation(infos);
                        }
                    }
                }
            }
        });

        // PDF页面矩阵变化
        mPdfView.setOnMatrixChangeListener(new PDFViewAttacher.OnMatrixChangeListener() {
            // Any zoom or scroll hides the underline menu, because its window position was
            // computed from the old rectangle. The new page rectangle is kept for getResRealPoint.
            @Override public void onMatrixChanged(RectF rect) {
                dismissPop(); // 页面矩阵变化时移除弹窗
                mPdfRectF = rect;
            }
        });

        // 选中文字后的菜单显示与隐藏
        mPdfView.setOnMenuDisplayListener(new PDFViewAttacher.OnMenuDisplayListener() {
            // Text selection shows the underline/copy menu next to the selected area, and clearing
            // the selection removes it.
            @Override public void onMenuDisplay(AnnotationInfo annotationInfo, float v, RectF rectF) {
                Log.d(TAG, "onMenuDisplay()方法触发: v: " + v + " rectF: " + rectF + " content: " + annotationInfo.getSelectText());
                showPop(annotationInfo, v, rectF);
            }

            @Override public void onMenuDismiss() {
                Log.d(TAG, "onMenuDismiss()方法触发");
                dismissPop();
            }
        });

        // Each finished freehand stroke is saved through GeniusNoteManager with the current book
        // id.
        mPdfView.setOnFreeBrushEndListener(new PDFViewAttacher.OnFreeBrushEndListener() {
            @Override
            public void onFreeBrushEnd(AnnotationInfo info) {
                freeBrushOperation(info);
            }
        });


        // 注解位置调整完成回调
        mPdfView.setOnPositionChangedListener(new PDFViewAttacher.OnPositionChangedListener() {
            // After an annotation is dragged, its note is looked up by book id and numeric
            // annotation id, and the new rectangle and point are saved. A note whose point was
            // still null counts as being placed for the first time in the log entry.
            @Override public void onPositionChanged(AnnotationInfo info) {
                GeniusNoteInfo geniusNoteInfo = GeniusNoteManager.queryGeniusNoteInfosByAnnotationId(GeniusBookUtil.currentBookItem.getBook_id(), Long.parseLong(info.getAnnotationId()));
                if(geniusNoteInfo != null) {
                    boolean isFirstAddPosition = false;
                    if(geniusNoteInfo.getPoint() == null) {
                        isFirstAddPosition = true;
                    }

                    geniusNoteInfo.setRectF(info.getResRect());
                    geniusNoteInfo.setPoint(info.getPosition());

                    LogManager.saveInsertOrReplaceNoteLog(mPdfView.getCurrentPageIndex(), geniusNoteInfo, isFirstAddPosition);

                    GeniusNoteManager.updateGeniusNoteInfo(geniusNoteInfo);
                }

            }
        });

        // Leaving a page ends paint mode, hides the selection menu and pauses and dismisses a
        // playing audio preview. Only swipe-driven changes are logged as SLIDE jumps, because
        // jump2Page logs its own jumps.
        mPdfView.setOnPageIndexChangedListener(new PDFViewAttacher.OnPageIndexChangedListener() {
            @Override
            public void onPageIndexChanged(int indexFrom, int indexTo, boolean isChangedBySlide) {
                closePaintMode();
                dismissPop();
                if(playSystemRes != null && playSystemRes.isPlaying()) {
                    playSystemRes.pauseMediaPlayer();
                    playSystemRes.dismiss();
                }

                if(isChangedBySlide) {
                    LogManager.addJumpPageLog(indexFrom, indexTo, JumpPageType.SLIDE);
                }
            }
        });

        // The last read page is stored in a preferences file named after the current user, keyed
        // by book id, and written in onStop. The default 0 means the document stays on its first
        // page.
        int lastReadPage = PreferencesUtils.getIntegerPreference(ReaderBaseApplication.getInstance(),
                GeniusUserManager.INSTANCE.getCurrentUserName(),
                GeniusBookUtil.currentBookItem.getBook_id(),
                0);

        if (lastReadPage != 0){
            mPdfView.goToPage(lastReadPage);
        }

        // 日志
        Map<String, String> logMap = new HashMap<>(3);
        // The entry event is logged with the page index after the jump above, so it records the
        // restored page. onDestroy logs the matching exit with value "0".
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", mPdfView.getCurrentPageIndex()+"");
        logMap.put("book_enterBook", "1");
        // 添加事件
        LogManager.addLogByOperation(LogEventCode.event_book_enterBook.getCode(), logMap);
    }

    //处理PDF中文件注解
    private void handleAnnotation(AnnotationInfo infos) {
        // Routes a tapped annotation. System resources either open an exercise page (type 307) or
        // play audio. User notes open the preview that matches their type, and type 1 opens the
        // underline preview.
        if(infos.isSystemRes()) { // 文档系统资源
            if(infos.getAnnotationType() == 307) { // 打开习题
                PermissionTipUtils.checkCameraPermission();
                Intent intent = new Intent(this, WebViewActivity.class);
                // The page sent to the web view is 1-based. For example, a current index of 4
                // sends page=5, while the book id, user id and token come from the global user
                // manager.
                intent.putExtra("URL", infos.getResPath() + "?&bid="+GeniusBookUtil.currentBookItem.getBook_id() + "&uid=" + GeniusUserManager.INSTANCE.getCurrentUserId() + "&token=" + GeniusUserManager.INSTANCE.getToken() + "&page=" + (mPdfView.getCurrentPageIndex() + 1));
                startActivity(intent);
            } else {
                playAudioUpdateSystemRes(infos);
            }

        } else { // 注解对象
            // Only note types above 300 are media or link notes. The database note is looked up
            // only for the click logs, and an id that cannot be parsed leaves it null without
            // stopping the preview.
            if(infos.getAnnotationType() > 300) { // 非划线笔记
                int annotationType = infos.getAnnotationType();
                GeniusNoteInfo geniusNoteInfo = null;
                try
                {
                    geniusNoteInfo = GeniusNoteManager.queryGeniusNoteInfoById(Long.valueOf(infos.getAnnotationId()));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (annotationType == 301) { // 普通文本
                    // A new preview is created only when none is on screen, so repeated taps on
                    // the same or another annotation do not stack dialogs.
                    if(previewTextDialog == null || !previewTextDialog.isShowing()) {
                        previewTextDialog = dialogPlusUtils.showPreviewTextDialog(this, infos, this);
                    }
                } else if (annotationType == 302) { // 图片
                    if(previewPhotoSelectDialog == null || !previewPhotoSelectDialog.isShowing()) {
                        previewPhotoSelectDialog = dialogPlusUtils.showPreviewPhotoDialog(this, infos, this);

                        try
                        {
                            LogManager.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_lookPicture);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                } else if (annotationType == 303) { // 视频
                    if(previewMediaDialog == null || !previewMediaDialog.isShowing()) {
                        previewMediaDialog = dialogPlusUtils.showPreviewMediaDialog(this, infos, this);

                        try
                        {
                            LogManager.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_playVideo);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                } else if (annotationType == 304) { // 语音
                    playAudioUpdateSystemRes(infos);

                    try
                    {
                        LogManager.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_playAudios);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else if (annotationType == 306) { // Web页面
                    // A web note with a stored URL opens in the in-app web view with the user id
                    // and token appended. Without a URL, a "no resource" toast is shown instead.
                    if (!TextUtils.isEmpty(infos.getResPath())){
                        Intent webIntent = new Intent(this, WebViewActivity.class);
                        webIntent.putExtra("URL", infos.getResPath() + "&uid=" + GeniusUserManager.INSTANCE.getCurrentUserId()
                                + "&token=" + GeniusUserManager.INSTANCE.getToken());
                        startActivity(webIntent);
                    }else{
                        ToastUtil.showToast(R.string.no_bookres);
                    }
                } else if (annotationType == 305) { // 文档文件
                    openExternalFile(infos, geniusNoteInfo);
                }


            } else if(infos.getAnnotationType() == 1){ // 划线笔记
                dialogPlusUtils.showPreviewLineDialog(this, infos, this);
            }
        }
    }

    /**
     * 播放多媒体音频文件
     * @param infos 批注信息
     */
    private void playAudioUpdateSystemRes(AnnotationInfo infos) {
        // Reuses the audio pop-up while it is showing by swapping in the new annotation, so
        // tapping another audio note switches tracks instead of opening a second window. A
        // dismissed pop-up is replaced with a new one.
        if(playSystemRes == null) {
            playSystemRes = PopWindowUtils.getInstance().showPreviewAudioRecordPopWindow(this, mPdfView, infos, this);
        } else {
            if(playSystemRes.isShowing()) {
                playSystemRes.setAnnotationInfo(infos);
            } else {
                playSystemRes = PopWindowUtils.getInstance().showPreviewAudioRecordPopWindow(this, mPdfView, infos, this);
            }
        }

    }

    /**
     * 打开外部文件
     * @param infos 注解对象
     * @param geniusNoteInfo 笔记对象
     */
    private void openExternalFile(AnnotationInfo infos, GeniusNoteInfo geniusNoteInfo) {
        // Opens a document note with whatever external handler ExternalUtils resolves for its
        // path. A missing path, an unresolvable intent and any exception from startActivity all
        // end in the same "no resource" toast, and only a successful start is logged.
        try
        {
            if(!TextUtils.isEmpty(infos.getResPath())) { // 注解有资源，直接打开
                Intent externInten = ExternalUtils.openFile(infos.getResPath());
                if(externInten != null) {
                    startActivity(externInten);
                    LogManager.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_lookDocument);
                } else {
                    ToastUtil.showToast(R.string.no_bookres);
                }

            } else { // 注解没有资源
                ToastUtil.showToast(R.string.no_bookres);
            }

        } catch (Exception e) {
            ToastUtil.showToast(R.string.no_bookres);
        }
    }

    // 弹出弹窗
    public void showPop(AnnotationInfo annotationInfo, float v, RectF pdfRectF) {
        // Computes the menu's anchor from the first selected line's top-left and the last line's
        // bottom-right. It removes any earlier menu window first, so only one is ever attached.
        this.mLineAnnotationInfo = annotationInfo;
        dismissPop();
        PointF pti = new PointF(mPdfView.getWidth(), mPdfView.getHeight());
        ArrayList<RectF> displayRects = Util.getDisplayRects(annotationInfo.getSelectAreas(), v, pdfRectF);
        RectF rectF = new RectF(displayRects.get(0).left, displayRects.get(0).top, displayRects.get(displayRects.size() - 1).right, displayRects.get(displayRects.size() - 1).bottom);
        Log.d(TAG, "划线笔记集合大小: " + displayRects.size());
        // lineRectF shares this object, and intersect below clips it in place, so
        // addLineAnnotation receives the bounds clipped to the view. When the selection lies
        // wholly outside the view, intersect returns false and no menu is shown.
        lineRectF = rectF;
        if(!rectF.intersect(0, 0, pti.x, pti.y)) {
            return;
        }
        int lineContentColor;
        try
        {
            // The stored line type and colour pick the preview icon. Both default to 3, and a bad
            // stored index falls back to the same [3][3] entry.
            int lineContentType = PreferencesUtils.getIntegerPreference(ReaderBaseApplication.getInstance(),
                    "genius_sp",
                    "sp_key_line_type_index",
                    3);
            int contentConentTypeIndex = PreferencesUtils.getIntegerPreference(ReaderBaseApplication.getInstance(),
                    "genius_sp",
                    "sp_key_line_color_index",
                    3);
            lineContentColor = line_type_colors[lineContentType][contentConentTypeIndex];
        }catch (Exception exception) { lineContentColor = line_type_colors[3][3]; }

        mMenuView = View.inflate(this, R.layout.line_note_popwindow, null);
        // Measuring with unspecified specs gives the menu's natural size. That size centres it
        // horizontally and offsets it vertically before it is added to the window.
        mMenuView.measure(0, 0);
        ImageView lineNoteLineIcon = mMenuView.findViewById(R.id.img_line);
        lineNoteLineIcon.setImageResource(lineContentColor);
        mMenuView.findViewById(R.id.ll_note_line)
                .setOnClickListener(this);
        mMenuView.findViewById(R.id.ll_note_copy).setOnClickListener(this);
        int width = mMenuView.getMeasuredWidth();
        int height = mMenuView.getMeasuredHeight();
        // Example with a view height of 1000: if the top is 350, the menu sits above at y = 350 −
        // height. If the top is 120 and the bottom is 600, then 600 < 800, so it goes below with
        // the downward background. If the top is 120 and the bottom is 900, it is centred on the
        // selection.
        if(rectF.top > SAFE_DISTANCE) {
            createView(rectF.centerX() - width / 2 + mPdfView.getLeft(),  rectF.top - height);
        }else {
            if(rectF.bottom < pti.y - SAFE_DISTANCE) {
                 mMenuView.findViewById(R.id.rel_root)
                        .setBackgroundResource(R.drawable.line_note_bg_menu_down);
                createView(rectF.centerX() - width / 2 + mPdfView.getLeft(), rectF.bottom);
            } else {
                createView(rectF.centerX() - width / 2 + mPdfView.getLeft(), rectF.centerY() - height / 2);
            }
        }

        mWindowLayoutParams.width = width;
        mWindowLayoutParams.height = height;
        // The menu is added straight to the WindowManager rather than to this layout, so
        // dismissPop must remove it the same way.
        mWindowManager.addView(mMenuView, mWindowLayoutParams);
    }

    // 划线笔记菜单弹窗
    private WindowManager.LayoutParams mWindowLayoutParams;
    private WindowManager mWindowManager;
    private View mMenuView;
    /**
     * Bounds of the last selection, clipped to the view by showPop and sent with each new
     * underline note.
     */
    private RectF lineRectF = new RectF();


    /**
     * Only prepares top-left-anchored, translucent, non-focusable window parameters at the given
     * position. The caller sets the size and adds the view, and non-focusable means key events
     * still reach this activity.
     */
    public void createView(float x, float y) {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        mWindowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWindowLayoutParams.x = (int) x;
        mWindowLayoutParams.y = (int) y;
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /**
     * Removes the menu window if it is attached. On API 19 and later, the attachment check avoids
     * removing a view that is not in a window; older versions rely on catching that exception
     * instead.
     */
    public void dismissPop() {
        if(mMenuView == null) {
            return;
        }

        if(Build.VERSION.SDK_INT >=19){
            if(mMenuView.isAttachedToWindow()) {
                mWindowManager.removeViewImmediate(mMenuView);
            }
        }else {
            try {
                mWindowManager.removeViewImmediate(mMenuView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 切换正常模式下菜单显示状态
    private void toggleHeadAndFootViewVisibility() {

        // Hides both bars when the header is visible. Otherwise it shows them only in normal mode.
        // In other modes nothing changes and the log entry is sent without the openMenu key.
        Map<String, String> logMap = new HashMap<>(3);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", mPdfView.getCurrentPageIndex()+"");

        if(mHeadBar.getVisibility() == View.VISIBLE) {
            mHeadBar.setVisibility(View.GONE);
            mFootBar.setVisibility(View.GONE);
            logMap.put("book_openMenu", "0");
        } else {
            if(mCurrentMode == MODE_NORMAL) {
                mHeadBar.setVisibility(View.VISIBLE);
                mFootBar.setVisibility(View.VISIBLE);
                // In single-page display, showing the bars also collapses the right menu back to
                // the lone tool button.
                if(mPdfView.isSingleDisplay()) {
                    resetRightMenu();
                }

                logMap.put("book_openMenu", "1");
            }
        }

        // 添加事件
        LogManager.addLogByOperation(LogEventCode.event_book_openMenu.getCode(), logMap);
    }

    /**
     * Binds the right-side tool column. The plain note buttons and the paint sub-buttons start
     * hidden through resetRightMenu, leaving only the tool button.
     */
    private void initRightMenu() {
        // 初始化菜单布局
        mImageTool = findViewById(R.id.menu_tool);
        mImagePaint = findViewById(R.id.menu_paint);
        mImageText = findViewById(R.id.menu_text);
        mImagePhoto = findViewById(R.id.menu_photo);
        mImageVideo = findViewById(R.id.menu_video);
        mImageAudio = findViewById(R.id.menu_audio);
        mImageCancel = findViewById(R.id.menu_cancel);
        mImagePaintColor = findViewById(R.id.paint_color);
        mImagePaintSize = findViewById(R.id.paint_size);
        mImagePaintClear = findViewById(R.id.paint_clear);
        mImagePaintRevoke = findViewById(R.id.paint_revoke);
        mImagePaintCancel = findViewById(R.id.paint_cancel);
        mColorButton = findViewById(R.id.img_color_button);
        mImgSize = findViewById(R.id.img_size);
        mSizeDes = findViewById(R.id.text_size_des);
        mColorRoot = findViewById(R.id.paint_color_root);
        mSizeRoot = findViewById(R.id.paint_size_root);
        mClearRoot = findViewById(R.id.paint_clear_root);
        mRevokeRoot = findViewById(R.id.paint_revoke_root);
        mCanCleRoot = findViewById(R.id.paint_cancel_root);

        // 为各个菜单项设置点击事件
        mImageTool.setOnClickListener(this);
        mImagePaint.setOnClickListener(this);
        mImageText.setOnClickListener(this);
        mImagePhoto.setOnClickListener(this);
        mImageVideo.setOnClickListener(this);
        mImageAudio.setOnClickListener(this);
        mImageCancel.setOnClickListener(this);
        mImagePaintColor.setOnClickListener(this);
        mImagePaintSize.setOnClickListener(this);
        mImagePaintClear.setOnClickListener(this);
        mImagePaintRevoke.setOnClickListener(this);
        mImagePaintCancel.setOnClickListener(this);
        resetRightMenu();
    }

    @Override
    public void onClick(View view) {
        footMenuEvent(view);
        headMenuEvent(view);
        leftMenuEvent(view);
        rightMenuEvent(view);
        paintEvent(view);
        colorViewEvent(view);
        sizeViewEvent(view);
        eraserViewEvent(view);
        lineNoteViewEvent(view);
    }

    // 划线笔记弹窗
    private void lineNoteViewEvent(View view) {
        // Copy puts the selected text on the clipboard and clears the selection. Underline hides
        // the bars and the menu, then creates a line note from the stored type and colour, which
        // default to 0 and R.color.color_blue.
        int id = view.getId();
        if(id == R.id.ll_note_copy) {
            ClipBoardUtils.setClipboard(this, mLineAnnotationInfo.getSelectText());
            mPdfView.consumeSelectTextData();
            dismissPop();
        } else if(id == R.id.ll_note_line) {
            dismissLineContent();
            int lineNoteType = PreferencesUtils.getIntegerPreference(ReaderBaseApplication.getInstance(),
                    "genius_sp",
                    "sp_key_line_note_type",
                    0);
            int lineNoteColor = PreferencesUtils.getIntegerPreference(ReaderBaseApplication.getInstance(),
                    "genius_sp",
                    "sp_key_line_note_color_type",
                    R.color.color_blue);
            addLineAnnotation(lineNoteColor, lineNoteType, "", "");
        }
    }


    /**
     * Hides both bars, clears the PDF text selection and removes the underline menu. It runs
     * before each note-creation action so a half-made selection does not linger.
     */
    private void dismissLineContent() {
        mHeadBar.setVisibility(View.GONE);
        mFootBar.setVisibility(View.GONE);
        mPdfView.consumeSelectTextData();
        dismissPop();
    }

    // 橡皮擦视图事件
    private void eraserViewEvent(View view) {
        // The eraser pop-up's close button also turns erase mode off, so the pen is not left
        // erasing after its menu is gone.
        int id = view.getId();
        if(id == R.id.paint_eraser_clear) {
            if(mEraserPop != null) {
                mEraserPop.dismiss();
                mPdfView.closeEraseMode();
            }
        }
    }

    // 左侧菜单监听事件
    private void leftMenuEvent(View view) {
        int id = view.getId();
        if(id == R.id.book_catalog_iv_close) {
            showHideBookCatalog();
        }
    }

    /**
     * Overlay permission needs an explicit user grant only from API 23. Earlier versions count it
     * as granted.
     */
    private boolean hasOverLayViewPermission() {
        return Build.VERSION.SDK_INT >= 23
                ? Settings.canDrawOverlays(BookDetailActivity.this) : true;
    }

    // 头部菜单监听事件
    private void headMenuEvent(View view) {
        int id = view.getId();
        if(id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_page_mode) {
            // The button's selected flag flips independently of the PDF's display state, and
            // changePageMode reads isSingleDisplay to decide the switch.
            boolean isSelected = !view.isSelected();
            view.setSelected(isSelected);
            changePageMode();
        } else if(id == R.id.img_sound_read) {
            gotoSoundReading();
        } else if (id == R.id.img_eye_mode) {
            // The eye-protection toggle takes effect only on API 19 and later, where it updates
            // the global flag and the application. Without overlay permission, a dialog offers to
            // open the system settings screen for this package.
            if(hasOverLayViewPermission()) {
                boolean isSelected = !view.isSelected();
                view.setSelected(isSelected);
                if (Build.VERSION.SDK_INT >= 19) {
                    EyeProtectService.eyeModeOpen = view.isSelected();
                    ReaderBaseApplication.getInstance().changeEyeMode(EyeProtectService.eyeModeOpen);
                }
            } else {
                //权限不足
                DialogPlusUtils.getInstance().showTipDialog(this, R.string.eye_function_permission_tip_info, new OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQUEST_OVERLAY);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        } else if(id == R.id.img_hide) {
            // The hide button's selected state means annotations are hidden. The selection menu is
            // cleared before toggling.
            dismissLineContent();
            setAllAnnotationState(view);
        }
    }

    /**
     * 设置所有注解状态
     * @param view view
     */
    private void setAllAnnotationState(View view) {
        // Flips the hide button and shows or hides every annotation to match. Calling it with
        // mImgHide while annotations are hidden therefore makes them visible again, which is how
        // the note, paint and refresh paths bring them back.
        if(view != null) {
            boolean isSelected = !view.isSelected();
            view.setSelected(isSelected);

            Map<String, String> logMap = new HashMap<>(4);
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_page", mPdfView.getCurrentPageIndex()+"");
            logMap.put("book_note_hideTriggerWay", "0");

            if(view.isSelected()) {
                mPdfView.dismissAllAnnotations();
                resetRightMenu();

                logMap.put("book_note_hide", "1");
            } else {
                mPdfView.showAllAnnotations();

                logMap.put("book_note_hide", "0");
            }

            // 添加事件
            LogManager.addLogByOperation(LogEventCode.event_book_hideNote.getCode(), logMap);
        }
    }

    /**
     * 有声阅读
     */
    private void gotoSoundReading() {
        // Opens the first extra of type "1" in the web view, sending the book id, user id and the
        // 0-based current page. A toast is shown when no such extra exists.
        ArrayList<GeniusBookItem.Extra> extras = GeniusBookUtil.currentBookItem.getExtras();
        if(extras == null || extras.size() == 0) {
            ToastUtil.showToast(R.string.no_sound_read);
            return;
        }
        for (GeniusBookItem.Extra extra : extras) {
            if(TextUtils.equals(extra.type, "1")) {
                PermissionTipUtils.checkCameraPermission();
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class)
                        .putExtra("URL", extra.url + String.format("?bid=%s&uid=%s&page=%s", GeniusBookUtil.currentBookItem.getBook_id(), GeniusUserManager.INSTANCE.getCurrentUserId(), (mPdfView.getCurrentPageIndex()+"")))
                        .putExtra("title", extra.name);
                startActivity(intent);
                return;
            }
        }

        ToastUtil.showToast(R.string.no_sound_read);
    }

    /**
     * Same type "1" search as gotoSoundReading, without side effects. It decides whether the
     * listen button is shown.
     */
    public boolean hasReadResource() {
        ArrayList<GeniusBookItem.Extra> extras = GeniusBookUtil.currentBookItem.getExtras();
        if(extras == null || extras.size() == 0) {
          return false;
        }
        for (GeniusBookItem.Extra extra : extras) {
            if(TextUtils.equals(extra.type, "1")) {
                return true;
            }
        }
        return false;
    }

    // 单双页切换功能
    private boolean isSpread = false;

    private void changePageMode() {
        Map<String, String> logMap = new HashMap<>(4);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", mPdfView.getCurrentPageIndex()+"");
        logMap.put("book_eTextBook_changeDoublePageTriggerWay", "0");

        // Double-page display hides the tool button, because the note menus act on a single page.
        // Returning to single display brings the button back.
        if(mPdfView.isSingleDisplay()) {
            mPdfView.setDisplayDouble();

            if(isSpread) {
                resetRightMenu();
            }
            mImageTool.setVisibility(View.GONE);

            logMap.put("book_eTextBook_isDouble", "1");
        } else {
            mImageTool.setVisibility(View.VISIBLE);
            mPdfView.setDisplaySingle();

            logMap.put("book_eTextBook_isDouble", "0");
        }

        // 添加事件
        LogManager.addLogByOperation(LogEventCode.event_book_changeDoublePage.getCode(), logMap);
    }

    // 底部导航栏功能
    private void footMenuEvent(View view) {
        // Opening notes or resources forces single-page display and hidden annotations back to
        // visible, then switches to MODE_OTHER before showing the half-width side panel.
        int id = view.getId();
        if(id == R.id.tev_catalog) {
            showHideBookCatalog();
        } else if(id == R.id.tev_note) {
            if(!mPdfView.isSingleDisplay()) {
                mPdfView.setDisplaySingle();
            }

            // 判断当前书签是否显示
            if(BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
                setAllAnnotationState(mImgHide);
            }

            mCurrentMode = MODE_OTHER;
            resetRightMenu();
            showNoteView();
        } else if(id == R.id.tev_res) {
            if(!mPdfView.isSingleDisplay()) {
                mPdfView.setDisplaySingle();
            }
            mCurrentMode = MODE_OTHER;
            resetRightMenu();
            showBookCurrentRes();
        } else if (id == R.id.tev_exe) {
            gotoExercise();
        }
    }

    /**
     * performClick dispatches through onClick to headMenuEvent's hide branch, so it also clears
     * the selection menu and logs, the same as a real tap.
     */
    private void setNoteShow() {
        if(mImgHide.isSelected()) {
            mImgHide.performClick();
        }
    }

    /**
     * Switches the shared container to the resource view, resets it and requests the current
     * page's resources. The result arrives later through the LiveData observer set in initVM.
     */
    private void showBookCurrentRes() {
        mHeadBar.setVisibility(View.GONE);
        mFootBar.setVisibility(View.GONE);
        mNoteView.setVisibility(View.GONE);
        mBookResView.setVisibility(View.VISIBLE);
        mBookResView.resetView();
        mNoteContainer.setVisibility(View.VISIBLE);

        requestBookRes();

        LogManager.saveResListLog(mPdfView.getCurrentPageIndex(), true);
    }

    /**
     * The page is sent as the 0-based current index converted to a string.
     */
    public void requestBookRes() {
        bookResModel.requestBookRes(GeniusUserManager.INSTANCE.getCurrentUserId(), GeniusBookUtil.currentBookItem.getBook_id(), String.valueOf(mPdfView.getCurrentPageIndex()));
    }

    /**
     * Same lookup as gotoSoundReading but for extras of type "2", with a toast when no exercise
     * extra exists.
     */
    private void gotoExercise() {
        ArrayList<GeniusBookItem.Extra> extras = GeniusBookUtil.currentBookItem.getExtras();
        if(extras == null || extras.size() == 0) {
            ToastUtil.showToast(R.string.no_exercise);
            return;
        }
        for (GeniusBookItem.Extra extra : extras) {
            if(TextUtils.equals(extra.type, "2")) {
                PermissionTipUtils.checkCameraPermission();
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class)
                        .putExtra("URL", extra.url + String.format("?bid=%s&uid=%s&page=%s", GeniusBookUtil.currentBookItem.getBook_id(), GeniusUserManager.INSTANCE.getCurrentUserId(), (mPdfView.getCurrentPageIndex()+"")))
                        .putExtra("title", extra.name);
                startActivity(intent);
                return;
            }
        }

        ToastUtil.showToast(R.string.no_exercise);
    }

    // 显示笔记界面
    private void showNoteView() {
        // Closes the catalog, hides the bars and the resource view, clears any note selection and
        // refreshes the note list before showing the container.
        if(mNoteView != null) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            mHeadBar.setVisibility(View.GONE);
            mFootBar.setVisibility(View.GONE);
            mBookResView.setVisibility(View.GONE);
            mNoteView.setVisibility(View.VISIBLE);

            NoteManagerHelper.getInstance().clearAllSelector();
            mNoteView.dataSetChanged();
            mNoteContainer.setVisibility(View.VISIBLE);

            LogManager.saveNoteListLog(mPdfView.getCurrentPageIndex(), true);
        }
    }

    // 显示/隐藏书籍目录
    private void showHideBookCatalog() {
        // Toggles the left drawer. Opening it closes a visible note or resource panel and returns
        // to normal mode, so the two panels are not open together.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);

            LogManager.saveCatalogListLog(1, false);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);

            if(mNoteView != null && mNoteContainer.getVisibility() == View.VISIBLE) {
                mNoteContainer.setVisibility(View.GONE);
                mCurrentMode = MODE_NORMAL;
            }

            LogManager.saveCatalogListLog(1, true);
        }
    }

    // 画笔监听
    private void paintEvent(View view) {
        // Handles the paint sub-menu. Colour, size and eraser each close the other pop-ups before
        // opening their own, revoke undoes the last freehand stroke, and cancel leaves paint mode.
        int id = view.getId();
        if(id == R.id.paint_cancel) {
            closePaintMode();
        } else if(id == R.id.paint_color) {
            dismissAllPaintWindow();
            showTextColorView();
        } else if(id == R.id.paint_size) {
            dismissAllPaintWindow();
            showTextSizeView();
        } else if(id == R.id.paint_clear) {
            dismissAllPaintWindow();
            showTextEraserMenu();
        } else if(id == R.id.paint_revoke) {
            mPdfView.revokeFreeBrush();
        }
    }

    /**
     * 关闭画笔批注模式
     */
    private void closePaintMode() {
        // Does nothing unless paint mode is on. Otherwise it returns to the expanded note menu,
        // closes the paint pop-ups and turns off both erase and freehand mode on the PDF view.
        if(isPaintMode) {
            showCommonMenu();
            resetPaintView();
            mPdfView.closeEraseMode();
            mPdfView.closeFreeBrushMode();
        }
    }

    /**
     * Dismisses whichever paint pop-up is showing. Closing the eraser pop-up also ends erase mode.
     */
    private void dismissAllPaintWindow() {
        if (mColorPop != null && mColorPop.isShowing()) {
            mColorPop.dismiss();
        }

        if (mSizePop != null && mSizePop.isShowing()) {
            mSizePop.dismiss();
        }

        if (mEraserPop != null && mEraserPop.isShowing()) {
            mEraserPop.dismiss();
            mPdfView.closeEraseMode();
        }
    }

    /**
     * Same dismissal as dismissAllPaintWindow. resetRightMenu and the panel close buttons use it
     * when the whole menu collapses.
     */
    private void resetPaintView() {
        if (mColorPop != null && mColorPop.isShowing()) {
            mColorPop.dismiss();
        }

        if (mSizePop != null && mSizePop.isShowing()) {
            mSizePop.dismiss();
        }

        if (mEraserPop != null && mEraserPop.isShowing()) {
            mEraserPop.dismiss();
            mPdfView.closeEraseMode();
        }
    }

    /**
     * Builds a new eraser pop-up each time. The x offset −(width − imageW) lines up the right
     * edges; for example, a 300 px pop-up over an 80 px button shifts 220 px left. The −height y
     * offset lifts it by its own height from the drop-down position under the button.
     */
    private void showTextEraserMenu() {
        View view = View.inflate(this, R.layout.paint_eraser, null);
        initEraserView(view);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int imageW = mImagePaintClear.getMeasuredWidth();
        mEraserPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEraserPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mEraserPop.setTouchable(true);
        mEraserPop.setFocusable(false);
        mEraserPop.setAnimationStyle(R.style.showPopupAnimation);
        mEraserPop.setOutsideTouchable(false);
        // 显示在按钮上方，右边缘与按钮对齐
        mEraserPop.showAsDropDown(mImagePaintClear, -(width - imageW), -height);
    }

    /**
     * The mode option starts unselected, matching a new pop-up with erase mode off. Tapping it
     * toggles erase mode and its own selected state together, and the clear-all option removes
     * every freehand stroke.
     */
    private void initEraserView(View view) {
        ImageButton mIVEraserCancel = view.findViewById(R.id.paint_eraser_clear);
        TextView mTvMode = view.findViewById(R.id.tv_eraser_normal);
        mTvMode.setSelected(false);
        TextView mTvAll = view.findViewById(R.id.tv_eraser_all);

        mTvAll.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPdfView.clearAllFreeBrush();
            }
        });

        mTvMode.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isSelected()) {
                    mPdfView.closeEraseMode();
                } else {
                    mPdfView.openEraseMode();
                }
                boolean isSelected = !view.isSelected();
                view.setSelected(isSelected);
            }
        });

        mIVEraserCancel.setOnClickListener(this);
    }

    // 画笔粗细选择事件监听
    private void sizeViewEvent(View view) {
        // Size rows map to indexes 0–3 in lineSize and thickness. A chosen index updates the
        // shared paint width and label and re-tints the rows, while the close icon only dismisses
        // the pop-up.
        int id = view.getId();
        int index = -1;
        if(id == R.id.ll_max) {
            index = 0;
        } else if(id == R.id.ll_mid) {
            index = 1;
        } else if(id == R.id.ll_com) {
            index = 2;
        } else if(id == R.id.ll_min) {
            index = 3;
        } else if(id == R.id.paint_size_iv) {
            if (mSizePop != null) {
                mSizePop.dismiss();
            }
        }
        if (index != -1) {
            mCurrentSizeIndex = index;
            BaseInfoManager.getInstance().setPaintWidth(lineSize[mCurrentSizeIndex]);
            mSizeDes.setText(thickness[mCurrentSizeIndex]);
            showSelectTextSizeView();
        }
    }

    // 设置点击后，点击的受选中状态，通过引用选中状态的图片设置为选中的图片
    private void showSelectTextSizeView() {
        resetTextSizeView();
        if (mCurrentSizeIndex == 0) {
            // The mIv size views exist only after initSizeView has run on an inflated size pop-up.
            mIvMax.setImageResource(ids[mCurrentColorIndex]);
        } else if (mCurrentSizeIndex == 1) {
            mIvMid.setImageResource(ids[mCurrentColorIndex]);
        } else if (mCurrentSizeIndex == 2) {
            mIvNormal.setImageResource(ids[mCurrentColorIndex]);
        } else if (mCurrentSizeIndex == 3) {
            mIvMin.setImageResource(ids[mCurrentColorIndex]);
        }
    }

    private void resetTextSizeView() {
        mIvMax.setImageResource(R.drawable.round_black);
        mIvMid.setImageResource(R.drawable.round_black);
        mIvNormal.setImageResource(R.drawable.round_black);
        mIvMin.setImageResource(R.drawable.round_black);
    }

    // 画笔颜色选择事件监听
    private void colorViewEvent(View view) {
        // Colour rows map to indexes 0–4. A chosen index updates the shared paint colour, the
        // colour and size buttons and the check marks, while the close icon only dismisses the
        // pop-up.
        int id = view.getId();
        int index = -1;
        if(id == R.id.rel_red) {
            index = 0;
        } else if(id == R.id.rel_yellow) {
            index = 1;
        } else if(id == R.id.rel_green) {
            index = 2;
        } else if(id == R.id.rel_blue) {
            index = 3;
        } else if(id == R.id.rel_purple) {
            index = 4;
        } else if(id == R.id.paint_color_iv_colour) {
            if(mColorPop !=  null) {
                mColorPop.dismiss();
            }
        }

        if (index != -1) {
            mCurrentColorIndex = index;
            BaseInfoManager.getInstance().setPaintColor(GeniusConstant.ANNOTATION_LINE_COLOR_TYPE[mCurrentColorIndex]);
            mColorButton.setImageResource(ids[mCurrentColorIndex]);
            showSelectColor();
            mImgSize.setImageResource(ids[mCurrentColorIndex]);
        }
    }

    /**
     * Shows the check mark only on the current colour. The views belong to the colour pop-up, so
     * this runs after initColorView.
     */
    private void showSelectColor() {
        resetColorView();

        if(mCurrentColorIndex == 0) {
            mImgRed.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 1) {
            mImgYellow.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 2) {
            mImgGreen.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 3) {
            mImgBlue.setVisibility(View.VISIBLE);
        } else if (mCurrentColorIndex == 4) {
            mImgPurple.setVisibility(View.VISIBLE);
        }
    }

    private void resetColorView() {
        mImgRed.setVisibility(View.INVISIBLE);
        mImgYellow.setVisibility(View.INVISIBLE);
        mImgGreen.setVisibility(View.INVISIBLE);
        mImgBlue.setVisibility(View.INVISIBLE);
        mImgPurple.setVisibility(View.INVISIBLE);
    }

    /**
     * The tool button opens the expanded note menu. Each note button is throttled, ignored while
     * the PDF is loading, and clears any selection first. Paint mode starts only if
     * openFreeBrushMode accepts it; otherwise the user is asked to close other operations.
     */
    private void rightMenuEvent(View view) {
        int id = view.getId();
        if (id == R.id.menu_tool) {
            dismissLineContent();
            toggleHeadAndFootViewVisibility();
            showCommonMenu();

        } else if(id == R.id.menu_paint) {
            if(operateTimeTip()) {
                if(mPdfView.isLoading()) {
                    return;
                }
                if(mPdfView.openFreeBrushMode()) {
                    dismissLineContent();
                    showPaintMenu();
                    isPaintMode = true;
                } else {
                    ToastUtil.showToast("请你先关闭其他操作！");
                }
            }
        } else if (id == R.id.menu_text) {
            if(operateTimeTip()) {
                if(mPdfView.isLoading()) {
                    return;
                }
                dismissLineContent();
                dialogPlusUtils.showNormalTextDialog(this, this);
            }
        } else if (id == R.id.menu_photo) {
            if(operateTimeTip()) {
                if(mPdfView.isLoading()) {
                    return;
                }
                dismissLineContent();
                // The returned listeners are kept so onActivityResult can pass the chosen image or
                // video back to the open dialog.
                photoSelectListener = dialogPlusUtils.showPhotoDialog(this, this);
            }
        } else if (id == R.id.menu_video) {
            if(operateTimeTip()) {
                if(mPdfView.isLoading()) {
                    return;
                }
                dismissLineContent();
                videoSelectListener = dialogPlusUtils.showMediaDialog(this, this);
            }
        } else if (id == R.id.menu_audio) {
            if(operateTimeTip()) {
                if(mPdfView.isLoading()) {
                    return;
                }
                dismissLineContent();
                // A new recorder pop-up is created only when none is showing.
                if(audioRecordPopWindow == null || !audioRecordPopWindow.isShowing()) {
                    audioRecordPopWindow = PopWindowUtils.getInstance().showAudioRecordPopWindow(this, mPdfView, this);
                }
            }
        } else if(id == R.id.menu_cancel) {
            resetRightMenu(); // 取消按钮
        }
    }

    // =================== 操作间隔限制，一秒内只响应一次操作 =====================
    long limitTime = 0;
    /**
     * Accepts an action only when more than 1000 ms have passed since the last accepted one, and
     * records its time. For example, taps at 0, 600 and 1200 ms: the 600 ms tap is refused, and
     * 1200 − 0 > 1000 accepts the third.
     */
    private boolean operateTimeTip() {
        long ccTime = System.currentTimeMillis();
        if(ccTime - limitTime > 1000) {
            limitTime = ccTime;
            return true;
        }
        return false;
    }
    // =================== 操作间隔限制，一秒内只响应一次操作 =====================

    // 画笔粗细选择框
    private void showTextSizeView() {
        // Same placement as the eraser pop-up, anchored to the size button. initSizeView runs
        // before measuring so the selected dot is already tinted.
        View view = View.inflate(this, R.layout.paint_size, null);
        initSizeView(view);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int imageW = mImagePaintSize.getMeasuredWidth();
        mSizePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSizePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mSizePop.setTouchable(true);
        mSizePop.setFocusable(false);
        mSizePop.setAnimationStyle(R.style.showPopupAnimation);
        mSizePop.setOutsideTouchable(false);
        // 显示在按钮上方，右边缘与按钮对齐
        mSizePop.showAsDropDown(mImagePaintSize, -(width - imageW), -height);
    }

    private void initSizeView(View view) {
        mSizeMax = view.findViewById(R.id.ll_max);
        mSizeMid = view.findViewById(R.id.ll_mid);
        mSizeCom = view.findViewById(R.id.ll_com);
        mSizeMin = view.findViewById(R.id.ll_min);

        mIvPaint = view.findViewById(R.id.paint_size_iv);
        mIvMax = view.findViewById(R.id.iv_text_size_max);
        mIvMid = view.findViewById(R.id.iv_text_size_mid);
        mIvNormal = view.findViewById(R.id.iv_text_size_normal);
        mIvMin = view.findViewById(R.id.iv_text_size_min);

        // 设置监听
        mIvPaint.setOnClickListener(this);
        mSizeMax.setOnClickListener(this);
        mSizeMid.setOnClickListener(this);
        mSizeCom.setOnClickListener(this);
        mSizeMin.setOnClickListener(this);

        showSelectTextSizeView();
    }

    /**
     * Built and placed like the size pop-up, anchored to the colour button. The check marks are
     * set after showing.
     */
    private void showTextColorView() {
        View view = View.inflate(this, R.layout.paint_color, null);
        initColorView(view);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int imageW = mImagePaintColor.getMeasuredWidth();
        mColorPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mColorPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mColorPop.setTouchable(true);
        mColorPop.setFocusable(false);
        mColorPop.setAnimationStyle(R.style.showPopupAnimation);
        mColorPop.setOutsideTouchable(false);
        // 显示在按钮上方，右边缘与按钮对齐
        mColorPop.showAsDropDown(mImagePaintColor, -(width - imageW), -height);

        showSelectColor();
    }

    private void initColorView(View view) {
        mImgRed = view.findViewById(R.id.img_red);
        mImgYellow = view.findViewById(R.id.img_yellow);
        mImgGreen = view.findViewById(R.id.img_green);
        mImgBlue = view.findViewById(R.id.img_blue);
        mImgPurple = view.findViewById(R.id.img_purple);

        mRelRed = view.findViewById(R.id.rel_red);
        mRelYellow = view.findViewById(R.id.rel_yellow);
        mRelGreen = view.findViewById(R.id.rel_green);
        mRelBlue = view.findViewById(R.id.rel_blue);
        mRelPurple = view.findViewById(R.id.rel_purple);

        mIvColour = view.findViewById(R.id.paint_color_iv_colour);
        mIvColour.setOnClickListener(this);

        mRelRed.setOnClickListener(this);
        mRelYellow.setOnClickListener(this);
        mRelGreen.setOnClickListener(this);
        mRelBlue.setOnClickListener(this);
        mRelPurple.setOnClickListener(this);
    }

    /**
     * Shows or hides the note-type buttons and the cancel button as one group.
     */
    private void setCommonMenu(int isVisible) {
        mImagePaint.setVisibility(isVisible);
        mImageText.setVisibility(isVisible);
        mImagePhoto.setVisibility(isVisible);
        mImageVideo.setVisibility(isVisible);
        mImageAudio.setVisibility(isVisible);
        mImageCancel.setVisibility(isVisible);
    }

    /**
     * Swaps the note buttons for the paint tools, and hides the tool button while drawing.
     */
    private void showPaintMenu() {
        mImageTool.setVisibility(View.GONE);
        setCommonMenu(View.GONE);
        setPaintView(View.VISIBLE);
    }

    private void setPaintView(int isVisible) {
        mColorRoot.setVisibility(isVisible);
        mSizeRoot.setVisibility(isVisible);
        mClearRoot.setVisibility(isVisible);
        mRevokeRoot.setVisibility(isVisible);
        mCanCleRoot.setVisibility(isVisible);
    }

    /**
     * Collapses the right column to the tool button, which is shown only in single-page display.
     * It closes the paint pop-ups and clears paint mode, but it does not itself turn off freehand
     * mode on the PDF view.
     */
    private void resetRightMenu() {
        isSpread = false;
        if(mPdfView.isSingleDisplay()) {
            mImageTool.setVisibility(View.VISIBLE);
        }
        setCommonMenu(View.GONE);
        setPaintView(View.GONE);
        resetPaintView();
        isPaintMode = false;
    }

    /**
     * Opens the note-type buttons, makes hidden annotations visible again and pushes the current
     * colour and width into BaseInfoManager so the next stroke uses them.
     */
    private void showCommonMenu() {
        isPaintMode = false;

        // 判断当前书签是否显示
        if(BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
            setAllAnnotationState(mImgHide);
        }

        isSpread = true;
        mImageTool.setVisibility(View.GONE);
        setCommonMenu(View.VISIBLE);
        setPaintView(View.GONE);

        // 取值已放到当前画笔管理类中
        BaseInfoManager.getInstance().setPaintColor(GeniusConstant.ANNOTATION_LINE_COLOR_TYPE[mCurrentColorIndex]);
        // 取值已放到当前画笔管理类中
        BaseInfoManager.getInstance().setPaintWidth(lineSize[mCurrentSizeIndex]);

    }

    /**
     * 获取当前是否处于画笔批注状态
     */
    private boolean isPaintMode = false;

    // 选择图片/视频、拍照及章节练习的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the media and exercise results. Media is passed to the open dialog only when its
        // file passes MediaUtil.isQualified on the formatted size, and otherwise a size tip is
        // shown.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 17: // 选择图片
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        if (uri != null) {
                            String[] projections = {MediaStore.Images.Media.DATA};
                            // Reads the file path from the media store's DATA column of the picked
                            // item, and closes the cursor even if reading fails.
                            Cursor cursor = getContentResolver().query(uri, projections, null, null, null);
                            if(cursor != null) {
                                String path;
                                try {
                                    cursor.moveToFirst();
                                    path = cursor.getString(cursor.getColumnIndex(projections[0]));
                                } finally {
                                    cursor.close();
                                }
                                long fileSize = new File(path).length();
                                String formatLength = FileUtils.formatFileSize(fileSize);
                                if(!MediaUtil.isQualified(formatLength)) {
                                    ToastUtil.showToast(R.string.insert_picture_tip_info);
                                } else if (photoSelectListener != null) {
                                    handleImagePath(path);
                                }
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 18: // 拍照返回图片路径
                if (resultCode == RESULT_OK) {
                    if(photoSelectListener != null) {
                        // The camera wrote to the file prepared by the photo dialog, so the path
                        // comes from its listener rather than from the returned intent.
                        String path = photoSelectListener.getCaptureFile().getAbsolutePath();
                        long fileSize = new File(path).length();
                        String formatLength = FileUtils.formatFileSize(fileSize);
                        if(!MediaUtil.isQualified(formatLength)) {
                            ToastUtil.showToast(R.string.insert_picture_tip_info);
                        } else {
                            handleImagePath(path);
                        }
                    }
                }
                break;

            case 19:
            // Codes 19 and 20 both return a video URI. Its path is resolved for the size check,
            // and handleVideoPath then resolves it again through MediaUtil.
            case 20: // 返回视频路径
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String videoPath = FileUtils.getPathFromUri(this, uri);
                        long fileSize = new File(videoPath).length();
                        String formatLength = FileUtils.formatFileSize(fileSize);
                        if (!MediaUtil.isQualified(formatLength)) {
                            ToastUtil.showToast(R.string.insert_video_tip_info);
                        } else if (videoSelectListener != null) {
                            handleVideoPath(uri);
                        }
                    }
                }
                break;
            case 100: // 章节练习
                // The exercise screen reports success with result code 100 and an index extra,
                // which selects the note panel tab to show. The index defaults to 0.
                if(resultCode == 100 && mNoteView != null){
                    mNoteView.showFragmentByIndex(data.getIntExtra("result_index", 0));
                }
                break;
            default:
                break;
        }
    }

    private PhotoSelectListener photoSelectListener = null;
    private VideoSelectListener videoSelectListener = null;

    /**
     * Passes the video to the open media dialog only while the activity is alive.
     */
    private void handleVideoPath(Uri uri) {
        String videoPath = MediaUtil.getMediaPath(uri, null);
        if(bookDetailHandler.getActivity() != null && !bookDetailHandler.getActivity().isFinishing()){
            videoSelectListener.setMediaImageBitmap(videoPath);
        }
    }

    /**
     * Passes the image to the open photo dialog only while the activity is alive.
     */
    private void handleImagePath(String path) {
        if(bookDetailHandler.getActivity() != null && !bookDetailHandler.getActivity().isFinishing()){
            photoSelectListener.setImageBitmap(path);
        }
    }

    // 目录条目点击，跳转到对应页
    @Override
    public void onItemClick(int position) {
        if(geniusCatalogItemInfos != null) {
            if (mPdfView.isSingleDisplay()) {
                mPdfView.goToPage(geniusCatalogItemInfos.get(position).getPageIndex() - 1);
            } else {
                mPdfView.goToPage((geniusCatalogItemInfos.get(position).getPageIndex() - 1) / 2);
            }
        }
        showHideBookCatalog();
    }

    @Override
    public void addAnnotation(int type, String annotationContent, String content) {
        // New notes go to the current page under book_id, and the result comes back through the
        // NoteChangedCallback methods below.
        GeniusNoteManager.addAnnotation(book_id, type, annotationContent, content, mPdfView.getCurrentPageIndex(), this);
    }

    @Override
    public void updateAnnotation(AnnotationInfo annotationInfo) {
        GeniusNoteManager.updateAnnotationPostil(book_id, annotationInfo.getTextContent(), annotationInfo.getAnnotationId(), this);
    }

    @Override
    public void deleteAnnotationInfo(AnnotationInfo annotationInfo) {
        GeniusNoteManager.deleteAnnotation(Long.parseLong(annotationInfo.getAnnotationId()), this);
    }

    @Override
    public void deleteAnnotationInfoById(Long annotationId) {
        GeniusNoteManager.deleteAnnotation(annotationId, this);
    }

    @Override
    public void addLineAnnotation(int lineNoteColor, int lineNoteType, String textSelectColorExit, String content) {
        // The menu is removed first. The note then stores the captured selection and the clipped
        // lineRectF with the chosen colour and type.
        dismissPop();
        GeniusNoteManager.addLineAnnotation(book_id, lineNoteType, textSelectColorExit, lineNoteColor, 0, mPdfView.getCurrentPageIndex(), mLineAnnotationInfo.getSelectText(), mLineAnnotationInfo.getSelectAreas(), mLineAnnotationInfo.getDispalyAreas(), lineRectF, this);
    }

    @Override
    public void addLinkAnnotation(int type, String title, String annotationContent, String content, String iconUrl, int x, int y) {
        // Link icons are placed at the tapped screen point converted to page coordinates.
        PointF point = getResRealPoint(x, y);
        GeniusNoteManager.addLinkAnnotation(book_id, type, title, annotationContent, content, iconUrl, mPdfView.getCurrentPageIndex(), point, this);
    }

    /**
     * Converts a screen point to page units using the on-screen page rectangle. For example, with
     * a rect left of 100, a width of 1200, a page width of 600 and a view left of 0, the scale is
     * 2 and x = 700 maps to 300. Only x is kept inside the page, moved to 50 from whichever edge
     * it crossed.
     */
    private PointF getResRealPoint(int x, int y) {
        float scale = mPdfRectF.width() / mPdfView.getPageSize(mPdfView.getCurrentPageIndex()).x;
        float scaleX = x - mPdfView.getLeft();
        PointF pointF = new PointF(((scaleX - mPdfRectF.left) / scale), ((y - mPdfRectF.top)/ scale));

        if(pointF.x < 0) {
            pointF.x = 50;
        }

        if(pointF.x > mPdfView.getPageSize(mPdfView.getCurrentPageIndex()).x) {
            pointF.x = mPdfView.getPageSize(mPdfView.getCurrentPageIndex()).x - 50;
        }

        return pointF;
    }

    // 更新划线笔记标签
    @Override
    public void updateLineAnnotation(AnnotationInfo annotationInfo, List<String> selectAreas, List<String> dispalyAreas) {
        GeniusNoteManager.updateLineAnnotation(book_id, annotationInfo.getTextContent(), annotationInfo.getLineType(), annotationInfo.getColor(), selectAreas, dispalyAreas, annotationInfo.getAnnotationId(), this);
    }

    @Override
    public void refreshPDFAnnotation() {
        if(mPdfView != null) {
            mPdfView.dismissAllAnnotations();
            annotationInfoList = GeniusNoteManager.queryAnnotationInfos(book_id);
            if(annotationInfoList != null) {
                List<AnnotationInfo> currentPdfResourseFontAnnotations = GeniusResourcesManager.getInstance().getReaderInfoAnnotations(book_id);
                if(currentPdfResourseFontAnnotations != null) {
                    annotationInfoList.addAll(currentPdfResourseFontAnnotations);
                }

                mPdfView.setAnnotationData((ArrayList<AnnotationInfo>) annotationInfoList);
                mPdfView.showAllAnnotations();
            }
        }
    }

    /**
     * Linear search by numeric id over annotationInfoList. When nothing matches, it returns a new
     * empty AnnotationInfo instead of null.
     */
    public AnnotationInfo getAnnotationInfoById(long annotationId) {
        AnnotationInfo annotationInfo = new AnnotationInfo();
        if(annotationInfoList.size() > 0) {
            for (AnnotationInfo info : annotationInfoList) {
                if(Long.parseLong(info.getAnnotationId()) == annotationId) {
                    annotationInfo = info;
                    break;
                }
            }
        }

        return annotationInfo;
    }

    /**
     * Mirror of the annotations given to PDFView. The typed refresh keeps it in step so later
     * lookups by id find updated and added notes.
     */
    private List<AnnotationInfo> annotationInfoList = new ArrayList<>();

    // type: 0 添加，1 更新，2 删除
    @Override
    public void refreshPDFAnnotation(int type, long annotationId, GeniusNoteInfo geniusNoteInfo) {
        if(BaseInfoManager.getInstance().getVisibilityValue() == View.GONE) {
            setAllAnnotationState(mImgHide);
        }

        if(type == 2) {
            AnnotationInfo annotationInfo =  getAnnotationInfoById(annotationId);
            mPdfView.deleteAnnotation(annotationInfo);
            // Removal is by object, which works because the instance came from this same list.
            annotationInfoList.remove(annotationInfo);

            GeniusNoteManager.handleNoteDeleted(geniusNoteInfo);
        } else if(type == 1) {

            LogManager.saveInsertOrReplaceNoteLog(geniusNoteInfo.getPageIndex(), geniusNoteInfo, false);

            AnnotationInfo annotationInfo =  getAnnotationInfoById(annotationId);
            // The existing annotation object is updated in place from the note, so the list entry
            // and the PDF view share the change.
            GeniusNoteManager.convertAnnotationInfo(geniusNoteInfo, annotationInfo);
            mPdfView.updateAnnotation(annotationInfo);

        } else if(type == 0) {
            AnnotationInfo annotationInfo = GeniusNoteManager.convertAnnotationInfo(geniusNoteInfo, null);
            mPdfView.addAnnotation(annotationInfo);
            annotationInfoList.add(annotationInfo);
        }
    }

    @Override
    public boolean jump2Page(int index, JumpPageType jumpPageType) {
        int lastIndex = mPdfView.getCurrentPageIndex();
        if(lastIndex != index) {
            if(mCanCleRoot.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast("请您先退出自由画笔模式！");
                return false;
            }
            resetRightMenu();
            mPdfView.goToPage(index);

            LogManager.addJumpPageLog(lastIndex, mPdfView.getCurrentPageIndex(), jumpPageType);
            return true;
        }
        return false;
    }

    @Override
    public void onAnnotationSelected(GeniusNoteInfo geniusNoteInfo) {
        int pageIndex = geniusNoteInfo.getPageIndex();
        PageAnnotation pageAnnotation = mPdfView.getPageAnnotation(pageIndex);
        if(pageAnnotation != null) {
            ArrayList<AnnotationInfo> resourceInfos = pageAnnotation.getResourceInfos();
            if(resourceInfos != null && resourceInfos.size() > 0) {
                for (AnnotationInfo resourceInfo : resourceInfos) {
                    String exitAnnotationId = String.valueOf(geniusNoteInfo.getAnnotationId());
                    String findAnnotationId = resourceInfo.getAnnotationId();
                    if(exitAnnotationId.equals(findAnnotationId)) {
                        mPdfView.onAnnotationSelected(resourceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The guide is added to the window's decor view, so it covers the whole screen including the
     * bars.
     */
    private void showGuideView() {
        FrameLayout rootContainer = (FrameLayout) getWindow().getDecorView();
        BookDetailGuideView guideView = new BookDetailGuideView(this);
        rootContainer.addView(guideView);
    }

    /**
     * The catalog list is set up only when the book has catalog entries, and otherwise the list
     * stays without an adapter.
     */
    private void initCatalogView() {
        geniusCatalogItemInfos = GeniusCatalogManager.queryCatalogInfos(book_id);
        if(geniusCatalogItemInfos == null || geniusCatalogItemInfos.size() == 0) {
            return;
        }

        initCatalog();
    }

    private void freeBrushOperation(AnnotationInfo annotationInfo) {
        GeniusNoteManager.freeBrushOperation(book_id, annotationInfo, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode ==  KeyEvent.KEYCODE_BACK) {
            if(mNoteView != null && mNoteView.isFolderDetailShowing()) {
                mNoteView.dismissFolderDetail();
                return true;
            }

            NoteManagerHelper.getInstance().clearAllSelector();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {
        switch (event.getAction()) {
            // 阅读器界面发生横竖屏切换
            case 104:
                openVerticalActivity();
                break;
            case 111: // 阅读器页面需要刷新
                refreshPDFAnnotation();
                break;
            case 108: // 笔记发生变化
                int noteOperateType = event.getType();
                long noteAnnotationId = event.getParam();
                GeniusNoteInfo geniusNoteInfo = (GeniusNoteInfo) event.what;
                if(noteOperateType == 2) {
                    refreshPDFAnnotation(noteOperateType, geniusNoteInfo.getAnnotationId(), geniusNoteInfo);
                }else if(noteOperateType == 0 || noteOperateType == 1){

                    refreshPDFAnnotation(noteOperateType, noteAnnotationId, geniusNoteInfo);

                }

                break;
            default:
                break;
        }
    }

    /**
     * Hands the same path and book id to the other reader route. This screen stays in the back
     * stack.
     */
    private void openVerticalActivity() {
        ARouter.getInstance().build("/genius_book_detail/vertical_book_detail")
                .withString("book_path", mBookPath)
                .withString("book_id", book_id).navigation();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (GeniusBookUtil.currentBookItem != null){
            PreferencesUtils.setIntegerPreference(ReaderBaseApplication.getInstance(),GeniusUserManager.INSTANCE.getCurrentUserName(),GeniusBookUtil.currentBookItem.getBook_id(),mPdfView.getCurrentPageIndex());
        }
    }

    @Override
    public void onDestroy() {
        if(GeniusBookUtil.currentBookItem != null) {
            Map<String, String> logMap = new HashMap<>(3);
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_page", mPdfView.getCurrentPageIndex()+"");
            logMap.put("book_enterBook", "0");
            // 添加事件
            LogManager.addLogByOperation(LogEventCode.event_book_enterBook.getCode(), logMap);
        }

        super.onDestroy();

        // This clears every sticky event on the default bus, not only the ones this screen posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);

        // 释放PDF文档
        if(mPdfDocument != null) {
            mPdfDocument.release();
        }
    }

    @Override
    public void finish() {
        closeDialog();
        super.finish();
    }

    /**
     * 关闭所有弹窗
     */
    private void closeDialog() {
        // Stops a playing preview and closes it. A recorder in status 1 or 2 is closed without
        // saving before being dismissed. Both fields are cleared so onResume and onPause skip
        // them.
        if(null !=playSystemRes){
            isPreviewPopPlaying = playSystemRes.isPlaying();
            if (isPreviewPopPlaying){
                playSystemRes.pauseMediaPlayer();
            }
            playSystemRes.dismiss();
            playSystemRes = null;
        }

        if(audioRecordPopWindow != null) {
            if(audioRecordPopWindow.getStatus() == 1 || audioRecordPopWindow.getStatus() == 2) {
                audioRecordPopWindow.closeAudioWithOutSave();
            }
            audioRecordPopWindow.dismiss();
            audioRecordPopWindow = null;
        }
    }

    @Override
    public void onResume() {
        // Lets both audio pop-ups restore themselves after the app returns. The preview restarts
        // only if onPause found it playing and it reports play status 2. With the side panel open,
        // its current list is refreshed.
        super.onResume();
        if(audioRecordPopWindow != null) {
            audioRecordPopWindow.returnFromDesktop();
        }

        if(playSystemRes != null) {
            playSystemRes.returnFromDesktop();
            if(playSystemRes.getPlayStatus() == 2 && isPreviewPopPlaying) {
                playSystemRes.startMediaPlayer();
            }
        }


        if(mCurrentMode != MODE_NORMAL) {
            mNoteView.currentFragmentRefresh();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if(audioRecordPopWindow != null) {
            audioRecordPopWindow.quitToDesktop();
        }

        if(playSystemRes != null) {
            playSystemRes.quitToDesktop();

            isPreviewPopPlaying = playSystemRes.isPlaying();
            if (isPreviewPopPlaying){
                playSystemRes.pauseMediaPlayer();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if((playSystemRes != null && playSystemRes.isShowing())
                || (audioRecordPopWindow != null && audioRecordPopWindow.isShowing())) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onNoteInsertOrReplace(long annotationId, boolean isAdd, GeniusNoteInfo geniusNoteInfo) {

        if(mCurrentMode != MODE_NORMAL && mNoteView.getCurrentBookDetailFragment() != null && mNoteView.getCurrentBookDetailFragment() instanceof LocalNoteFragment) {
            mNoteView.currentFragmentRefresh();
        }

        refreshPDFAnnotation(isAdd ? 0 : 1, annotationId, geniusNoteInfo);
    }

    @Override
    public void onNoteDeleted(GeniusNoteInfo geniusNoteInfo) {
        if(geniusNoteInfo != null) {
            LogManager.saveDeleteNoteLog(geniusNoteInfo, DeleteNoteWay.IN_BOOK);

            if(mCurrentMode != MODE_NORMAL) {
                mNoteView.dataSetChanged();
            }
            refreshPDFAnnotation(2, geniusNoteInfo.getAnnotationId(), geniusNoteInfo);

        }
    }

    /**
     * Returns 0 before the PDF view exists.
     */
    public int getPageIndex() {
        if(mPdfView != null) {
            return mPdfView.getCurrentPageIndex();
        }
        return 0;
    }

    public PointF getCurrentPageSize() {
        return mPdfView.getPageSize(mPdfView.getCurrentPageIndex());
    }

    /**
     * Builds the exercise icons on a pool thread. Each item's page is made 0-based and its box is
     * stored as a centre point and size; for example, x = 100 with w = 40 gives a centre x of 120.
     * Items are tagged type 307 so handleAnnotation opens them as exercises.
     */
    public void extars2AnnotationInfo(final List<GeniusExtrasInfo> geniusExtrasInfos) {
        if(geniusExtrasInfos == null) {
            return;
        }

        ThreadPoolProxyFactory.getThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                List<AnnotationInfo> annotationInfos = new ArrayList<>();
                for (int i=0; i<geniusExtrasInfos.size(); i++) {
                    GeniusExtrasInfo geniusExtrasInfo = geniusExtrasInfos.get(i);

                    if(geniusExtrasInfo != null) {
                        AnnotationInfo annotationInfo = new AnnotationInfo();
                        annotationInfo.setAnnotationId(geniusExtrasInfo.getBook_id()+i);
                        annotationInfo.setAnnotationType(307);
                        annotationInfo.setSystemRes(true);
                        annotationInfo.setPageIndex(geniusExtrasInfo.getPage()-1);
                        annotationInfo.setResPath(geniusExtrasInfo.getAct_url());
                        annotationInfo.setResDrawable(ConstantUtil.getExtraDrawable(geniusExtrasInfo.getIcon_url()));
                        annotationInfo.setRelativeWidth(geniusExtrasInfo.getPageWidth());
                        annotationInfo.setRelativeHeight(geniusExtrasInfo.getPageHeight());
                        annotationInfo.setRelativePosition(new PointF(geniusExtrasInfo.getX() + geniusExtrasInfo.getW()/2, geniusExtrasInfo.getY() + geniusExtrasInfo.getH()/2));
                        annotationInfo.setRelativeSize(new PointF(geniusExtrasInfo.getW(), geniusExtrasInfo.getH()));
                        annotationInfos.add(annotationInfo);
                    }
                }

                // The static list is replaced, not appended, and the handler then applies it on
                // the main thread.
                GeniusBookUtil.extra_annotations = annotationInfos;
                bookDetailHandler.sendEmptyMessage(ADD_EXTRAS);
            }
        });
    }

    /**
     * Does nothing if the note panel has not been created.
     */
    public void setNoteViewTitle(String title) {
        if(mNoteView != null) {
            mNoteView.setNoteViewTitle(title);
        }
    }

    public int getCurrentBookPageCount() {
        return mPdfView.getPageCount();
    }
}
