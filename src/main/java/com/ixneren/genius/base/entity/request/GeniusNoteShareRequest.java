/*
 * Builds the request body for sharing local notes. user_type tells who is sharing, share names the
 * target user or folder, folder describes a "Share" folder to create for chosen classes, and
 * annotations carries the notes themselves. The nested beans only store values through setters, so
 * the caller decides which of share and folder to fill for the given user type.
 */
package com.ixneren.genius.base.entity.request;

import java.util.List;

/**
 * 分享本地笔记的请求：学生分享给老师或小组文件夹，教师按班级建“Share”文件夹分享。
 */
public class GeniusNoteShareRequest {
    /** student / teacher */
    private String user_type;
    /**
     * Where the share goes; ShareBean has setters but no getters, so its fields are only ever
     * written.
     */
    private ShareBean share;
    /**
     * Folder a teacher's share creates, together with the classes it is for.
     */
    private FolderBean folder;
    /**
     * Notes to share, reusing the single-note request type; the setter stores the list reference
     * as given, whether null or empty.
     */
    private List<GeniusNoteRequest> annotations;

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public FolderBean getFolder() {
        return folder;
    }

    public void setFolder(FolderBean folder) {
        this.folder = folder;
    }

    public List<GeniusNoteRequest> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<GeniusNoteRequest> annotations) {
        this.annotations = annotations;
    }

    /**
     * Who is sharing and to which folder or teacher; any field left unset stays null.
     */
    public static class ShareBean {
        private String user_code;
        private String folder_id;
        private String teacher_code;

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public void setFolder_id(String folder_id) {
            this.folder_id = folder_id;
        }

        public void setTeacher_code(String teacher_code) {
            this.teacher_code = teacher_code;
        }
    }

    /**
     * Describes the folder to create for one book; like ShareBean it has only setters.
     */
    public static class FolderBean {
        private String book_id;
        private String user_code;
        /** Share */
        private String type;
        private String name;
        private List<ClassesBean> classes;

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setClasses(List<ClassesBean> classes) {
            this.classes = classes;
        }
    }

    /**
     * One class the share folder is meant for, sent as both id and display name.
     */
    public static class ClassesBean {
        private String class_id;
        private String class_name;

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }
}
