/*
 * Plain mutable holder for one catalog entry of a book: its id, title, first and last page,
 * whether it has resources, and a numeric type. It has no logic, no equality override and no patch
 * dispatch, though a changeQuickRedirect field is declared.
 */
package com.ixneren.genius.base.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class GeniusCatalogItemInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 书本id
     */
    private String book_id;

    /**
     * 标题
     */
    private String name;

    /**
     * 页码
     */
    private int pageIndex;

    /**
     * End page of the entry, set alongside pageIndex; nothing here checks that it is not below
     * pageIndex.
     */
    private int pageEndIndex;

    /**
     * 是否有资源
     */
    private boolean hasRes;

    /**
     * 节（3）/单元（2）
     */
    private int type;

    public GeniusCatalogItemInfo(String book_id, String name, int pageIndex, int pageEndIndex, boolean hasRes, int type) {
        this.book_id = book_id;
        this.name = name;
        this.pageIndex = pageIndex;
        this.pageEndIndex = pageEndIndex;
        this.hasRes = hasRes;
        this.type = type;
    }

    /**
     * Leaves strings null, pages and type at 0 and hasRes false until the setters fill them.
     */
    public GeniusCatalogItemInfo() {

    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageEndIndex() {
        return pageEndIndex;
    }

    public void setPageEndIndex(int pageEndIndex) {
        this.pageEndIndex = pageEndIndex;
    }

    public boolean getHasRes() {
        return hasRes;
    }

    public void setHasRes(boolean hasRes) {
        this.hasRes = hasRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
