/*
 * Lays out every item at once in onLayoutChildren and keeps each item's unscrolled rectangle in
 * itemRects. Scrolling then only shifts the attached children and tracks verticalOffset against
 * totalHeight. smoothScrollToPosition reads the same rectangles, so it relies on a layout pass
 * having run first.
 */
package com.ixneren.genius.book.detail.manager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流式布局：从左到右排列，一行放不下时换行，可竖直滚动
 */
public class LabelLayoutManager extends RecyclerView.LayoutManager {

    private final List<Rect> itemRects = new ArrayList<>();
    private int verticalOffset;
    private int totalHeight;

    public LabelLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and re-added on each pass, so itemRects and views stay
        // index-aligned with adapter positions.
        detachAndScrapAttachedViews(recycler);
        itemRects.clear();
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // Wraps only when the item would cross the right edge and the row already holds
            // something, so an item wider than the row sits alone on its own row. Example: with a
            // usable range of 10 to 290 and items 120 wide, items go at x 10 and 130, and the
            // third would end at 370, so it wraps.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            itemRects.add(new Rect(x, y, x + w, y + h));
            views.add(view);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // Keeps the old scroll position after a data change but pulls it back into
        // 0..totalHeight-height; content shorter than the view gives 0.
        verticalOffset = Math.max(0, Math.min(verticalOffset, totalHeight - getHeight()));
        for (int i = 0; i < views.size(); i++) {
            Rect r = itemRects.get(i);
            layoutDecoratedWithMargins(views.get(i), r.left, r.top - verticalOffset, r.right, r.bottom - verticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // Clamps dy so the offset stays in 0..max. Example: totalHeight 1000 and height 400 give
        // max 600; at offset 550, a dy of 100 consumes only 50.
        int consumed = Math.max(-verticalOffset, Math.min(dy, max - verticalOffset));
        verticalOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= itemRects.size()) {
            return;
        }
        Rect r = itemRects.get(position);
        int dy = 0;
        // dy scrolls just far enough to show the whole item at the top or bottom edge; an item
        // that is already fully visible gives 0.
        if (r.top < verticalOffset) {
            dy = r.top - verticalOffset;
        } else if (r.bottom > verticalOffset + getHeight()) {
            dy = r.bottom - verticalOffset - getHeight();
        }
        recyclerView.smoothScrollBy(0, dy);
    }
}
