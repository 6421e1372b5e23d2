/*
 * Shows tags as toggleable rows whose selection lives in each GeniusLabelInfo's status flag. A tap
 * flips the flag and redraws that row, and getmTagList exposes the same list so the caller can
 * read the selections.
 */
package com.ixneren.genius.book.detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.book.detail.R;

import java.util.ArrayList;
import java.util.List;

public class PostilAdapter extends RecyclerView.Adapter<PostilAdapter.PostilVH> {

    private List<GeniusLabelInfo> mTagList = new ArrayList<>();

    public PostilAdapter(List<GeniusLabelInfo> tagList) {
        this.mTagList = tagList;
    }

    public List<GeniusLabelInfo> getmTagList() {
        return mTagList;
    }

    /**
     * Keeps the passed list reference and redraws every row.
     */
    public void setDataNotify(List<GeniusLabelInfo> tagList) {
        this.mTagList = tagList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PostilVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_postil, null);
        return new PostilVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostilVH postilVH, int i) {
        GeniusLabelInfo postil = mTagList.get(i);
        // Mirrors status into the selected state of both the root and the text view.
        if (postil.status) {
            postilVH.mTevTag.setSelected(true);
            postilVH.mRootVew.setSelected(true);
        } else {
            postilVH.mTevTag.setSelected(false);
            postilVH.mRootVew.setSelected(false);
        }
        postilVH.mTevTag.setText(postil.getLabelContent());
        postilVH.mRootVew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the shared item and rebinds only the position captured at bind
                // time.
                postil.status =  !postil.status;
                notifyItemChanged(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTagList.size();
    }

    class PostilVH extends RecyclerView.ViewHolder {

        private FrameLayout mRootVew;
        private TextView mTevTag;

        public PostilVH(@NonNull View itemView) {
            super(itemView);
            mRootVew = itemView.findViewById(R.id.root_view);
            mTevTag = itemView.findViewById(R.id.tev_tag);
        }

    }
}
