/*
 * Adds the same padding, in pixels, around all four sides of each item. Neighbouring items are
 * therefore separated by twice the space, while the outer edges get it once.
 */
package com.ixneren.genius.book.detail.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridRecycleDecoration extends RecyclerView.ItemDecoration{
    private int space;

    public GridRecycleDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With a space of 8, two adjacent items end up 16 apart and each edge item sits 8 from the
        // border.
        outRect.top=space;
        outRect.bottom=space;
        outRect.left=space;
        outRect.right=space;
    }
}
