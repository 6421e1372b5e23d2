/*
 * Contract a download object must meet: URL, target path, state, progress, resume and rename
 * flags, sizes, and a ContentValues form for database storage.
 */
package com.velnolio.download;

import android.content.ContentValues;

/**
 * 下载对象必须实现该接口
 */
public interface IDownloadItem {
    // 基本功能
    String getDownloadUrl();

    String getTargetPath();

    DownloadState getState();

    void setState(DownloadState state);

    float getProgress();

    boolean isAutoResume();

    void setAutoResume(boolean autoResume);

    boolean isAutoRename();

    void setAutoRename(boolean autoRename);

    // 数据库键值对
    ContentValues toContentValues();

    // 持久化数据
    long getCurrentSize();
    long getTotalSize();
}
