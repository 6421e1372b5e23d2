/*
 * Shows a dialog for managing the note labels of the current book (GeniusBookUtil.currentBookItem)
 * and keeps three copies of each label in step: the adapter's in-memory list, the server, and the
 * local database. getCustomView inflates the layout and calls initData, which loads the labels,
 * builds the adapter with the add, edit and delete callbacks, and sizes the list. Each callback
 * first calls GeniusHttpManager and changes local rows, linked notes and the adapter only when the
 * response code is 1. The dialog listens for global layout, so the list height is recomputed
 * whenever rows are added or removed.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.adapter.NoteManagerLabelAdapter;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.manager.LabelLayoutManager;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.DimenUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签管理Dialog
 */
public class LabelManagerDialog extends CommonDialog implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Tag used for the debug logging of server responses.
     */
    public static final String TAG = LabelManagerDialog.class.getSimpleName();

    private RecyclerView recyclerView;
    private NoteManagerLabelAdapter labelAdapter;
    private LabelLayoutManager labelLayoutManager;
    private View rl_label_recycle_container;
    /**
     * Only the listener constructor sets this; with the other constructors it stays null and the
     * cancel and close callbacks are skipped.
     */
    private OnDialogClickListener mOnDialogClickListener;

    public LabelManagerDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    public LabelManagerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Uses CommonDialog's one-argument constructor, so the theme comes from the base class rather
     * than R.style.DialogTheme.
     */
    public LabelManagerDialog(@NonNull Context context, OnDialogClickListener listener) {
        super(context);
        mOnDialogClickListener = listener;
    }

    /**
     * Hides the base dialog's save and cancel views and calls dismissPostilView, because this
     * dialog is closed through its own tv_close view.
     */
    @Override
    public void initViewComplete() {

        dismissPostilView();
        mTevSave.setVisibility(View.GONE);
        mTevCancel.setVisibility(View.GONE);
    }

    @Override
    public View getCustomView() {
        // The window is styled here so the transparent background and the keyboard mode apply
        // before the view is shown.
        final View rootView = getLayoutInflater().inflate(R.layout.label_manager_dialog, null);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed on open, and ADJUST_PAN shifts the
            // window instead of resizing it when a label row takes focus.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        rl_label_recycle_container = rootView.findViewById(R.id.rl_label_recycle_container);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_label);
        View addTagView = rootView.findViewById(R.id.rl_addTag);
        // Must run after recyclerView is found, because initData sets the layout manager, adapter
        // and height on it.
        initData();
        TextView closeView = (TextView) rootView.findViewById(R.id.tv_close);

        addTagView.setOnClickListener(this);
        addTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<GeniusLabelInfo> lists = labelAdapter.getLabelItemInfoList();
                // Caps the list at 20 labels; on the 21st tap only a toast is shown.
                if (lists != null && lists.size() >= 20) {
                    ToastUtil.showToast("最多添加20条标签");
                } else {
                    // A new blank row is added only when the list is empty or the last label
                    // already has text, and no row is in edit mode, so at most one unsaved row
                    // exists at a time.
                    if (lists == null || lists.isEmpty() || !TextUtils.isEmpty(lists.get(lists.size() - 1).getLabelContent())) {
                        if (!labelAdapter.checkHasEdit()) {
                            GeniusLabelInfo labelItemInfo = new GeniusLabelInfo();
                            // Type 2 is the same type given to labels created here and stored in
                            // the database after a successful create.
                            labelItemInfo.setType(2);
                            labelItemInfo.isEditable = true;

                            if (lists != null) {
                                lists.add(lists.size(), labelItemInfo);
                            }

                            labelAdapter.notifyDataSetChanged();
                            // Scrolls to the appended row, e.g. with 5 items it scrolls to
                            // position 4; an empty adapter scrolls to 0.
                            recyclerView.smoothScrollToPosition(labelAdapter.getItemCount() != 0 ? labelAdapter.getItemCount() - 1 : 0);
                        }
                    }
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the keyboard before dismissing so it does not stay open over the screen
                // behind the dialog.
                KeyBoardUtils.closeKeyboard(rootView, ReaderBaseApplication.getInstance());
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onCancelClick();
                }
                LabelManagerDialog.this.dismiss();
            }
        });

        return rootView;
    }

    private void initData() {
        //清除与db的关联
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().detachAll();

        List<GeniusLabelInfo> labelItemInfos = GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id());

        // The adapter owns the label list that the add button, onGlobalLayout and all callbacks
        // below read and change.
        labelAdapter = new NoteManagerLabelAdapter(labelItemInfos, new NoteManagerLabelAdapter.ChangeLabelListener() {
            @Override
            public void onConfirm(String labelContent, GeniusLabelInfo labelItemInfo) {
                // Input is rejected with a toast, without a server call, when it is empty, matches
                // an existing label, or equals the row's current content.
                if (TextUtils.isEmpty(labelContent)) {
                    ToastUtil.showToast(R.string.warn_label_empty);
                } else if (GeniusNoteManager.isExistSameLabelContent(labelContent)
                        || TextUtils.equals(labelContent, labelItemInfo.getLabelContent())) {
                    ToastUtil.showToast(R.string.warn_label_repeat);
                } else {
                    // A null local id means the row was added with the add button and never
                    // stored, so it is created; otherwise the existing label is renamed.
                    if (labelItemInfo.getLabelId() == null) {//添加新标签
                        GeniusHttpManager.getInstance().createGeniusNoteLabel(labelContent, GeniusBookUtil.currentBookItem.getBook_id(),
                                GeniusUserManager.INSTANCE.getCurrentUserId(), new IResponseCallBack() {
                                    @Override
                                    public void resultDataSuccess(int statusCode, String res) {
                                        // A response code of 1 is treated as success; any other
                                        // code only shows the failure toast and leaves the row
                                        // unchanged.
                                        if (ResponseCodeUtils.getResponseCode(res) == 1) {
                                            ToastUtil.showToast(R.string.add_label_cloud_success);
                                            try {
                                                JSONObject object = new JSONObject(res);
                                                //设置本地labelServerId
                                                Long labelServerId = object.optJSONObject("data").optLong("id");
                                                labelItemInfo.setLabelContent(labelContent);
                                                labelItemInfo.setLabelServerId(labelServerId);
                                                labelItemInfo.isEditable = false;
                                                // The adapter is updated before the database insert,
                                                // so the new label shows even if the insert throws.
                                                labelAdapter.onLabelAdded();
                                                //添加到数据库
                                                GeniusLabelInfo localLabelInfo = new GeniusLabelInfo();
                                                localLabelInfo.setBookId(GeniusBookUtil.currentBookItem.getBook_id());
                                                localLabelInfo.setLabelServerId(labelServerId);
                                                localLabelInfo.setType(2);
                                                localLabelInfo.setLabelContent(labelContent);
                                                long labelId = GeniusNoteManager.insertLabelInfo(localLabelInfo);
                                                // The returned row id is copied onto the shown item,
                                                // so a later edit of the same row takes the rename
                                                // branch.
                                                labelItemInfo.setLabelId(labelId);//设置db本地id
                                                //添加新增标签日志
                                                LogManager.saveAddLabelLog(labelContent, 2);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastUtil.showToast(R.string.add_label_cloud_fail);
                                        }
                                    }

                                    @Override
                                    public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String resultStr) {
                                        Log.d(TAG, "resultDataMistake " + resultStr);
                                        ToastUtil.showToast(R.string.add_label_cloud_fail);
                                    }
                                });
                    } else {//修改标签
                        //更改标签时，更新唯一标识标签Id,重新给相关的笔记添加标签ID
                        final String originContent = labelItemInfo.getLabelContent();
                        GeniusHttpManager.getInstance().updateGeniusNoteLabel(labelContent, String.valueOf(labelItemInfo.getLabelServerId()), new IResponseCallBack() {
                            @Override
                            public void resultDataSuccess(int statusCode, String res) {
                                Log.d(TAG, "resultDataSuccess " + res);
                                if (ResponseCodeUtils.getResponseCode(res) == 1) {
                                    ToastUtil.showToast(R.string.update_label_cloud_success);
                                    try {
                                        JSONObject object = new JSONObject(res);
                                        // The server answers a rename with a label id that may
                                        // differ from the old one, so every note that references
                                        // the old id must be relinked.
                                        Long labelServerId = object.optJSONObject("data").optLong("id");
                                        Long oldLabelServerId = labelItemInfo.getLabelServerId();
                                        List<GeniusNoteInfo> noteInfos = GeniusNoteManager.queryNoteInfosByLabelId(GeniusBookUtil.currentBookItem.getBook_id(), String.valueOf(oldLabelServerId));
                                        if (noteInfos != null && noteInfos.size() != 0) {
                                            for (int i = 0; i < noteInfos.size(); i++) {
                                                // Within each note of the current book, the old
                                                // server id string is replaced by the new one, e.g.
                                                // labelIds ["7","9"] with old 7 and new 12 become
                                                // ["9","12"].
                                                List<String> labelIds = noteInfos.get(i).getLabelIds();
                                                if (labelIds != null && labelIds.contains(String.valueOf(oldLabelServerId))) {
                                                    labelIds.remove(String.valueOf(oldLabelServerId));
                                                    labelIds.add(String.valueOf(labelServerId));
                                                }
                                            }
                                        }
                                        // Runs even when the query found no notes, passing that
                                        // result through unchanged.
                                        GeniusNoteManager.updateGeniusNoteInfo(noteInfos);
                                        labelItemInfo.setLabelContent(labelContent);
                                        labelItemInfo.setLabelServerId(labelServerId);
                                        labelItemInfo.isEditable = false;
                                        labelAdapter.notifyDataSetChanged();

                                        // The local row is found by its local id, which a rename
                                        // does not change, and gets the new content and server id;
                                        // the log is written only when that row exists.
                                        GeniusLabelInfo label = GeniusNoteManager.queryGeniusLabelInfoBylabelId(labelItemInfo.getLabelId());
                                        if (label != null) {
                                            label.setLabelContent(labelContent);
                                            label.setLabelServerId(labelServerId);
                                            GeniusNoteManager.updateGeniusLabelInfo(label);
                                            LogManager.saveUpdateLabelLog(labelItemInfo, originContent);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtil.showToast(R.string.update_label_cloud_fail);
                                }
                            }

                            @Override
                            public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String resultStr) {
                                ToastUtil.showToast(R.string.update_label_cloud_fail);
                            }
                        }, GeniusBookUtil.currentBookItem.getBook_id(), GeniusUserManager.INSTANCE.getCurrentUserId());
                    }
                }
            }

            @Override
            public void onLabelDelete(final GeniusLabelInfo labelItemInfo) {//删除标签
                // The server is called only after the user confirms in the tip dialog; cancel does
                // nothing.
                DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_lable, new OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        GeniusHttpManager.getInstance().deleteGeniusNoteLabel(labelItemInfo.getLabelServerId(), new IResponseCallBack() {
                            @Override
                            public void resultDataSuccess(int statusCode, String res) {
                                if (ResponseCodeUtils.getResponseCode(res) == 1) {
                                    ToastUtil.showToast(R.string.delete_label_cloud_success);
                                    // Starts at 0 and stays 0 if the response has no numeric data
                                    // field; the local deletes below then use that value.
                                    Long labelServerId = 0L;
                                    try {
                                        JSONObject jobj = new JSONObject(res);
                                        // The server id used for the local cleanup comes from the
                                        // response's data field, not from labelItemInfo.
                                        labelServerId = jobj.getLong("data");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The row is removed first, then the label id is removed from
                                    // notes, then the label rows are deleted, then the deletion is
                                    // logged.
                                    labelAdapter.delete(labelItemInfo);
                                    GeniusNoteManager.deleteNoteInfoLabelInfosByLabelId(String.valueOf(labelServerId));
                                    GeniusNoteManager.deleteGeniusLabelInfosByLabelServerId(labelServerId);
                                    LogManager.saveDeleteLabelLog(labelItemInfo);
                                } else {
                                    ToastUtil.showToast(R.string.delete_label_cloud_fail);
                                }
                            }

                            @Override
                            public void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String resultStr) {
                                ToastUtil.showToast(R.string.delete_label_cloud_fail);
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });
        // The layout manager is built with getOwnerActivity rather than getContext.
        labelLayoutManager = new LabelLayoutManager(getOwnerActivity());
        recyclerView.setLayoutManager(labelLayoutManager);

        recyclerView.addItemDecoration(new DefaultItemDecoration(ConstantUtil.getColor(R.color.inside_color)));
        recyclerView.setAdapter(labelAdapter);
        // Sets an initial height from the loaded list before the first layout; onGlobalLayout
        // keeps it current afterwards.
        initRecyclerHeight(labelItemInfos);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Sets the list height in dp so the dialog grows with the labels up to a row limit read from
     * R.integer.label_manage_dialog_list_count; a null list leaves the height unchanged.
     */
    private void initRecyclerHeight(List<GeniusLabelInfo> noteLableInfoList) {
        if (noteLableInfoList == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        int count = getContext().getResources().getInteger(R.integer.label_manage_dialog_list_count);
        // Each row counts as 40dp; above the limit the height is fixed at limit rows plus 20dp,
        // e.g. a limit of 5 with 8 labels gives 220dp, and the extra rows scroll.
        if (noteLableInfoList.size() > count) {
            layoutParams.height = DimenUtil.dp2px(getContext(), count * 40 + 20);
        } else if (noteLableInfoList.size() > 0) {
            // Between one row and the limit the height follows the count, e.g. 3 labels give
            // 120dp.
            layoutParams.height = DimenUtil.dp2px(getContext(), noteLableInfoList.size() * 40);
        } else {
            // An empty list still gets one row's height of 40dp.
            layoutParams.height = DimenUtil.dp2px(getContext(), 40.0F);
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Runs the base cancel handling, then notifies the listener, the same callback the close view
     * fires.
     */
    @Override
    public void onCancelClick() {
        super.onCancelClick();

        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onCancelClick();
        }
    }

    @Override
    public void onDeleteClick() {
    }

    /**
     * Nothing is saved here; each label is sent to the server on its own from onConfirm.
     */
    @Override
    public void onSaveClick() {
    }

    /**
     * Called on every layout pass of the list's tree, so adding or deleting a label resizes the
     * list without an explicit call.
     */
    @Override
    public void onGlobalLayout() {
        initRecyclerHeight(labelAdapter.getLabelItemInfoList());
    }
}
