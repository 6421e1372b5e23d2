/*
 * Shows a list of share targets, each with a name, an icon for teacher or file, and a checkbox,
 * and lets the user pick at most one by tapping a row. The click handler keeps the chosen index in
 * preSelectPosition and the chosen bean in shareSelectAdapterBean, and flips the beans' select
 * flags. It then posts a full refresh so that every checkbox is redrawn from preSelectPosition.
 * Callers read the current choice through getPreSelectPosition and getShareSelectAdapterBean.
 */
package com.ixneren.genius.book.detail.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;
import com.ixneren.genius.constant.ConstantUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareSelectAdapter extends RecyclerView.Adapter<ShareSelectAdapter.ShareHolder> {

    /**
     * The constructor replaces this list with the caller's own list, not a copy, so the select
     * flags set here are seen by the caller too.
     */
    List<ShareSelectAdapterBean> shareSelectAdapterBeanList = new ArrayList<>();
    /**
     * The bean that is currently chosen, or null when nothing is chosen; the click handler updates
     * it together with preSelectPosition.
     */
    ShareSelectAdapterBean shareSelectAdapterBean;
    /**
     * A value of -1 means no row is chosen.
     */
    private int preSelectPosition = -1;
    /**
     * This Handler is bound to the looper of the thread that builds the adapter, and it is used to
     * run the refresh after the click has been handled.
     */
    Handler handler = new Handler();

    public ShareSelectAdapter(List<ShareSelectAdapterBean> shareSelectAdapterBeanList) {
        this.shareSelectAdapterBeanList = shareSelectAdapterBeanList;
    }

    public int getPreSelectPosition() {
        return preSelectPosition;
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null root, so the item root's layout params are not resolved
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_share, null);
        ShareHolder shareHolder = new ShareHolder(view);
        return shareHolder;
    }

    @Override
    public void onBindViewHolder(final ShareHolder holder, final int position) {
        //多余的判断
        if(position<shareSelectAdapterBeanList.size()&&position!=-1){
            // A null or empty name sets blank text, which clears any text left over on a recycled
            // holder.
            if(!TextUtils.isEmpty(shareSelectAdapterBeanList.get(position).getName())){
                holder.tvObjectName.setText(ConstantUtil.removeParenthesis(shareSelectAdapterBeanList.get(position).getName()));
            }else{
                holder.tvObjectName.setText("");
            }
        }

        holder.ll_share_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles the row. If row 2 is chosen and row 2 is tapped, the index goes
                // back to -1 and the bean becomes null. If row 5 is tapped instead, row 2's flag
                // is cleared, row 5 is flagged and the index becomes 5.
                if (shareSelectAdapterBeanList.get(position).isSelect()) {
                    preSelectPosition = -1;
                    shareSelectAdapterBeanList.get(position).setSelect(false);
                    shareSelectAdapterBean = null;
                } else {
                    if(preSelectPosition!=-1){
                        shareSelectAdapterBeanList.get(preSelectPosition).setSelect(false);
                    }
                    shareSelectAdapterBeanList.get(position).setSelect(true);
                    preSelectPosition = position;
                    shareSelectAdapterBean = shareSelectAdapterBeanList.get(position);
                }

                // The refresh is posted rather than called directly, so it runs after onClick
                // returns. Rebinding every row also unchecks the previously chosen row.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ShareSelectAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        });
        if (shareSelectAdapterBeanList.get(position).isTeacher()) {
            holder.img_type.setImageResource(R.drawable.teacher);
        } else {
            holder.img_type.setImageResource(R.drawable.file);
        }
        // The checkbox follows preSelectPosition, not the bean's isSelect flag, so beans that were
        // already flagged before any tap still show as unchecked.
        if (preSelectPosition != -1&&preSelectPosition==position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

    }

    /**
     * Returns null until a row is chosen, and again after the chosen row is tapped a second time.
     */
    public ShareSelectAdapterBean getShareSelectAdapterBean() {
        return shareSelectAdapterBean;
    }

    @Override
    public int getItemCount() {
        return shareSelectAdapterBeanList.size();
    }

    static class ShareHolder extends RecyclerView.ViewHolder {
        TextView tvObjectName;
        CheckBox checkBox;
        ImageView img_type;
        LinearLayout ll_share_item;

        public ShareHolder(View view) {
            super(view);
            tvObjectName = (TextView) view.findViewById(R.id.shareInfoName);
            checkBox = (CheckBox) view.findViewById(R.id.select_box);
            img_type = (ImageView) view.findViewById(R.id.img_type);
            ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);
        }
    }
}
