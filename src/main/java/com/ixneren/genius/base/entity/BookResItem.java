/*
 * Holds the fields of one resource. Only smallPicUrl has a setter, so the thumbnail URL is the one
 * value callers can replace. No constructor sets the other fields, so they stay null unless
 * something fills them reflectively.
 */
package com.ixneren.genius.base.entity;

/**
 * 教材某页（或按关键字搜索到）的资源
 */
public class BookResItem {
    private String id;
    private String title;
    /** 简介 */
    private String brief;
    private String filePath;
    /** 资源详情页 */
    private String htmlUrl;
    /** 缩略图 */
    private String smallPicUrl;
    private String resourceType;
    /** 来源 */
    private String fromType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getFromType() {
        return fromType;
    }
}
