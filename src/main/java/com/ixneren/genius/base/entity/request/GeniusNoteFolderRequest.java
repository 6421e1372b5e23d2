/*
 * Body for creating a folder: owner, name, book, type, an optional expiry date, and the target
 * classes, each given by id and name.
 */
package com.ixneren.genius.base.entity.request;

import java.util.List;

/**
 * 创建文件夹的请求：type 为 Task（作业，带截止日期）或 Share（分享）。
 */
public class GeniusNoteFolderRequest {
    public String user_code;
    public String name;
    /** 截止日期 */
    public String expire_date;
    public String book_id;
    public String type;
    public List<ClassesBean> classes;

    public static class ClassesBean {
        public String class_id;
        public String class_name;
    }
}
