/*
 * Static helpers that set up a RecyclerView whose adapter is a BooksRecyclerViewAdapter.
 * initRecyclerView adds one item decoration for padding and dividers, and transformRecyclerView
 * swaps the layout manager and stores the chosen Type on the adapter. The decoration reads that
 * Type from the adapter on each layout and draw, so a later switch takes effect without adding the
 * decoration again. Both methods cast getAdapter(), so the adapter must be set before either is
 * called.
 */
package com.ixneren.genius.main.shelf.v;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneren.genius.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.adapter.BooksRecyclerViewAdapter;

import javax.annotation.Nonnull;

public class BooksRecyclerHelper {
    private static final String TAG = BooksRecyclerHelper.class.getSimpleName() + " jdoe";

    /**
     * Layout mode of a book list; getValue gives 0 for LINEAR and 1 for GRID.
     */
    public static enum Type {
        LINEAR(0), GRID(1);
        private int nCode;

        Type(int _nCode) {
            this.nCode = _nCode;
        }

        public int getValue() {
            return nCode;
        }
    }

    /**
     * 为grid或linear布局的recyclerview添加上下左右的padding
     */
    public static void initRecyclerView(@Nonnull final RecyclerView recyclerView) {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The divider drawable is loaded once per decoration and reused for every child.
            private Drawable mDivider = ConstantUtil.getDrawable(R.drawable.book_grid_gap);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The type is read per call so the offsets follow the current layout.
                Type type = ((BooksRecyclerViewAdapter) recyclerView.getAdapter()).getType();
                int item_padding_hor_list = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.my_book_item_padding_horizon_list);
                int item_padding_ver_list = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.my_book_item_padding_vertical_list);
                // GRID and LINEAR get the same offsets; a null type leaves outRect unchanged.
                if (type == Type.GRID) {
                    outRect.left = item_padding_hor_list;
                    outRect.right = item_padding_hor_list;
                    outRect.top = item_padding_ver_list;
                    outRect.bottom = item_padding_ver_list;
                } else if (type == Type.LINEAR) {
                    outRect.left = item_padding_hor_list;
                    outRect.right = item_padding_hor_list;
                    outRect.top = item_padding_ver_list;
                    outRect.bottom = item_padding_ver_list;

                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Dividers are drawn only in LINEAR mode; the grid gets spacing alone.
                if (((BooksRecyclerViewAdapter) recyclerView.getAdapter()).getType() == Type.LINEAR) {
                    drawVertical(c, parent);
                }
            }

            /**
             * 绘制竖直方向的分割线
             */
            public void drawVertical(Canvas canvas, RecyclerView parent) {
                // Each divider spans the parent's width inside its left and right padding.
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider sits just below the child's margin, e.g. bottom 300 px, margin 8
                    // and a drawable 2 px high give bounds from 308 to 310.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        });
        // A zero change duration makes notifyItemChanged redraw an item in place without a
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0L);
    }

    /**
     * 转换布局
     **/
    public static void transformRecyclerView(@Nonnull RecyclerView recyclerView, Type type) {
        // The current manager is kept only when the type is neither LINEAR nor GRID.
        RecyclerView.LayoutManager layout_manager = recyclerView.getLayoutManager();
        if (type == Type.LINEAR) {
            layout_manager = new LinearLayoutManager(MainApplication.getInstance());
        } else if (type == Type.GRID) {
            // The grid has 6 spans.
            layout_manager = new GridLayoutManager(MainApplication.getInstance(), 6);
        }
        recyclerView.setLayoutManager(layout_manager);
        ((BooksRecyclerViewAdapter) recyclerView.getAdapter()).setType(type);
    }

}
