/*
 * Shows the labels of a line note as a list, where an entry of type 3 acts as an "add label"
 * button and every other entry is a label drawn as selected or unselected from its status flag.
 * Taps never change the data here: the add entry calls OnClickAddLabelButtonListener only when the
 * current book already has stored labels, and a label tap reports the requested new status to
 * OnLabelSelectChangedListener. With isShow set, the adapter is display-only: icons are hidden and
 * label taps are ignored. getAddedLabelInfo reads back the selected real labels.
 */
package com.ixneren.genius.book.detail.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LineNoteLabelAdapter extends RecyclerView.Adapter<LineNoteLabelAdapter.LabelNoteVH> {

    /**
     * The initial empty list is always replaced by either constructor; later swaps come through
     * setLabelNotesNotify.
     */
    private List<GeniusLabelInfo> labelNotes = new ArrayList<>();
    private OnClickAddLabelButtonListener onClickAddLabelButtonListener;
    private OnLabelSelectChangedListener onLabelSelectChangedListener;
    /**
     * Display-only flag; stays false with the one-argument constructor.
     */
    private boolean isShow;

    public LineNoteLabelAdapter(List<GeniusLabelInfo> labelNotes) {
        this.labelNotes = labelNotes;
    }

    public LineNoteLabelAdapter(List<GeniusLabelInfo> labelNotes, boolean isShow) {
        this.labelNotes = labelNotes;
        this.isShow = isShow;
    }

    public void setOnClickAddLabelButtonListener(OnClickAddLabelButtonListener onClickAddLabelButtonListener) {
        this.onClickAddLabelButtonListener = onClickAddLabelButtonListener;
    }

    public void setOnLabelSelectChangedListener(OnLabelSelectChangedListener onLabelSelectChangedListener) {
        this.onLabelSelectChangedListener = onLabelSelectChangedListener;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row.
     */
    public void setLabelNotesNotify(List<GeniusLabelInfo> labelNotes) {
        this.labelNotes = labelNotes;
        notifyDataSetChanged();
    }

    /**
     * Never returns null; otherwise it hands back the adapter's own list, so edits by the caller
     * show up on the next rebind.
     */
    public List<GeniusLabelInfo> getAllLabelNotes() {
        return labelNotes == null ? new ArrayList<>() : labelNotes;
    }

    /**
     * Unlike getAllLabelNotes, this requires a non-null list. Example: [A status true, B status
     * false, add entry of type 3] gives [A].
     */
    public List<GeniusLabelInfo> getAddedLabelInfo() {
        List<GeniusLabelInfo> list = new ArrayList<>();
        for (int i = 0; i < labelNotes.size(); i++) {
            GeniusLabelInfo entity = labelNotes.get(i);
            // type 3 is the "add label" entry, not a real label
            if (entity.getType() != 3) {
                if (entity.status) {
                    list.add(entity);
                }
            }
        }

        return list;
    }

    @NonNull
    @Override
    public LabelNoteVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so layout_ attributes on the item's root are not applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.line_note_label_item_layout, null);
        return new LabelNoteVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelNoteVH labelNoteVH, int i) {
        GeniusLabelInfo labelNote = labelNotes.get(i);

        int labelStatus = labelNote.getType();

        // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same width in both
        // modes.
        if (isShow) {
            labelNoteVH.imageView.setVisibility(View.INVISIBLE);
        } else {
            labelNoteVH.imageView.setVisibility(View.VISIBLE);
        }
        // Each branch sets background, text color, icon, text and click listener, because a
        // recycled holder keeps whatever the previous row set.
        if (labelStatus == 3) {
            labelNoteVH.rlRoot.setBackgroundResource(R.drawable.label_item_bg_normal);
            labelNoteVH.textView.setTextColor(Color.BLACK);
            labelNoteVH.imageView.setImageResource(R.drawable.line_note_tag_add);
            labelNoteVH.textView.setText("添加标签");
            labelNoteVH.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs GeniusBookUtil.currentBookItem to be set. When no labels are stored
                    // for that book id, a warning toast replaces the callback.
                    if (GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id()).size() == 0) {
                        ToastUtil.showToast(R.string.no_lebal_warming);
                    } else {
                        if (onClickAddLabelButtonListener != null) {
                            onClickAddLabelButtonListener.onClickAddLabelButton();
                        }
                    }
                }
            });
        } else {
            // A selected label shows the active background, white text and a delete icon; tapping
            // it asks the listener for status false.
            if (labelNote.status) {
                labelNoteVH.rlRoot.setBackgroundResource(R.drawable.label_item_bg_active);
                labelNoteVH.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isShow is read at tap time, so the current field value decides, not the
                        // value at bind time.
                        if (!isShow) {
                            if (onLabelSelectChangedListener != null)
                                onLabelSelectChangedListener.onLabelSelectChanged(labelNote, false);
                        }
                    }
                });
                labelNoteVH.textView.setTextColor(Color.WHITE);
                labelNoteVH.imageView.setImageResource(R.drawable.line_note_tag_delete);
                labelNoteVH.textView.setText(labelNote.getLabelContent());
            } else {
                // An unselected label shows the normal background, black text and an add icon;
                // tapping it asks for status true.
                labelNoteVH.rlRoot.setBackgroundResource(R.drawable.label_item_bg_normal);
                labelNoteVH.rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isShow) {
                            if (onLabelSelectChangedListener != null)
                                onLabelSelectChangedListener.onLabelSelectChanged(labelNote, true);
                        }
                    }
                });
                labelNoteVH.textView.setTextColor(Color.BLACK);
                labelNoteVH.imageView.setImageResource(R.drawable.line_note_tag_add);
                labelNoteVH.textView.setText(labelNote.getLabelContent());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The label type is used as the view type. It only keeps add-entry holders apart in the
        // recycle pool, since onCreateViewHolder inflates the same layout for every type.
        return labelNotes.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return labelNotes.size();
    }

    /**
     * Looks up the text, icon and clickable root once per inflated row.
     */
    class LabelNoteVH extends RecyclerView.ViewHolder {

        View itemView;
        TextView textView;
        ImageView imageView;
        RelativeLayout rlRoot;

        public LabelNoteVH(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = this.itemView.findViewById(R.id.label_item_tv);
            imageView = this.itemView.findViewById(R.id.label_item_iv);
            rlRoot = this.itemView.findViewById(R.id.rl_root_view);
        }

    }

    public interface OnClickAddLabelButtonListener {
        public void onClickAddLabelButton();
    }

    public interface OnLabelSelectChangedListener {
        //status true 添加  false 删除
        public void onLabelSelectChanged(GeniusLabelInfo entity, boolean status);
    }
}
