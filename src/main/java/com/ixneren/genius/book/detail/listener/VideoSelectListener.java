package com.ixneren.genius.book.detail.listener;

/**
 * 拍照监听
 */
public interface VideoSelectListener {
    /**
     * 拍照后回掉地址
     * @param path 路径
     */
    void setMediaImageBitmap(String path);
}
