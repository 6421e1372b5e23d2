package com.velnolio.interfaces;

/**
 * 上传结果监听; called on an OkHttp thread.
 */
public interface UploadCallback {

    void onSuccess(String data);

    void onMistake(String msg);
}
