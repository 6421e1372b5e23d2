/*
 * Holds the data for one exercise icon on a textbook page: the book and page number, the target
 * and icon URLs, and its box, with a plain getter and setter for each field. x, y, w and h are
 * given against pageWidth × pageHeight. To place the icon, scale them by the shown size over the
 * page size: x=100 with pageWidth=1000, on a view 500 pixels wide, gives 50 pixels.
 */
package com.ixneren.genius.model;

/**
 * 教材某页上的一个练习图标：跳转地址、图标地址，及相对页面尺寸（pageWidth × pageHeight）的位置和大小。
 */
public class GeniusExtrasInfo {
    private String book_id;
    private int page;
    private float pageWidth;
    private float pageHeight;
    private String act_url;
    private String icon_url;
    /**
     * x and y give the icon's position and w and h its size, all in the same units as pageWidth
     * and pageHeight.
     */
    private float x;
    private float y;
    private float w;
    private float h;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public float getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    public float getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(float pageHeight) {
        this.pageHeight = pageHeight;
    }

    public String getAct_url() {
        return act_url;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }
}
