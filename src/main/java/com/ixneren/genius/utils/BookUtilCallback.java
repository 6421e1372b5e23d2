/*
 * Single-method callback that returns a decoded file's path to its caller.
 */
package com.ixneren.genius.utils;

/**
 * 书籍解压、解密完成的回调
 */
public interface BookUtilCallback {
    void onDecoded(String decodedPath);
}
