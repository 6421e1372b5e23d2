/*
 * Plain mutable holder for one touch on a book page: the touched point, page index, image file
 * name, resource path, book id, region name and region size. It has only constructors, getters and
 * setters, with no validation, no equality override and no patch dispatch, although
 * changeQuickRedirect is declared.
 */
package com.ixneren.genius.base.entity;

import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;

public class GeniusFingerReaderInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 指尖数据
     */
    private PointF point;

    /**
     * page序号
     */
    private int pageIndex;

    /**
     * 图片名
     */
    private String fileName;

    /**
     * 指尖读资源路径
     */
    private String fingerReaderResPath;

    /**
     * 书本id
     */
    private String bookId;

    /**
     * 点读框名称
     */
    private String item_name;

    /**
     * 指尖读单个框的宽
     */
    private int width;

    /**
     * 指尖读单个框的高
     */
    private int height;

    /**
     * Stores the given PointF reference, not a copy, so moving that point elsewhere moves this one
     * too.
     */
    public GeniusFingerReaderInfo(PointF point, int pageIndex, String fileName, String fingerReaderResPath, String bookId, String item_name, int width, int height) {
        this.point = point;
        this.pageIndex = pageIndex;
        this.fileName = fileName;
        this.fingerReaderResPath = fingerReaderResPath;
        this.bookId = bookId;
        this.item_name = item_name;
        this.width = width;
        this.height = height;
    }

    /**
     * Leaves point and every string null and the numbers at 0 until the setters fill them.
     */
    public GeniusFingerReaderInfo() {

    }

    /**
     * Returns the live PointF; changing its x or y changes this info.
     */
    public PointF getPoint() {
        return point;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFingerReaderResPath() {
        return fingerReaderResPath;
    }

    public void setFingerReaderResPath(String fingerReaderResPath) {
        this.fingerReaderResPath = fingerReaderResPath;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
