/*
 * Lets the user choose one target folder from a list and reports the chosen row position to a
 * listener. The list is handed in at construction and shown in a RecyclerView whose height is
 * fixed from an integer resource. The adapter tracks the selected row, and save reads it before
 * notifying and closing.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.adapter.ShareSelectAdapter;
import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class Move2ShareFolderDialog extends CommonDialog {

    private ShareSelectAdapter shareSelectAdapter;
    /**
     * Starts empty, so the context-only constructor still gives the adapter a non-null list.
     */
    private List<ShareSelectAdapterBean> shareSelectAdapterBeanList = new ArrayList<>();
    private OnItemClickListener onItemClickListener = null;         //监听事件

    public Move2ShareFolderDialog(@NonNull Context context) {
        super(context);
    }

    public Move2ShareFolderDialog(@NonNull Context context, int themeResId, List<ShareSelectAdapterBean> shareSelectAdapterBeanList) {
        super(context, themeResId);
        this.shareSelectAdapterBeanList = shareSelectAdapterBeanList;
    }

    @Override
    public void initViewComplete() {
        dismissPostilView();
    }

    @Override
    public View getCustomView() {
        View view = getLayoutInflater().inflate(R.layout.move_share_file_dialog, null);
        RecyclerView recycleFile = view.findViewById(R.id.recycle_file);
        recycleFile.setLayoutManager(new LinearLayoutManager(getOwnerActivity()));
        ViewGroup.LayoutParams layoutParams = recycleFile.getLayoutParams();
        int listCount = getContext().getResources().getInteger(R.integer.move_note_dialog_list_count);
        // The height in dp is 28 plus 56 per visible row; with a count of 5 that is 28 + 280 = 308
        // dp, converted to pixels for the layout.
        layoutParams.height = DimenUtil.dp2px(getContext(), (28 + 56 * listCount));
        recycleFile.setLayoutParams(layoutParams);
        shareSelectAdapter = new ShareSelectAdapter(shareSelectAdapterBeanList);
        recycleFile.setAdapter(shareSelectAdapter);
        return view;
    }

    @Override
    public void onDeleteClick() {
        dismissCommonDialog();
    }

    @Override
    public void onSaveClick() {
        // A value of -1 means no row is selected yet; the dialog then stays open and shows a
        // prompt.
        int selectPosition = shareSelectAdapter.getPreSelectPosition();
        if (selectPosition == -1) {
            ToastUtil.showToast("请选择要移动到的文件夹！");
        } else {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(shareSelectAdapter.getPreSelectPosition());
            }
            // After a valid choice the dialog closes whether or not a listener is set.
            dismissCommonDialog();
        }
    }

    // 设置笔记移动操作的监听
    public void setNoteDialogOperateListener(OnItemClickListener onItemClickListener) {
        // If no listener is set or it is null, a valid choice is dropped but the dialog still
        // closes.
        this.onItemClickListener = onItemClickListener;
    }
}
