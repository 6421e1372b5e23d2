/*
 * Plain download record implementing IDownloadItem, converted to and from rows of the tables
 * DBHelper defines. toContentValues writes URL, path, progress, state and sizes under DBHelper's
 * column names, and from(Cursor) reads the same columns back. Identity rests on the download URL
 * alone, so two records for one URL are equal whatever their progress or state.
 */
package com.velnolio.download.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.velnolio.download.DownloadState;
import com.velnolio.download.IDownloadItem;

/**
 * 基本的下载对象
 */
public class BaseDownloadItem implements IDownloadItem {
    private String downloadUrl; //下载的URL地址

    private boolean autoResume; //是否断点续传

    private boolean autoRename; //自动重命名文件

    /**
     * Null until set; toContentValues stores a null state as IDLE.
     */
    private DownloadState state; //下载状态

    private String targetPath; //存储路径

    /**
     * Public and assigned directly, including by from(Cursor), since this class has no setters for
     * progress or sizes.
     */
    public float progress;

    public long currentSize;

    public long totalSize;

    /**
     * Resume is on, rename is off and the target path is empty by default; from(Cursor) keeps
     * these flag defaults because the flags are not stored in the row.
     */
    public BaseDownloadItem(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        this.autoResume = true;
        this.autoRename = false;
        this.targetPath = "";
    }

    public BaseDownloadItem(String downloadUrl, String targetPath, boolean autoResume, boolean autoRename) {
        this.downloadUrl = downloadUrl;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.targetPath = targetPath;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getTargetPath() {
        return targetPath;
    }

    @Override
    public DownloadState getState() {
        return state;
    }

    @Override
    public void setState(DownloadState state) {
        this.state = state;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public boolean isAutoResume() {
        return autoResume;
    }

    @Override
    public boolean isAutoRename() {
        return autoRename;
    }

    @Override
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    @Override
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof keeps a subclass instance from equalling
        // a BaseDownloadItem with the same URL.
        if (o == null || getClass() != o.getClass()) return false;

        BaseDownloadItem that = (BaseDownloadItem) o;

        if (downloadUrl != null ? !downloadUrl.equals(that.downloadUrl) : that.downloadUrl != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the URL, with 0 for a null URL, so items behave
        // consistently as keys in hash-based collections.
        return downloadUrl != null ? downloadUrl.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BaseDownloadItem{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", autoResume=" + autoResume +
                ", autoRename=" + autoRename +
                ", state=" + state +
                ", targetPath='" + targetPath + '\'' +
                ", progress=" + progress +
                ", currentSize=" + currentSize +
                ", totalSize=" + totalSize +
                '}';
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(DBHelper.URL, downloadUrl);
        values.put(DBHelper.PROGRESS, progress);
        values.put(DBHelper.FILE_PATH, targetPath);
        // DownloadState.IDLE.value() is 0, so an item whose state was never set is saved as idle.
        values.put(DBHelper.STATUS, state == null ? DownloadState.IDLE.value() : state.value());
        values.put(DBHelper.CURRENT_SIZE,currentSize);
        values.put(DBHelper.TOTAL_SIZE,totalSize);
        return values;
    }

    @Override
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public long getCurrentSize() {
        return currentSize;
    }

    /**
     * The cursor must already sit on a row holding every column read here; the status integer goes
     * through DownloadState.valueOf, so an unknown number comes back as IDLE.
     */
    public static BaseDownloadItem from(Cursor cursor) {
        String url = cursor.getString(cursor.getColumnIndex(DBHelper.URL));
        BaseDownloadItem entity = new BaseDownloadItem(url);
        entity.targetPath = cursor.getString(cursor.getColumnIndex(DBHelper.FILE_PATH));
        entity.progress = cursor.getFloat(cursor.getColumnIndex(DBHelper.PROGRESS));
        entity.state = DownloadState.valueOf(cursor.getInt(cursor.getColumnIndex(DBHelper.STATUS)));
        entity.currentSize = cursor.getLong(cursor.getColumnIndex(DBHelper.CURRENT_SIZE));
        entity.totalSize = cursor.getLong(cursor.getColumnIndex(DBHelper.TOTAL_SIZE));
        return entity;
    }
}
