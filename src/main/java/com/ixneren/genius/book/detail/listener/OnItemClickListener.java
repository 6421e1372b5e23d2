/*
 * Item click callback that reports only the clicked position index.
 */
package com.ixneren.genius.book.detail.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
