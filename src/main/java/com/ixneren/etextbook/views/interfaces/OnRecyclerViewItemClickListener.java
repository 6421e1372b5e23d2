/*
 * Receives the position and item of a clicked list row.
 */
package com.ixneren.etextbook.views.interfaces;

/**
 * 列表项点击回调
 */
public interface OnRecyclerViewItemClickListener<T> {
    void onItemClick(int position, T item);
}
