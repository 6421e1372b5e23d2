/*
 * Mutable share request in which only some fields have both a getter and a setter. user_code,
 * folder_id and teacher_code can only be written, and folder_name can only be read, so it is null
 * unless filled from outside. ClassesBean likewise only writes folder_id. The caller fills the
 * fields that fit the sharing path, and nothing here checks that teacher and student fields are
 * not mixed.
 */
package com.ixneren.genius.base.entity.request;

import java.util.List;

/**
 * 分享云端笔记的请求：教师按班级（带各班文件夹id）分享，学生分享到小组文件夹或某位老师。
 */
public class GeniusNoteShareInfo {
    private String user_code;
    /** 服务端笔记id */
    private List<Long> ids;
    private List<ClassesBean> classes;
    private Long folder_id;
    private String teacher_code;
    private String folder_name;

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassesBean> classes) {
        this.classes = classes;
    }

    public void setFolder_id(Long folder_id) {
        this.folder_id = folder_id;
    }

    public void setTeacher_code(String teacher_code) {
        this.teacher_code = teacher_code;
    }

    public String getFolder_name() {
        return folder_name;
    }

    /**
     * One target class of a share; folder_id gives the folder to use inside that class.
     */
    public static class ClassesBean {
        private String class_id;
        private String class_name;
        private Long folder_id;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setFolder_id(Long folder_id) {
            this.folder_id = folder_id;
        }
    }
}
