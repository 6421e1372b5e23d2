/*
 * LinearLayoutManager whose programmatic smooth scroll moves at a fixed, slower pace, and whose
 * layout pass survives an IndexOutOfBoundsException raised by the base layout. Both overrides
 * defer to PatchProxy first and run their own body only when the patch result is unsupported.
 */
package com.ixneren.genius.book.detail.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重写layoutmanager 实现stopScroller 缓慢平滑滚动
 */
public class SmoothLayoutManager extends LinearLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SmoothLayoutManager(Context context) {
        super(context);
    }

    public SmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        if (!PatchProxy.proxy(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect,
                false, 1157, new Class[]{RecyclerView.class, RecyclerView.State.class, int.class}, Void.TYPE).isSupported) {
            LinearSmoothScroller scroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Returns milliseconds per pixel, which works out to 200 ms per inch
                            // of travel. At 400 dpi each pixel takes 0.5 ms, so a 1000-pixel
                            // scroll lasts about 500 ms.
                            return 200f / displayMetrics.densityDpi;
                        }
                    };
            // The target position tells the scroller where to stop, and startSmoothScroll then
            // runs it against this layout manager's RecyclerView.
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);

        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 1158, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            // An IndexOutOfBoundsException from the base layout is printed and dropped, so that
            // layout pass ends early instead of crashing the view.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
