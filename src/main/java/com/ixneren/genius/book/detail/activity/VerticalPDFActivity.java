/*
 * Shows one submitting student's shared notes over a PDF book in a vertical, read-only view, and
 * lets the user step to the previous or next student. onCreate parses the homework JSON held in
 * DataHolder into commitedStudents, studentCommitInfoMap and studentNoteInfos. getCurrentNoteList
 * then picks a student, reopens the PDF limited to that student's annotated pages, rebuilds
 * annotationInfoList and updates the neighbour labels. Handwriting notes fetch their stroke
 * coordinates asynchronously, and loadGeneration discards replies that arrive after the student
 * has changed. A tap on an annotation goes through completeAnnotation, which downloads a remote
 * attachment first, and then handleAnnotation, which opens the matching preview.
 */
package com.ixneren.genius.book.detail.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.popupwindow.PreviewAudioRecordPopWindow;
import com.ixneren.genius.book.detail.utils.DataHolder;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.ExternalUtils;
import com.ixneren.genius.book.detail.utils.PopWindowUtils;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.PermissionTipUtils;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.core.container.PDFView;
import com.ixneren.pdflib.core.container.PDFViewAttacher;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/genius_book_detail/vertical_book_detail")
public class VerticalPDFActivity extends GeniusBaseActivity implements View.OnClickListener, AnnotationListener {
    private static final String TAG = VerticalPDFActivity.class.getSimpleName();
    public String mBookPath;
    public String book_id;
    private PDFView mPdfView;
    /**
     * Index into commitedStudents of the student shown first, taken from the intent extra and
     * defaulting to 0.
     */
    private int clickStudentPosition;
    private String homeworkJson;
    /**
     * Audio preview popup, kept so that a tap made while it is still showing reuses it instead of
     * opening a second one.
     */
    private PreviewAudioRecordPopWindow playSystemRes;
    /**
     * 共享笔记列表
     */
    List<GeniusNoteInfo> geniusNoteInfos = new ArrayList<>();
    /**
     * Folder caption to folder id. A repeated caption overwrites the earlier id, while
     * commitedStudents still lists the caption twice.
     */
    public Map<String, Long> studentCommitInfoMap = new HashMap<>();
    /**
     * Folder id to the notes built from that folder's annotations; read through
     * studentCommitInfoMap by caption.
     */
    public Map<Long, List<GeniusNoteInfo>> studentNoteInfos = new HashMap<>();
    /**
     * Captions of folders with at least one annotation, in JSON order; every student position used
     * by this screen indexes this list.
     */
    public List<String> commitedStudents = new ArrayList<>();
    /**
     * Server note ids of the current student as strings, rebuilt on each switch only for the view
     * log.
     */
    public List<String> serverIds = new ArrayList<>();
    /**
     * Passed to the view log; starts at 1 and is set to 2 once the previous or next label has been
     * tapped.
     */
    private int lookStudentShareNotesWay = 1;
    private String mCurrentStudentName;
    private DialogPlusUtils dialogPlusUtils;
    private ProgressDialog progressDialog;
    private TextView mTevClose;
    /**
     * Neighbour indexes written by diaplayStudentOther; they can be -1 or the list size, but the
     * matching label is GONE then, so it cannot be clicked.
     */
    public int mPreviousPosition;
    public int mNextPosition;
    private TextView mCurrentStudent, mNextStudent, mPreviousStudent;
    /**
     * Opened once in initView and handed to the PDF view again for every student.
     */
    PDFDocument mPdfDocument;
    /**
     * Filled both synchronously and from network callbacks; the whole list is pushed to the PDF
     * view on each addition.
     */
    List<AnnotationInfo> annotationInfoList = new ArrayList<>();
    private String title;
    private int count = 0;
    private int currentCount = 0;
    /**
     * Incremented at every restore; a handwriting callback only applies its result while this
     * still equals the value it captured.
     */
    private int loadGeneration = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initData must fill commitedStudents before the emptiness check, and
        // initView must create the views and document before any note list is loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_vertical);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_pdf);
        ARouter.getInstance().inject(this);
        initData();
        // An empty list means no folder had annotations, or the JSON was missing; leaving here
        // avoids the get(position) call in getCurrentNoteList.
        if (commitedStudents.isEmpty()) {
            finish();
            return;
        }
        initView();
        // initView calls finish when the book file is missing, and stopping here keeps notes from
        // being loaded without a document.
        if (isFinishing()) {
            return;
        }
        initDialogInstance();
        getCurrentNoteList(clickStudentPosition);
    }

    private void initData() {
        // The book path and id come from the shared current book item, not from the intent.
        mBookPath = GeniusBookUtil.currentBookItem.getDecodedPath();
        book_id = GeniusBookUtil.currentBookItem.getBook_id();
        if (getIntent() != null) {
            clickStudentPosition = getIntent().getIntExtra("extra_click_postion_vertical_activity", 0);
            homeworkJson = (String) DataHolder.INSTANCE.retrieve("json_data");
            // Execution continues after finish; a null string makes TextUtils.isEmpty true, so
            // parsing is skipped and the empty student list makes onCreate return.
            if (homeworkJson == null) {
                ToastUtil.showToast("JSON数据异常！");
                finish();
            }
            title = getIntent().getStringExtra("extra_file_name");
            if (!TextUtils.isEmpty(homeworkJson)) {
                handJsonData(homeworkJson);
            }
        }
    }

    /**
     * 处理json
     *
     * @param homeworkJson
     */
    private void handJsonData(String homeworkJson) {
        this.homeworkJson = homeworkJson;
        Gson gson = new Gson();
        // Only top-level entries are examined; a folder with a non-empty annotation list becomes
        // one student, and non-folder entries and empty folders are ignored. Example: [folder A
        // with 2 notes, empty folder B, loose note C] gives commitedStudents = [A].
        NoteInfoResponse noteInfoResponse = gson.fromJson(homeworkJson, NoteInfoResponse.class);
        List<NoteInfoResponse.DataModel> dataModels = noteInfoResponse.getAnnotations();
        if (dataModels != null && dataModels.size() > 0) {
            for (int i = 0; i < dataModels.size(); i++) {
                NoteInfoResponse.DataModel model = dataModels.get(i);
                if (model.isFolder()) {
                    List<NoteInfoResponse.DataModel> annotations = model.getAnnotations();
                    if (annotations != null && annotations.size() > 0) {
                        commitedStudents.add(model.getCaption()); //存储提交者名字列表
                        studentNoteInfos.put(model.getId(), GeniusNoteManager.generateGeniusNoteInfos(annotations));
                        studentCommitInfoMap.put(model.getCaption(), model.getId());
                    }
                }
            }
        }
    }

    /**
     * 获取当前学生的共享笔记注释列表
     *
     * @param position
     */
    private void getCurrentNoteList(int position) {
        // Cleared first because it is rebuilt from scratch for the student being shown.
        serverIds.clear();
        mCurrentStudentName = commitedStudents.get(position);
        mCurrentStudent.setText(String.format((String) getText(R.string.current_student), mCurrentStudentName));
        // Caption to id to notes; with duplicate captions, both positions resolve to the notes of
        // the later folder.
        Long studentId = studentCommitInfoMap.get(mCurrentStudentName);
        geniusNoteInfos = studentNoteInfos.get(studentId);
        // Must follow the assignment of geniusNoteInfos, because both the page list and the
        // annotations are built from it.
        openPDFFile();
        diaplayStudentOther(position);
        for (GeniusNoteInfo info : geniusNoteInfos) {
            // A note without a server id contributes the text "null".
            serverIds.add("" + info.getServerNoteId());
        }
        LogManager.saveViewShareFolderLog(title, mCurrentStudentName, Arrays.toString(serverIds.toArray()), lookStudentShareNotesWay);
    }

    private void diaplayStudentOther(int currentPosition) {
        // Example with three students at position 0: previous is -1 and hidden, next is 1 and
        // shown; at position 2, next is 3, which is not below the size, so it is hidden.
        mPreviousPosition = currentPosition - 1;
        mNextPosition = currentPosition + 1;
        if (mPreviousPosition >= 0) {
            mPreviousStudent.setVisibility(View.VISIBLE);
            mPreviousStudent.setText(String.format(" < %s", commitedStudents.get(mPreviousPosition)));
        } else {
            mPreviousStudent.setVisibility(View.GONE);
        }

        if (mNextPosition >= commitedStudents.size()) {
            mNextStudent.setVisibility(View.GONE);
        } else {
            mNextStudent.setText(String.format("%s > ", commitedStudents.get(mNextPosition)));
            mNextStudent.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        File bookFile = new File(mBookPath);
        if (bookFile.exists()) {
            // The document is created only when the decoded file exists; otherwise the activity
            // finishes and onCreate stops after this method.
            mPdfDocument = new PDFDocument(mBookPath);
        } else {
            ToastUtil.showToast("请判断图书完整性！");
            finish();
        }
        mCurrentStudent = (TextView) findViewById(R.id.tev_current_name);
        mPreviousStudent = (TextView) findViewById(R.id.tev_previous_student);
        mNextStudent = (TextView) findViewById(R.id.tev_next_student);
        mTevClose = (TextView) findViewById(R.id.tev_close);
        mPreviousStudent.setOnClickListener(this);
        mNextStudent.setOnClickListener(this);
        mTevClose.setOnClickListener(this);
        mPdfView = (PDFView) findViewById(R.id.pdf_container);
        mPdfView.setOrientation(1);

        mPdfView.setOnClickListener(new PDFViewAttacher.OnClickListener() {

            // Taps that reach no annotation deliver null and are ignored.
            @Override
            public void onClick(float x, float y, AnnotationInfo info) {
                if (info != null) {
                    completeAnnotation(info);
                }
            }

        });
    }

    /**
     * 处理点击的注释；附件类注释的资源如为网络地址，先下载到本地再打开
     *
     * @param annotationInfo 被点击的注释
     */
    public void completeAnnotation(AnnotationInfo annotationInfo) {
        if (annotationInfo == null) {
            return;
        }

        // These four types are the ones handleAnnotation shows as photo, media, audio and external
        // file, and they need a local resource path; other types, 301 and 306 among them, go
        // straight to handleAnnotation.
        int annotationType = annotationInfo.getAnnotationType();
        if (annotationType == 304
                || annotationType == 302
                || annotationType == 303
                || annotationType == 305) {

            if (TextUtils.isEmpty(annotationInfo.getResPath())) {
                ToastUtil.showToast("笔记数据不完整！");
            } else {
                // Only http and https paths are downloaded; any other non-empty path is treated as
                // already local.
                if (annotationInfo.getResPath().startsWith("http://") || annotationInfo.getResPath().startsWith("https://")) {
                    getProgressDialog(true).show();
                    // Local target for the download; it replaces the remote path before the
                    // annotation is shown.
                    final String download_path = GeniusAnnotationUtil.getAttachPath(annotationInfo);
                    GeniusAnnotationUtil.downloadNoteAttach(annotationInfo.getResPath(), download_path, new RequestCallBack<File>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCancelled() {
                            ToastUtil.showToast("附件加载已取消！");
                            getProgressDialog(true).dismiss();
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {

                        }

                        @Override
                        public void onSuccess(String filePath) {
                            // The annotation is pointed at download_path, the target passed to
                            // downloadNoteAttach, rather than at the path reported by the
                            // callback.
                            annotationInfo.setResPath(download_path);
                            handleAnnotation(annotationInfo);
                            getProgressDialog(true).dismiss();
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            getProgressDialog(true).dismiss();
                            ToastUtil.showToast("附件加载失败！");
                        }

                        @Override
                        public void onWaiting() {

                        }
                    });
                } else {
                    handleAnnotation(annotationInfo);
                }
            }


        } else {
            handleAnnotation(annotationInfo);
        }
    }

    /**
     * 返回有注释的页码（升序）
     */
    private int[] convertPageIndexIntArray() {
        // Example: notes on pages 5, 2 and 5 give {2, 5}; the set removes repeats and the sort
        // puts them in ascending order. No notes gives an empty array.
        Set<Integer> pageIndexList = new HashSet<Integer>();
        for (GeniusNoteInfo info : geniusNoteInfos) {
            pageIndexList.add(info.getPageIndex());
        }
        ArrayList<Integer> list = new ArrayList<Integer>(pageIndexList);
        Collections.sort(list);
        int[] pages = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pages[i] = list.get(i);
        }

        return pages;
    }

    private void openPDFFile() {
        // Re-initialises the view with the same document and the current student's page list, then
        // rebuilds the annotations for that student.
        mPdfView.initPDFView(mPdfDocument, convertPageIndexIntArray());
        restore2AnnotationList(geniusNoteInfos);

    }

    private void restore2AnnotationList(List<GeniusNoteInfo> list) {
        // Emptied so that annotations from the previous student are not pushed with the new ones.
        annotationInfoList.clear();
        // Example: student A opens with generation 1, and B is chosen (generation 2) before A's
        // stroke data returns; A's callback sees 1 ≠ 2 and returns, so A's stroke never joins B's
        // list.
        final int generation = ++loadGeneration;
        count = list.size();
        currentCount = 0;
        for (int i = 0; i < list.size(); i++) {
            final GeniusNoteInfo geniusNoteInfo = list.get(i);
            currentCount++;
            // 手写笔记需先从服务器取回笔迹坐标
            if (geniusNoteInfo.getType() == 13) {
                // A handwriting note without a server id has nothing to query and is left out of
                // the list completely.
                if (geniusNoteInfo.getServerNoteId() == null) {
                    continue;
                }
                GeniusHttpManager.getInstance().queryFreeBrushCoordInfo(geniusNoteInfo.getServerNoteId(), 0L, new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String jsonStr) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        Log.d(TAG, "resultDataSuccess： " + jsonStr);
                        // Only code 1 adds the note; for any other code the list is pushed
                        // unchanged, and this note is not shown.
                        if (ResponseCodeUtils.getResponseCode(jsonStr) == 1) {
                            if (jsonStr != null) {
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(jsonStr);
                                    JSONArray array = object.optJSONArray("data");
                                    // Coordinates are read from the first element of data only; a
                                    // missing or empty array adds nothing and skips the push.
                                    if (array != null && array.length() > 0) {
                                        JSONObject object1 = array.getJSONObject(0);
                                        String coordInfo = object1.optString("coord");
                                        GeniusNoteManager.restoreCoordInfo(coordInfo, geniusNoteInfo);
                                        AnnotationInfo info = GeniusNoteManager.convertAnnotationInfo(geniusNoteInfo, null);
                                        // The server id string is the key that
                                        // getGeniusNoteInfoWithID later matches when the
                                        // annotation is tapped.
                                        info.setAnnotationId(String.valueOf(geniusNoteInfo.getServerNoteId()));
                                        annotationInfoList.add(info);
                                        setPdfData();
                                    }
                                } catch (JSONException e) {
                                    // On a parse error the note is still added, converted without
                                    // restored coordinates.
                                    e.printStackTrace();
                                    AnnotationInfo info = GeniusNoteManager.convertAnnotationInfo(geniusNoteInfo, null);
                                    info.setAnnotationId(String.valueOf(geniusNoteInfo.getServerNoteId()));
                                    annotationInfoList.add(info);
                                    setPdfData();
                                }
                            } else {
                                AnnotationInfo info = GeniusNoteManager.convertAnnotationInfo(geniusNoteInfo, null);
                                info.setAnnotationId(String.valueOf(geniusNoteInfo.getServerNoteId()));
                                annotationInfoList.add(info);
                                setPdfData();
                            }

                        } else {
                            setPdfData();
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String msg) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        setPdfData();
                    }
                });
            } else {
                // Non-handwriting notes are converted at once, and each one pushes the growing
                // list to the view.
                AnnotationInfo info = GeniusNoteManager.convertAnnotationInfo(geniusNoteInfo, null);
                info.setAnnotationId(String.valueOf(geniusNoteInfo.getServerNoteId()));
                annotationInfoList.add(info);
                setPdfData();
            }
        }

    }


    private void initDialogInstance() {
        dialogPlusUtils = DialogPlusUtils.getInstance();
    }

    private void setPdfData() {
        // With an empty list no data is sent to the view, so a student whose notes all fail or are
        // skipped gets no setAnnotationData call.
        if (annotationInfoList != null && annotationInfoList.size() > 0) {
            mPdfView.setAnnotationData((ArrayList<AnnotationInfo>) annotationInfoList);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tev_close) {
            finish();
        }
        // The stored neighbour index is used as is; it is valid because the label is only visible
        // when the index is in range.
        if (v.getId() == R.id.tev_previous_student) {
            getCurrentNoteList(mPreviousPosition);
            lookStudentShareNotesWay = 2;
        }
        if (v.getId() == R.id.tev_next_student) {
            getCurrentNoteList(mNextPosition);
            lookStudentShareNotesWay = 2;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addAnnotation(int annotationType, String annotationStr, String annotationId) {

    }

    @Override
    public void updateAnnotation(AnnotationInfo info) {

    }

    @Override
    public void addLineAnnotation(int pageIndex, int annotationType, String annotationId, String annotationStr) {

    }

    @Override
    public void addLinkAnnotation(final int pageIndex, final String annotationId, final String title, final String url, final String brushInfo, final int left, final int top) {

    }

    @Override
    public void refreshPDFAnnotation() {

    }

    @Override
    public void refreshPDFAnnotation(final int pageIndex, final long serverNoteId, final GeniusNoteInfo model) {

    }

    @Override
    public void deleteAnnotationInfo(AnnotationInfo annotationInfo) {

    }

    @Override
    public void deleteAnnotationInfoById(Long annotationInfoId) {

    }

    @Override
    public void updateLineAnnotation(AnnotationInfo info, final List<String> deleteList, List<String> annotationList) {

    }

    @Override
    public boolean jump2Page(int pageIndex, JumpPageType jumpType) {
        return false;
    }

    // 附件下载进度框
    public ProgressDialog getProgressDialog(boolean cancelable) {
        // Created lazily and then reused. Message, outside-touch rule and key listener are set
        // again on every call, including the calls made only to dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(VerticalPDFActivity.this);
        }
        progressDialog.setMessage("正在导入笔记附件...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // With cancelable false, the first back press is consumed; every call in this
                // class passes true, so the key is always left to the dialog's default handling.
                if (!cancelable && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return progressDialog;
    }

    private void handleAnnotation(AnnotationInfo annotationInfo) {
        // Matched by server id string; an annotation with no matching note in the current list is
        // neither logged nor shown.
        GeniusNoteInfo geniusNoteInfo = getGeniusNoteInfoWithID(annotationInfo.getAnnotationId());
        if (geniusNoteInfo == null) return;
        // Copies the resolved path, which can be the downloaded local file, back to the note used
        // by the log and the dialogs.
        geniusNoteInfo.setResPath(annotationInfo.getResPath());
        LogManager.saveViewStudentSharedNoteLog(geniusNoteInfo, title, mCurrentStudentName);
        // Types above 300 are attachment notes; below that, only type 1 opens a dialog, and every
        // other type does nothing past the log.
        if (annotationInfo.getAnnotationType() > 300) {

            int annotationType = annotationInfo.getAnnotationType();
            GeniusNoteInfo model = null;
            try {
                // A failed lookup, for example an id that is not numeric, leaves model null for
                // the click logs that follow.
                model = GeniusNoteManager.queryGeniusNoteInfoById(Long.valueOf(annotationInfo.getAnnotationId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (annotationType == 301) {// 文本随笔
                dialogPlusUtils.showPreviewTextDialog(this, annotationInfo, this, true);
            } else if (annotationType == 302) {
                dialogPlusUtils.showPreviewPhotoDialog(this, annotationInfo, this, true);
                try {
                    LogManager.saveClickFileNoteLog(model, LogEventCode.event_note_lookPicture);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (annotationType == 303) {
                dialogPlusUtils.showPreviewMediaDialog(this, annotationInfo, this, true);
                try {
                    LogManager.saveClickFileNoteLog(model, LogEventCode.event_note_playVideo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (annotationType == 304) {
                // Reuses the popup while it is showing by swapping its annotation; otherwise a new
                // popup is created over the PDF view.
                if (playSystemRes == null) {
                    playSystemRes = PopWindowUtils.getInstance().showPreviewAudioRecordPopWindow(this, mPdfView, annotationInfo, this, true);
                } else if (playSystemRes.isShowing()) {
                    playSystemRes.setAnnotationInfo(annotationInfo);
                } else {
                    playSystemRes = PopWindowUtils.getInstance().showPreviewAudioRecordPopWindow(this, mPdfView, annotationInfo, this, true);
                }
                try {
                    LogManager.saveClickFileNoteLog(model, LogEventCode.event_note_playAudios);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (annotationType == 306) {
                if (!TextUtils.isEmpty(annotationInfo.getResPath())) {
                    PermissionTipUtils.checkCameraPermission();
                    Intent intent = new Intent(this, WebViewActivity.class);
                    // The user id and token are appended with "&", so the stored path is expected
                    // to already carry a query string.
                    intent.putExtra("URL", annotationInfo.getResPath() + "&uid=" + GeniusUserManager.INSTANCE.getCurrentUserId() + "&token=" + GeniusUserManager.INSTANCE.getToken());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(R.string.no_bookres);
                }
            } else if (annotationType == 305) {
                openExternalFile(annotationInfo, geniusNoteInfo);
            }
        } else {
            if (annotationInfo.getAnnotationType() == 1) {
                dialogPlusUtils.showReadOnlyLineDialog(this, annotationInfo, geniusNoteInfo, this);
            }
        }
    }

    private GeniusNoteInfo getGeniusNoteInfoWithID(String annotationId) {
        // Linear search that returns the first note whose server id, as text, equals the
        // annotation id; null or an empty list returns null.
        if (geniusNoteInfos != null && geniusNoteInfos.size() > 0) {
            for (int i = 0; i < geniusNoteInfos.size(); i++) {
                GeniusNoteInfo geniusNoteInfo = geniusNoteInfos.get(i);
                if (String.valueOf(geniusNoteInfo.getServerNoteId()).equals(annotationId)) {
                    return geniusNoteInfo;
                }
            }
            return null;
        }
        return null;
    }

    private void openExternalFile(AnnotationInfo annotationInfo, GeniusNoteInfo geniusNoteInfo) {
        try {
            if (!TextUtils.isEmpty(annotationInfo.getResPath())) {
                // A null intent and any exception, such as no installed app able to open the file,
                // both end in the same no-resource toast.
                Intent intent = ExternalUtils.openFile(annotationInfo.getResPath());
                if (intent != null) {
                    startActivity(intent);
                    LogManager.saveClickFileNoteLog(geniusNoteInfo, LogEventCode.event_note_lookDocument);
                } else {
                    ToastUtil.showToast(R.string.no_bookres);
                }
            } else {
                ToastUtil.showToast(R.string.no_bookres);
            }
        } catch (Exception e) {
            ToastUtil.showToast(R.string.no_bookres);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Empties the shared holder, which drops the homework JSON that initData read under
        // "json_data", once the screen stops.
        DataHolder.INSTANCE.clear();
    }

    @Override
    public void onAnnotationSelected(GeniusNoteInfo info) {

    }
}
