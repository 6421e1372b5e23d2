/*
 * Shows a vertical list in a popup. The constructor stores the context and adapter, then setView
 * builds a SwipeMenuRecyclerView with a linear layout manager and divider lines, attaches the
 * adapter if one was given, and makes the list the popup's content with the requested width and
 * height, a drawable background, outside touches enabled and focus taken.
 */
package com.ixneren.genius.book.detail.popupwindow;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.constant.ConstantUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 描述：自定义pop view
 */

public class CustomPopWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private RecyclerView.Adapter mAdapter;

    private SwipeMenuRecyclerView mSwipeRecyclerView;

    /**
     * mContext and mAdapter must be assigned before setView runs, because it reads both.
     */
    public CustomPopWindow(Context context, RecyclerView.Adapter adapter, int width, int height) {
        super(context);
        mContext = context;
        mAdapter = adapter;
        setView(width, height);
    }

    private void setView(int width, int height) {
        // When PatchProxy reports a redirect for this method, the redirect runs and the setup
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, false, 1196,
                new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{width, height}, this, changeQuickRedirect, false, 1196,
                    new Class[]{int.class, int.class}, void.class);
            return;
        }

        mSwipeRecyclerView = new SwipeMenuRecyclerView(mContext);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The value 1 is DividerItemDecoration.VERTICAL, which matches the vertical list from
        // LinearLayoutManager.
        mSwipeRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));//添加分割线
        // With a null adapter the list stays empty, and nothing in this class attaches one later.
        if (mAdapter != null)
            mSwipeRecyclerView.setAdapter(mAdapter);

        setContentView(mSwipeRecyclerView);
        setWidth(width);
        setBackgroundDrawable(ConstantUtil.getDrawable(R.drawable.bg_tab_title));
        setOutsideTouchable(true);
        setHeight(height);
        setFocusable(true);// 这个参数决定了PopUpWindow获得焦点后页面的其他控件无法获取焦点
    }
}
