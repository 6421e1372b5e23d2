/*
 * Shows a list of strings as rows, and each row's root view is itself the TextView. A tap reports
 * the row's position to an optional listener. The enabled flag is fixed in the constructor and is
 * applied as the selected state of every row, which the layout can use for styling.
 */
package com.ixneren.genius.book.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;

import java.util.List;

public class StudentNameAdapter extends RecyclerView.Adapter<StudentNameAdapter.StudentNameVH> {

    private boolean enabled = false;

    public StudentNameAdapter(boolean enabled) {
        this.enabled = enabled;
    }

    List<String> mStringList;

    /**
     * A null or empty list is ignored, so the rows shown earlier stay in place and the adapter
     * cannot be cleared this way.
     */
    public void setData(List<String> mStringList) {
        if (mStringList == null || mStringList.size() <= 0) {
            return;
        }
        this.mStringList = mStringList;
        notifyDataSetChanged();
    }

    /**
     * This listener is optional, and taps do nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public StudentNameVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StudentNameVH vh = null;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_name, parent, false);
        vh = new StudentNameVH(inflate);
        return vh;
    }

    @Override
    public void onBindViewHolder(StudentNameVH vh, final int position) {
        // Every row gets the same selected state, taken from the constructor.
        vh.tevName.setSelected(enabled);
        if (mStringList != null) {
            vh.tevName.setText(mStringList.get(position));
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // This reports the position captured when the row was bound.
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is 0 until setData receives a non-empty list.
        return mStringList == null ? 0 : mStringList.size();
    }


    public class StudentNameVH extends RecyclerView.ViewHolder {
        TextView tevName;

        public StudentNameVH(View itemView) {
            super(itemView);
            // The cast needs the root of item_student_name to be a TextView.
            tevName = (TextView) itemView;
        }
    }
}
