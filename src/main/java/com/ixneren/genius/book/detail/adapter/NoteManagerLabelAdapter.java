/*
 * Lists labels for management, where each row shows a label and its use count and can switch into
 * inline editing. The per-item isEditable flag decides which row edits, and checkHasEdit keeps it
 * to one row at a time. Confirm and delete only hand the label, and the entered text, to
 * ChangeLabelListener. The caller is expected to persist the change and then call delete or
 * onLabelAdded, which edit the shared list and redraw. Cancel is handled locally: it drops a label
 * that has no id, or leaves edit mode for one that does.
 */
package com.ixneren.genius.book.detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;

import java.util.List;

public class NoteManagerLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = NoteManagerLabelAdapter.class.getSimpleName();
    /**
     * Held by reference, so removals made by cancel, delete and onLabelAdded also change the
     * caller's list.
     */
    private List<GeniusLabelInfo> labelItemInfoList;
    private final ChangeLabelListener changeLabelListener;

    public NoteManagerLabelAdapter(List<GeniusLabelInfo> labelItemInfoList, NoteManagerLabelAdapter.ChangeLabelListener changeLabelListener) {
        this.labelItemInfoList = labelItemInfoList;
        this.changeLabelListener = changeLabelListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.label_manager_nomal_adapter, null);
        return new LabelNormalVH(view);
    }

    public List<GeniusLabelInfo> getLabelItemInfoList() {
        return labelItemInfoList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final GeniusLabelInfo labelItemInfo = labelItemInfoList.get(position);
        labelItemInfo.getType();

        final LabelNormalVH labelNormalVH = (LabelNormalVH) viewHolder;
        // Edit mode: the field becomes focusable, shows the current text with the caret at the
        // end, and takes focus before the keyboard is opened.
        if (labelItemInfo.isEditable) {
            labelNormalVH.editText.setFocusableInTouchMode(true);
            labelNormalVH.editText.setFocusable(true);
            labelNormalVH.editText.setText(labelItemInfo.getLabelContent());
            labelNormalVH.editText.setSelection(labelNormalVH.editText.length());
            labelNormalVH.editText.requestFocus();
            KeyBoardUtils.openKeybord(labelNormalVH.editText, ReaderBaseApplication.getInstance());
            EditTextUtils.configPositleFilterInfo(labelNormalVH.editText, 4);
            // Hides the use count and the edit button and shows confirm and cancel in their place.
            labelNormalVH.tvNumber.setVisibility(View.GONE);
            labelNormalVH.tvEditText.setVisibility(View.GONE);
            labelNormalVH.tvConfirm.setVisibility(View.VISIBLE);
            labelNormalVH.tvCancel.setVisibility(View.VISIBLE);
            labelNormalVH.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a label without id was never saved, so cancelling drops it
                    if (labelItemInfo.getLabelId() == null) {
                        labelItemInfoList.remove(position);
                    } else {
                        labelItemInfo.isEditable = false;
                    }
                    // Both paths redraw every row, because a removal shifts the positions of the
                    // rows after it.
                    notifyDataSetChanged();
                    KeyBoardUtils.closeKeyboard(labelNormalVH.editText, ReaderBaseApplication.getInstance());
                }
            });
            labelNormalVH.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw text is passed with no trimming or empty check here. Leaving edit
                    // mode on confirm is left to the listener.
                    String labelContent = labelNormalVH.editText.getText().toString();
                    if (changeLabelListener != null) {
                        changeLabelListener.onConfirm(labelContent, labelItemInfo);
                    }
                }
            });

        } else {
            // Focus is switched off in display mode, so a tap reaches the click listener instead
            // of placing a caret.
            labelNormalVH.editText.setFocusable(false);
            KeyBoardUtils.closeKeyboard(labelNormalVH.editText, ReaderBaseApplication.getInstance());
            labelNormalVH.editText.setFocusableInTouchMode(false);
            labelNormalVH.tvNumber.setVisibility(View.VISIBLE);
            // Server and local counts are summed and a negative total shows as 0. For example,
            // use_count 2 and local_use_count -3 give -1, which displays "0".
            int useCount = labelItemInfo.getUse_count() + labelItemInfo.getLocal_use_count();
            labelNormalVH.tvNumber.setText(useCount < 0 ? 0 + "" : useCount + "");
            labelNormalVH.tvEditText.setVisibility(View.VISIBLE);
            labelNormalVH.editText.setText(labelItemInfo.getLabelContent());
            labelNormalVH.tvConfirm.setVisibility(View.GONE);
            labelNormalVH.tvCancel.setVisibility(View.GONE);
            // Both the text and the edit button enter edit mode, but only when no other row is
            // editing; the full redraw then rebinds this row in edit mode.
            labelNormalVH.editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hashEdit = checkHasEdit();
                    if (!hashEdit) {
                        labelItemInfo.isEditable = true;
                        notifyDataSetChanged();
                    }
                }
            });
            labelNormalVH.tvEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hashEdit = checkHasEdit();
                    if (!hashEdit) {
                        labelItemInfo.isEditable = true;
                        notifyDataSetChanged();
                    }
                }
            });
        }
        // Bound in both modes. The adapter does not remove the row itself; the caller removes it
        // through delete.
        labelNormalVH.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeLabelListener != null) {
                    changeLabelListener.onLabelDelete(labelItemInfo);
                }
            }
        });
    }

    /**
     * Returns true as soon as any non-null item is in edit mode, and false for a null or empty
     * list.
     */
    public boolean checkHasEdit() {
        if (labelItemInfoList != null) {
            for (int i = 0; i < labelItemInfoList.size(); i++) {
                GeniusLabelInfo itemInfo = labelItemInfoList.get(i);
                if (itemInfo != null && itemInfo.isEditable) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return labelItemInfoList.size();
    }

    /**
     * Removes the first element equal to the argument; if none matches, the list is unchanged but
     * still redrawn.
     */
    public void delete(GeniusLabelInfo labelItemInfo) {
        labelItemInfoList.remove(labelItemInfo);
        notifyDataSetChanged();
    }

    /**
     * Removes only one last element when the list holds more than 20: 21 items become 20.
     */
    public void onLabelAdded() {
        if (labelItemInfoList.size() > 20) {
            labelItemInfoList.remove(labelItemInfoList.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's outward actions: onConfirm carries the edited text with its label,
     * onLabelDelete the label to delete.
     */
    public interface ChangeLabelListener {
        void onConfirm(String laleContent, GeniusLabelInfo labelInfo);

        void onLabelDelete(GeniusLabelInfo labelInfo);
    }


    class LabelNormalVH extends RecyclerView.ViewHolder {

        EditText editText;
        TextView tvEditText;
        TextView tvCancel;
        TextView tvConfirm;
        ImageView mImgDelete;
        TextView tvNumber;


        public LabelNormalVH(@NonNull View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.et_info_input);
            tvEditText = itemView.findViewById(R.id.tv_edit);
            tvCancel = itemView.findViewById(R.id.tv_cancel);
            tvConfirm = itemView.findViewById(R.id.tv_confirm);
            mImgDelete = itemView.findViewById(R.id.iv_delete);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }

    }
}
