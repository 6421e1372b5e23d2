/*
 * Shows one image per note type. Each item supplies a drawable resource through getId, and its
 * checked flag is shown as the image's selected state. There is no click handling here, so a
 * change to isChecked only appears after the caller triggers a refresh.
 */
package com.ixneren.genius.book.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.bean.NoteManagerNoteType;

import java.util.ArrayList;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeVH> {
    private ArrayList<NoteManagerNoteType> mNoteManagerNoteTypes;

    public TypeAdapter(ArrayList<NoteManagerNoteType> noteManagerNoteTypes) {
        mNoteManagerNoteTypes = noteManagerNoteTypes;
    }

    @Override
    public TypeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the application as context, so theme attributes resolve
        // against the application theme rather than the hosting screen's theme.
        return new TypeVH(LayoutInflater.from(ReaderBaseApplication
                .getInstance()).inflate(R.layout.item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeVH holder, int position) {
        NoteManagerNoteType type = mNoteManagerNoteTypes.get(position);
        // getId is passed straight through as a drawable resource id.
        holder.mImageType.setImageResource(type.getId());
        // Both branches set the state, so a recycled view does not keep an earlier selection.
        if (type.isChecked())
            holder.mImageType.setSelected(true);
        else holder.mImageType.setSelected(false);

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return mNoteManagerNoteTypes.size();
    }

    class TypeVH extends RecyclerView.ViewHolder {
        private ImageView mImageType;

        public TypeVH(View itemView) {
            super(itemView);
            mImageType = (ImageView) itemView.findViewById(R.id.img_type);
        }
    }
}
