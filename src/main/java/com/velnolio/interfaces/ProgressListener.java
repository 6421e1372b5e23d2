package com.velnolio.interfaces;

/**
 * 上传进度监听
 */
public interface ProgressListener {

    /**
     * @param progress percent of the file sent, 0 to 100
     */
    void onProgress(int progress);
}
