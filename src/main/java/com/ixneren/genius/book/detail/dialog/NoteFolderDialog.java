/*
 * Shows a dialog for creating or editing a note folder. It has a name field, an expiry date-time
 * picked on two wheels in a separate overlay window, and, in create mode only, checkboxes for the
 * user's teaching classes in the current book's grade. initViewComplete fills the views from
 * defaults or from the passed GeniusNoteInfo, popDateChooseView and setChooseInfo keep dateText in
 * step with the wheels, and onSaveClick validates the input. onSaveClick then either builds a
 * GeniusNoteFolderRequest or calls the listener's modify method. The isCreate flag set in the
 * constructor picks the branch in each of these steps.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.AppTeachingClass;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteFolderRequest;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.NoteFolderDialogListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.view.loopview.LoopView;
import com.ixneren.genius.book.detail.view.loopview.OnItemSelectedListener;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.DateUtils;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.utils.DeviceUtil;
import com.velnolio.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 笔记文件夹分类tag展示
 * 判断是创建文件夹 还是修改文件夹依靠 isCreate
 *
 * 若是修改笔记文件夹，将不能够修改 分类Tag
 *
 * 创建文件夹，选择时间为单选，选择 分类Tag 可多选
 * 1.针对更改文件夹名称
 * 2.更改有效时长
 */

public class NoteFolderDialog extends CommonDialog {


    private EditText etFileName;

    /**
     * 选中日期的时间信息
     */

    private String dateText = "2018-8-23";
    /**
     * The last picked wheel strings, both assigned before setChooseInfo joins them into dateText.
     */
    private String dateInfo;
    private String timeInfo;

    private TextView tv_date_choose;

    /**
     * onSaveClick calls this without a null check, so it must be non-null for a save to finish;
     * onCancelClick checks for null.
     */
    private final OnDialogClickListener mOnDialogClickListener;
    private boolean isCreate;
    /**
     * classNames holds the tags of checked boxes in the order they were checked; map goes from a
     * class name with parentheses removed to its class_id, and onSaveClick looks ids up by those
     * tags.
     */
    private List<String> classNames = new ArrayList<>();
    private Map<String, String> map = new HashMap<>();
    /**
     * When null, save still validates and dismisses but sends nothing.
     */
    NoteFolderDialogListener noteFolderDialogListener = null;

    /**
     * Read only when isCreate is false, so it must be non-null in edit mode.
     */
    private GeniusNoteInfo geniusNoteInfo;

    public NoteFolderDialog(@NonNull Context context, OnDialogClickListener mOnDialogClickListener, boolean isCreate,
                            GeniusNoteInfo geniusNoteInfo) {
        super(context, R.style.DialogTheme);
        this.mOnDialogClickListener = mOnDialogClickListener;
        this.isCreate = isCreate;
        this.geniusNoteInfo = geniusNoteInfo;
    }

    public void setNoteFolderDialogListener(NoteFolderDialogListener noteFolderDialogListener) {
        this.noteFolderDialogListener = noteFolderDialogListener;
    }

    @Override
    public void initViewComplete() {

        tv_date_choose = (TextView) findViewById(R.id.tv_date_choose);

        TextView tvMutiSelect = (TextView) findViewById(R.id.tv_muti_select);

        tv_date_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDateChooseView();
            }
        });
        etFileName = (EditText) findViewById(R.id.et_folder_name);
        EditTextUtils.configPositleFilterInfo(etFileName, 32);

        // Create mode defaults the expiry to midnight of the day returned by getFutureDate(1);
        // dateText gets a seconds part while the label does not, matching the ":00" that
        // setChooseInfo appends.
        if (isCreate) {
            dateText = String.format("%s 00:00:00", DateUtils.getFutureDate(1));
            tv_date_choose.setText(String.format("%s 00:00", DateUtils.getFutureDate(1)));
        } else {
            // The expiry value goes through new Date, which reads it as milliseconds since the
            // epoch.
            dateText = ConstantUtil.convert2NormalTime(new Date(geniusNoteInfo.getExpireTime()));
            //设置文件夹名称
            etFileName.setText(geniusNoteInfo.getFolderName());
            try {
                // Puts the cursor after the existing name; the empty check avoids calling
                // setSelection when there is no name.
                if (!TextUtils.isEmpty(geniusNoteInfo.getFolderName())) {
                    etFileName.setSelection(geniusNoteInfo.getFolderName().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_date_choose.setText(ConstantUtil.convert2NormalTime(new Date(geniusNoteInfo.getExpireTime())));
        }

        LinearLayout llChooseClasses = (LinearLayout) findViewById(R.id.ll_choose_classes);

        //edit info

        TextView tvEditStatusInfo = (TextView) findViewById(R.id.tv_edit_status_info);

        // Class tags can only be picked when creating; edit mode hides the multi-select hint and
        // shows a status text instead.
        if (isCreate) {
            tvMutiSelect.setVisibility(View.VISIBLE);
            tvEditStatusInfo.setVisibility(View.GONE);

            ArrayList<AppTeachingClass> appTeachingClasses = GeniusUserManager.INSTANCE.getAppTeachingClasses();

            for (int i = 0; i < appTeachingClasses.size(); i++) {

                AppTeachingClass atc = appTeachingClasses.get(i);

                // Every teaching class goes into the map, but only classes in the book's grade get
                // a checkbox below.
                map.put(ConstantUtil.removeParenthesis(atc.getClass_name()), atc.getClass_id());

                // Requires GeniusBookUtil.currentBookItem to be set before the dialog builds its
                // views.
                String grade = GeniusBookUtil.currentBookItem.getGrade();

                //只展示当前书籍所属年级的班级

                if (atc.getGrade_id().equals(grade)) {
                    llChooseClasses.addView(GeniusAnnotationUtil.getCheckboxForFolder(getOwnerActivity(), atc.getClass_name(), new CompoundButton
                            .OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            //选中
                            String tag = (String) buttonView.getTag();
                            // Toggling adds or removes the box's tag, so the request lists classes
                            // in the order they were checked.
                            if (isChecked) {
                                classNames.add(tag);
                            } else {
                                classNames.remove(tag);
                            }
                        }
                    }));
                }
            }
        } else {
            tvMutiSelect.setVisibility(View.GONE);
            tvEditStatusInfo.setVisibility(View.VISIBLE);
        }

        dismissPostilView();
    }


    /**
     * Wheel positions remembered between openings of the picker, starting at the second date and
     * the first time; each is clamped to its list's size when reused.
     */
    private int lastDataIndex = 1;
    private int lastTimeIndex = 0;

    /**
     * The chooser view currently added to the owner activity's window, if any.
     */
    private View dateChooseView;

    /**
     * 选择日期
     */
    private void popDateChooseView() {
        // The overlay is attached to the owner activity's window, so without one nothing is shown.
        if (getOwnerActivity() == null) {
            return;
        }
        View viewRoot = getOwnerActivity().getLayoutInflater().inflate(R.layout.date_chooser_bottom, null);
        // Measuring with 0 (UNSPECIFIED) gives the view's natural height, which sizes and places
        // the overlay below.
        viewRoot.measure(0, 0);
        LoopView dateLoopView = (LoopView) viewRoot.findViewById(R.id.date_loop_view);
        final List<String> dateList = DateUtils.get7date();
        // An empty date list returns before any wheel or window is touched.
        if (dateList.size() == 0) {
            return;
        }
        dateLoopView.setNotLoop();
        dateLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clamps out-of-range indexes, e.g. -1 becomes 0 and, for a list of 7, 9 becomes
                // 6.
                if (index < 0) {
                    index = 0;
                } else if (index >= dateList.size()) {
                    index = dateList.size() - 1;
                }
                lastDataIndex = index;
                dateInfo = dateList.get(index);
                // Each pick rewrites dateText and the label together, using the other wheel's
                // current value.
                setChooseInfo(dateInfo, timeInfo);
                tv_date_choose.setText(String.format("%s %s", dateInfo, timeInfo));
            }
        });
        dateLoopView.setItems(dateList);
        if (lastDataIndex >= dateList.size()) {
            lastDataIndex = dateList.size() - 1;
        }
        // dateInfo is set directly so that dateText is correct even if the user never scrolls this
        // wheel.
        dateLoopView.setInitPosition(lastDataIndex);
        dateInfo = dateList.get(lastDataIndex);

        //=======================================================================================

        LoopView timeLoopView = (LoopView) viewRoot.findViewById(R.id.time_loop_view);
        final List<String> timeList = DateUtils.getTimeList();
        timeLoopView.setNotLoop();
        timeLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 0) {
                    index = 0;
                } else if (index >= timeList.size()) {
                    index = timeList.size() - 1;
                }
                lastTimeIndex = index;
                timeInfo = timeList.get(index);
                setChooseInfo(dateInfo, timeInfo);
                tv_date_choose.setText(String.format("%s %s", dateInfo, timeInfo));
            }
        });
        timeLoopView.setItems(timeList);
        if (lastTimeIndex >= timeList.size()) {
            lastTimeIndex = timeList.size() - 1;
        }
        timeLoopView.setInitPosition(lastTimeIndex);
        timeInfo = timeList.get(lastTimeIndex);

        //=======================================================================================
        setChooseInfo(dateInfo, timeInfo);
        tv_date_choose.setText(String.format("%s %s", dateInfo, timeInfo));

        // Full-width overlay pinned top-left with y pushing it to the bottom edge, e.g. screen
        // height 1920 and measured height 600 give y = 1320.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = DeviceUtil.getWidth(getOwnerActivity());
        params.height = viewRoot.getMeasuredHeight();
        params.x = 0;
        params.y = getOwnerActivity().getResources().getDisplayMetrics().heightPixels - viewRoot.getMeasuredHeight();

        final WindowManager windowManager = getOwnerActivity().getWindow().getWindowManager();
        // Removes a previous overlay first, so repeated taps don't stack picker views;
        // dateChooseView then tracks the new one.
        removeDateChooseView();
        windowManager.addView(viewRoot, params);
        dateChooseView = viewRoot;
        View viewById = viewRoot.findViewById(R.id.tv_close_info);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close removes only this view; before KITKAT there is no isAttachedToWindow, so a
                // failed removal is caught instead. dateChooseView is left set, and a later
                // removeDateChooseView catches the second removal.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (viewRoot.isAttachedToWindow()) {
                        windowManager.removeViewImmediate(viewRoot);
                    }
                } else {
                    try {
                        windowManager.removeViewImmediate(viewRoot);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Appends seconds to the picked time, e.g. time "08:30" gives "<date> 08:30:00".
     */
    private void setChooseInfo(String dateInfo, String timeInfo) {
        dateText = String.format("%s %s:00", dateInfo, timeInfo);
    }

    /**
     * A failed removal is only logged, and the field is cleared either way.
     */
    private void removeDateChooseView() {
        if (dateChooseView == null || getOwnerActivity() == null) {
            return;
        }
        try {
            getOwnerActivity().getWindow().getWindowManager().removeViewImmediate(dateChooseView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateChooseView = null;
    }

    @Override
    public View getCustomView() {
        return getLayoutInflater().inflate(R.layout.note_add_folder_layout, null);
    }

    @Override
    public void onSaveClick() {
        // Without a network only a tip dialog is shown, and this dialog stays open.
        if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
            //弹窗 提示无网络
            DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.no_notework, null);
        } else {
            // The raw and then the trimmed check together reject empty and whitespace-only names,
            // leaving the dialog open.
            if (TextUtils.isEmpty(etFileName.getText())) {
                ToastUtil.showToast(R.string.folder_name_empty_tip_info);
            } else {
                if (TextUtils.isEmpty(etFileName.getText().toString().trim())) {
                    ToastUtil.showToast(R.string.folder_name_empty_tip_info);
                } else {
                    if (isCreate) {
                        // Creating needs at least one checked class; the return keeps the dialog
                        // open.
                        if (classNames.size() == 0) {
                            ToastUtil.showToast(R.string.choose_class_tip_info);
                            return;
                        }
                        GeniusNoteFolderRequest request = new GeniusNoteFolderRequest();
                        request.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
                        request.name = ("" + etFileName.getText().toString().trim());
                        request.expire_date = dateText;


                        request.book_id = GeniusBookUtil.currentBookItem.getBook_id();

                        List<GeniusNoteFolderRequest.ClassesBean> list = new ArrayList<>();


                        // Each checked name becomes a ClassesBean whose id comes from map; a name
                        // missing from map gets a null class_id.
                        for (int i = 0; i < classNames.size(); i++) {
                            String className = classNames.get(i);
                            GeniusNoteFolderRequest.ClassesBean bean = new GeniusNoteFolderRequest.ClassesBean();
                            bean.class_name = className;
                            bean.class_id = map.get(className);
                            list.add(bean);
                        }
                        //目前仅为Task
                        request.type = "Task";
                        request.classes = list;

                        if (noteFolderDialogListener != null) {
                            noteFolderDialogListener.createFileFolder(request);
                        }
                    } else {
                        // Edit mode builds no checkboxes, so classNames stays empty and this join
                        // yields an empty string.
                        if (noteFolderDialogListener != null) {
                            StringBuilder builder = new StringBuilder();
                            if (classNames != null) {
                                for (int i = 0; i < classNames.size(); i++) {
                                    builder.append(classNames.get(i));
                                    if (i < classNames.size() - 1) {
                                        builder.append(",");
                                    }
                                }
                            }
                            noteFolderDialogListener.modifyFileFolder(geniusNoteInfo.getAnnotationId(), builder.toString(),
                                    ("" + etFileName.getText().toString().trim()), dateText);
                        }
                    }

                    // Reached after either branch: the confirm callback fires, then the overlay
                    // and the dialog are closed, without waiting on the listener's work.
                    mOnDialogClickListener.onConfirmClick();
                    removeDateChooseView();
                    dismissCommonDialog();
                }
            }
        }
    }

    @Override
    public void onCancelClick() {
        // Cancel always closes the overlay and the dialog before notifying the click listener.
        removeDateChooseView();
        dismissCommonDialog();
        if (null != mOnDialogClickListener) {
            mOnDialogClickListener.onCancelClick();
        }
    }
}
