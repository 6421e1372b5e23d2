/*
 * Builds a dialog for uploading a note to the cloud or sharing it, with a layout that changes by
 * the current user's role. getCustomView fills the choices once: teachers get one checkbox per
 * matching teaching class, and students get teachers and shared folders loaded asynchronously into
 * a RecyclerView adapter. initViewComplete and the radio group listener switch between the upload
 * and share layouts and keep isUploadStatus in step. onSaveClick reads that flag, together with
 * the selected classes or the adapter's selection, and passes the result to the
 * NoteDialogOperateListener, which must be set before saving for anything to happen.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.AppTeacherForStudent;
import com.ixneren.genius.base.entity.AppTeachingClass;
import com.ixneren.genius.base.entity.AppTeachingSubject;
import com.ixneren.genius.base.entity.response.ShareFolderResponse;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.adapter.ShareSelectAdapter;
import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;
import com.ixneren.genius.book.detail.listener.NoteDialogOperateListener;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadAndShareDialog extends CommonDialog {
    public UploadAndShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * When set, the radio group is hidden and the dialog opens fixed in share mode.
     */
    private boolean mIsShare = false; //是否是从共享进入的对话框

    /**
     * When set, the radio group is hidden and the dialog opens fixed in upload mode;
     * initViewComplete gives it priority over mIsShare.
     */
    private boolean mIsUpload;


    /**
     * Use this constructor to fix the mode; the two-argument constructor leaves both flags false,
     * so the user picks the mode with the radio group.
     */
    public UploadAndShareDialog(@NonNull Context context, int themeResId, boolean isShare, boolean isUpload) {
        this(context, themeResId);
        mIsShare = isShare;
        mIsUpload = isUpload;
    }

    /**
     * If both flags are set, the upload layout is applied last and wins. Checking the matching
     * button afterwards fires mOnCheckedChangeListener only if it was not already checked, which
     * keeps isUploadStatus in line with the shown mode.
     */
    @Override
    public void initViewComplete() {
        if (mIsShare) {
            mRadioGroup.setVisibility(View.GONE);
            onShareNoteClick();
        }

        if (mIsUpload) {
            mRadioGroup.setVisibility(View.GONE);
            onUploadClick();
            isUploadStatus = true;
        }
        (mIsUpload ? mUploadNote : mShareNote).setChecked(true);
        // The save button's label is replaced with a confirm label in every mode.
        mTevSave.setText("确认");
    }


    /**
     * Shows how many postil characters have been typed out of 56.
     */
    TextView tv_postil;

    /**
     * Holds the optional postil that a teacher sends along when sharing to classes.
     */
    EditText mEditText;

    @Override
    public View getCustomView() {
        // The two postil views below are looked up on the dialog itself, while every other view is
        // looked up on the newly inflated mView.
        View mView = getLayoutInflater().inflate(R.layout.upload_student_dialog, null);
        mEditText = findViewById(R.id.edit_postil);
        tv_postil = findViewById(R.id.tv_postil);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the counter after each edit; for example, 12 typed characters show
                // "12/56", and a null Editable shows "0/56".
                tv_postil.setText(String.valueOf((s != null ? s.toString().length() : 0)) + "/56");
            }
        });

        mUploadNote = mView.findViewById(R.id.rb_upload_note);
        mShareDes = mView.findViewById(R.id.tev_des);
        mRadioGroup = mView.findViewById(R.id.rb_group);
        mShareNote = mView.findViewById(R.id.rb_share_note);
        mShareSelectView = mView.findViewById(R.id.share_list);
        mShareSelectView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSelectClassView = mView.findViewById(R.id.ll_teacher);
        // Mode switches made by the user go through mOnCheckedChangeListener, which updates both
        // the visible views and isUploadStatus.
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        if (GeniusUserManager.INSTANCE.isTeacher()) { //添加班级
            ArrayList<AppTeachingClass> appTeachingClasses = GeniusUserManager.INSTANCE.getAppTeachingClasses();
            for (AppTeachingClass appTeachingClass : appTeachingClasses) {
                // Every teaching class is recorded here, keyed by its name passed through
                // removeParenthesis, even when it gets no checkbox; onSaveClick turns the checked
                // tags into class ids through this map.
                map.put(ConstantUtil.removeParenthesis(appTeachingClass.getClass_name()), appTeachingClass.getClass_id());

                    //只有班级年级与教材年级相同且老师教这个学科时才添加该班级
                    String bookSubject = GeniusBookUtil.currentBookItem.getSubject();
                    // A checkbox is added only when the class grade equals the current book's
                    // grade, and then once for each teaching subject whose short name equals the
                    // book's subject.
                    if(TextUtils.equals(appTeachingClass.getGrade_id(), GeniusBookUtil.currentBookItem.getApply_grade())){
                        ArrayList<AppTeachingSubject> appTeachingSubjects = GeniusUserManager.INSTANCE.getAppTeachingSubjects();
                        for(int i=0;i<appTeachingSubjects.size();i++){
                            if(TextUtils.equals(appTeachingSubjects.get(i).getSubject_short_name(),bookSubject)){
                                mSelectClassView.addView(GeniusAnnotationUtil.getCheckboxForFolder(getOwnerActivity(), appTeachingClass.getClass_name(), new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // The tag set by GeniusAnnotationUtil is the key later
                                        // looked up in map, so a tag with no matching key yields a
                                        // null class id.
                                        String tag = (String) buttonView.getTag();
                                        if (isChecked) {
                                            classNames.add(tag);
                                        } else {
                                            // Unchecking removes the first matching tag, so check
                                            // and uncheck events keep the list in step with the
                                            // boxes.
                                            classNames.remove(tag);
                                        }
                                    }
                                }));
                            }
                        }

                    }
            }
        } else { //添加老师选项 以及 共享文件夹名字
            List<ShareSelectAdapterBean> shareSelectAdapterBeanList = new ArrayList<>();
            // The request runs asynchronously, so shareSelectAdapter stays null until one of the
            // callbacks runs; saving before then is refused in onSaveClick.
            GeniusHttpManager.getInstance().queryGeniusNoteFolderInfos(
                    GeniusUserManager.INSTANCE.getCurrentUserId(),
                    GeniusUserManager.INSTANCE.getStudentClazzId(),
                    GeniusBookUtil.currentBookItem.getBook_id(),
                    new IResponseCallBack() {
                        @Override
                        public void resultDataSuccess(int requestCode, String result) {
                            //数据每一项的老师是订阅的
                            ArrayList<AppTeacherForStudent> teachersByBookSubject = GeniusUserManager.INSTANCE.getTeachersByBookSubject(GeniusBookUtil.currentBookItem.getSubject());
                            for (int i = 0; i < teachersByBookSubject.size(); i++) {
                                AppTeacherForStudent appTeacherForStudent = teachersByBookSubject.get(i);
                                // Teacher rows are flagged true and carry the teacher's uid;
                                // onSaveClick maps this flag to share type 1.
                                ShareSelectAdapterBean shareSelectAdapterBean = new ShareSelectAdapterBean(true, appTeacherForStudent.getTeacher_uid(), appTeacherForStudent.getTeacher_name(), null);
                                shareSelectAdapterBeanList.add(shareSelectAdapterBean);
                            }

                            // An empty response leaves only the teacher rows, and each folder row
                            // is added after them with the flag false, the folder id as a string,
                            // and share type 2 later.
                            if (!TextUtils.isEmpty(result)) {
                                Gson gson = new Gson();
                                List<ShareFolderResponse> lists = gson.fromJson(result, new TypeToken<ArrayList<ShareFolderResponse>>() {
                                }.getType());
                                for (int i = 0; i < lists.size(); i++) {
                                    ShareFolderResponse shareFolderResponse = lists.get(i);
                                    ShareSelectAdapterBean shareSelectAdapterBean = new ShareSelectAdapterBean(false,shareFolderResponse.getId()+"", shareFolderResponse.getName(), null);
                                    shareSelectAdapterBeanList.add(shareSelectAdapterBean);
                                }
                            }

                            shareSelectAdapter = new ShareSelectAdapter(shareSelectAdapterBeanList);
                            mShareSelectView.setAdapter(shareSelectAdapter);
                        }

                        @Override
                        public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus result, String msg) {
                            // After a failed request the user sees an error toast but can still
                            // share with teachers, because teacher rows come from local user data
                            // rather than from the response.
                            ToastUtil.showToast(getContext().getResources().getString(R.string.get_folderinfo_error));

                            //数据每一项的老师是订阅的
                            ArrayList<AppTeacherForStudent> teachersByBookSubject = GeniusUserManager.INSTANCE.getTeachersByBookSubject(GeniusBookUtil.currentBookItem.getSubject());
                            for (int i = 0; i < teachersByBookSubject.size(); i++) {
                                AppTeacherForStudent appTeacherForStudent = teachersByBookSubject.get(i);
                                ShareSelectAdapterBean shareSelectAdapterBean = new ShareSelectAdapterBean(true, appTeacherForStudent.getTeacher_uid(), appTeacherForStudent.getTeacher_name(), null);
                                shareSelectAdapterBeanList.add(shareSelectAdapterBean);
                            }

                            shareSelectAdapter = new ShareSelectAdapter(shareSelectAdapterBeanList);
                            mShareSelectView.setAdapter(shareSelectAdapter);
                        }
                    }
            );
        }

        return mView;
    }

    private TextView mShareDes;

    private RadioGroup mRadioGroup;
    private RadioButton mShareNote, mUploadNote;
    private RecyclerView mShareSelectView;
    private LinearLayout mSelectClassView;

    private ShareSelectAdapter shareSelectAdapter;

    /**
     * The radio group listener changes this flag, and upload-only mode sets it when the dialog
     * opens. onSaveClick reads it to choose between upload and share.
     */
    private boolean isUploadStatus = false; //区分是分享还是上传

    /**
     * Any checked id other than the share button is treated as upload.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_share_note) {
                onShareNoteClick();
                isUploadStatus = false;
            } else {
                isUploadStatus = true;
                onUploadClick();
            }
        }
    };

    /**
     * Upload needs no target, so both roles hide the class checkboxes, the share list, the
     * description and the postil; the roles differ only in the label of the share button.
     */
    private void onUploadClick() {
        if (GeniusUserManager.INSTANCE.isStudent()) {
            mSelectClassView.setVisibility(View.GONE);
            mShareSelectView.setVisibility(View.GONE);
            mShareNote.setText(R.string.share_to_teacher);
            mShareDes.setVisibility(View.GONE);
            dismissPostilView();
        } else {
            mSelectClassView.setVisibility(View.GONE);
            mShareSelectView.setVisibility(View.GONE);
            mShareNote.setText(R.string.share_to_student);
            mShareDes.setVisibility(View.GONE);
            dismissPostilView();
        }
    }

    /**
     * Students choose one teacher or folder from the RecyclerView, while teachers tick classes and
     * may add a postil, so each role shows only its own target view.
     */
    private void onShareNoteClick() {
        if (GeniusUserManager.INSTANCE.isStudent()) {
            mSelectClassView.setVisibility(View.GONE);
            mShareSelectView.setVisibility(View.VISIBLE);
            mShareNote.setText(R.string.share_to_teacher);
            mShareDes.setVisibility(View.VISIBLE);
            mShareDes.setText(R.string.share_des_student);
            dismissPostilView();
        } else {
            mSelectClassView.setVisibility(View.VISIBLE);
            mShareSelectView.setVisibility(View.GONE);
            mShareNote.setText(R.string.share_to_student);
            mShareDes.setVisibility(View.VISIBLE);
            mShareDes.setText(R.string.share_des_teacher);
            showPostilView();
        }
    }

    @Override
    public void onSaveClick() {
        // Without a network connection the dialog stays open and nothing is sent.
        if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
            ToastUtil.showToast(getContext().getResources().getString(R.string.no_notework));
            return;
        }
        if (isUploadStatus) {
            if (noteDialogOperateListener != null)
                noteDialogOperateListener.upload2CloudNote();
        } else {
            if (GeniusUserManager.INSTANCE.isStudent()) {
                if (noteDialogOperateListener != null) {
                    // A missing adapter, either before the folder query returns or with no row
                    // selected, keeps the dialog open with a prompt.
                    if(shareSelectAdapter == null || shareSelectAdapter.getShareSelectAdapterBean() == null){
                        ToastUtil.showToast("请选择要分享的老师或者共享文件夹!");
                        return;
                    }

                    // The first argument is 1 for a teacher row and 2 for a shared folder row, and
                    // the selected row's id and name are passed along with it.
                    noteDialogOperateListener.share2Other(shareSelectAdapter.getShareSelectAdapterBean().isTeacher() ? 1 : 2,
                            String.valueOf(shareSelectAdapter.getShareSelectAdapterBean().getId()),
                            shareSelectAdapter.getShareSelectAdapterBean(),
                            null,
                            shareSelectAdapter.getShareSelectAdapterBean().getName());

                }
            } else {
                // A teacher must tick at least one class; otherwise the dialog stays open.
                if (classNames.size() == 0) {
                    ToastUtil.showToast("请选择要共享的学生班级!");
                    return;
                }

                if (noteDialogOperateListener != null) {
                    Map<String, String> stringStringMap = new HashMap<>();
                    for (int i = 0; i < classNames.size(); i++) {
                        stringStringMap.put(classNames.get(i), map.get(classNames.get(i)));
                    }
                    // Type 0 marks a share to classes, sent as class name to class id pairs
                    // together with the postil text.
                    noteDialogOperateListener.share2Other(0, null, null, stringStringMap, mEditText.getText().toString());
                }
            }

        }
        // Reached only when no early return occurred; the dialog also closes when no listener is
        // set, in which case nothing is sent.
        dismissCommonDialog();
    }


    @Override
    public void onDeleteClick() {
        dismissCommonDialog();
    }

    /**
     * Maps cleaned class names to class ids, filled only for teachers in getCustomView.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Tags of the currently checked class checkboxes, in the order they were checked.
     */
    private List<String> classNames = new ArrayList<>();
    private ArrayList<String> mArrayList = new ArrayList<>();

    /**
     * Receives the upload and share requests; while it is null, onSaveClick sends nothing but
     * still closes the dialog.
     */
    private NoteDialogOperateListener noteDialogOperateListener = null;

    public void setNoteDialogOperateListener(NoteDialogOperateListener listener) {
        noteDialogOperateListener = listener;
    }
}
