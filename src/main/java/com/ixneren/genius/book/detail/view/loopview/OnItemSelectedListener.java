/*
 * Single-method callback that takes a list index; LoopView holds one instance, set through
 * setListener.
 */
package com.ixneren.genius.book.detail.view.loopview;

/**
 * 滚轮停止时回调选中项的下标
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
