/*
 * Shows a list of book resources in a RecyclerView, or one centred placeholder message when the
 * list is null or empty. setBookResListNotify swaps the list and redraws every row. getItemCount,
 * getItemViewType and onBindViewHolder all test the same null-or-empty condition, so an empty list
 * yields exactly one RES_HAS_NULL cell backed by a plain TextView. Normal rows show a thumbnail,
 * title, brief and source. Taps go to the item click listener, and touches held past
 * LONG_PRESS_TIME go to the move listener. Neither listener is null-checked, so both must be set
 * before the user touches a row.
 */
package com.ixneren.genius.book.detail.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.base.entity.BookResItem;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BaseResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * PatchProxy.proxy reads this hook. When it reports isSupported, the method returns the
     * redirected result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The two view types have distinct values, 1 for a normal row and 2 for the placeholder. Only
     * equality is ever tested.
     */
    private static final int RES_NORMAL = 0x1;

    private static final int RES_HAS_NULL = 0x1 << 1;

    /**
     * The number of milliseconds between the down event and a later event of the same gesture
     * after which onMove is reported.
     */
    private static final long LONG_PRESS_TIME = 500;

    private List<BookResItem> mBookResList;

    private OnRecyclerViewItemClickListener<BookResItem> onRecyclerItemClickListener;

    /**
     * Receives every touch event on a row once the row has been held longer than LONG_PRESS_TIME,
     * together with the row's position, item and root view.
     */
    public interface OnMoveListener {
        void onMove(MotionEvent event, int position, BookResItem bookResItem, View view);
    }

    private OnMoveListener onMoveListener;

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener<BookResItem> onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setBookResListNotify(List<BookResItem> bookResList) {
        if (PatchProxy.proxy(new Object[]{bookResList}, this, changeQuickRedirect, false, 552, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is stored by reference, not copied, so changes made to it later appear only
        // after another call or a notify.
        mBookResList = bookResList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 553, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The type depends on the whole list, not on the position. With three items every position
        // is RES_NORMAL; with a null or empty list, the single position is RES_HAS_NULL.
        return (mBookResList != null && mBookResList.size() > 0) ? RES_NORMAL : RES_HAS_NULL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 554, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (viewType == RES_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookres, parent, false);
            return new BookResHolder(view);
        } else {
            // The placeholder view is built in code and matches the parent, so the message is
            // centred in the whole list area.
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setText(ConstantUtil.getString(R.string.no_res_data));
            return new NullHolder(textView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 555, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Placeholder holders need no binding; only a BookResHolder receives data, and only while
        // the list is non-empty.
        if (mBookResList != null && mBookResList.size() > 0 && holder instanceof BookResHolder) {
            onNormalBindViewHolder((BookResHolder) holder, position);
        }
    }

    public void onNormalBindViewHolder(final BookResHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 556, new Class[]{BookResHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position indexes the list directly. It is in range because getItemCount equals the
        // list size whenever the list is non-empty.
        final BookResItem bookResItem = mBookResList.get(position);
        Uri uri = Uri.parse(bookResItem.getSmallPicUrl());
        holder.iv_bookres.setImageURI(uri);
        holder.tv_bookres_title.setText(bookResItem.getTitle());
        // A null or empty brief is replaced by fixed placeholder text, so the brief line is never
        // blank.
        if (TextUtils.isEmpty(bookResItem.getBrief())) {
            holder.tv_bookres_brief.setText("暂无备注信息");
        } else {
            holder.tv_bookres_brief.setText(bookResItem.getBrief());
        }
        // The source type is appended to a fixed label prefix.
        holder.tv_bookres_fromtype.setText("来源：" + bookResItem.getFromType());

        // Both listeners are reattached on every bind, so the position and item they capture are
        // those from the most recent bind of this holder.
        holder.rl_bookres_item.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 558, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onRecyclerItemClickListener.onItemClick(position, bookResItem);
            }
        });
        holder.rl_bookres_item.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 559, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Both times come from the same gesture, so diff is how long the finger has been
                // down. A down at 1000 ms and a move at 1600 ms give 600, which exceeds 500 and
                // calls onMove. Every later event of that gesture does the same.
                long diff = motionEvent.getEventTime() - motionEvent.getDownTime();
                if (diff > LONG_PRESS_TIME) {
                    onMoveListener.onMove(motionEvent, position, bookResItem, holder.rl_bookres_item);
                }
                // Returning false leaves the event to the view's own touch handling, so the click
                // listener still receives the tap.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 557, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // There is always at least one item. A null or empty list counts as 1 for the placeholder
        // cell; otherwise the count is the list size.
        return (mBookResList != null && mBookResList.size() > 0) ? mBookResList.size() : 1;
    }

    public static class NullHolder extends RecyclerView.ViewHolder {

        public NullHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the child views of one inflated item_bookres row, looked up once when the holder is
     * created.
     */
    public static class BookResHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RelativeLayout rl_bookres_item;
        private SimpleDraweeView iv_bookres;
        private TextView tv_bookres_title;
        private TextView tv_bookres_brief;
        private TextView tv_bookres_fromtype;

        public BookResHolder(View itemView) {
            super(itemView);
            rl_bookres_item = (RelativeLayout) itemView.findViewById(R.id.rl_bookres_item);
            iv_bookres = (SimpleDraweeView) itemView.findViewById(R.id.iv_bookres);
            tv_bookres_title = (TextView) itemView.findViewById(R.id.tv_bookres_title);
            tv_bookres_brief = (TextView) itemView.findViewById(R.id.tv_bookres_brief);
            tv_bookres_fromtype = (TextView) itemView.findViewById(R.id.tv_bookres_fromtype);
        }
    }
}
