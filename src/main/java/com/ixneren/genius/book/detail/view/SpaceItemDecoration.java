/*
 * Gives every RecyclerView item a gap of space on its left and bottom, except that items at layout
 * positions divisible by five get no left gap.
 */
package com.ixneren.genius.book.detail.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 1325, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        outRect.left = space;
        outRect.bottom = space;
        // For example, positions 0, 5 and 10 give a remainder of 0 and sit flush left. Position 7
        // gives a remainder of 2 and keeps the left gap.
        if (parent.getChildLayoutPosition(view)%5 == 0){
            outRect.left = 0;
        }
    }
}
