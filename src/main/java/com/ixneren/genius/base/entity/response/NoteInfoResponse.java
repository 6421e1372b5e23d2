/*
 * Models a note query result: a page of DataModel entries, a has_more flag with next_offset_time
 * for fetching the next page, and folder-level end_time and caption. A DataModel is either a note
 * or a folder. A note carries its content, author, place in the book (AnnotationInner),
 * attachments and tags. A folder's own annotations list holds further DataModel entries, so one
 * response can return a whole tree of folders and notes. All types expose getters only.
 */
package com.ixneren.genius.base.entity.response;

import java.util.List;

/**
 * 云端笔记、分享笔记及文件夹内笔记的查询结果（整个响应体）。
 */
public class NoteInfoResponse {
    private List<DataModel> annotations;
    /**
     * Paired with next_offset_time: true signals that more results exist beyond this page.
     */
    private boolean has_more;
    /** 下一页的起始时间 */
    private String next_offset_time;
    /** 文件夹截止时间 */
    private String end_time;
    /** 文件夹标题 */
    private String caption;

    public List<DataModel> getAnnotations() {
        return annotations;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public String getNext_offset_time() {
        return next_offset_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * 一条笔记或一个文件夹（isFolder，其笔记在 annotations 中；作业文件夹下每个学生一个文件夹）
     */
    public static class DataModel {
        /**
         * Boxed, so it is null when the id is absent, unlike share_id, which falls back to 0.
         */
        private Long id;
        /**
         * Tells folder entries from notes; it stays false when the flag is missing, so such
         * entries read as notes.
         */
        private boolean isFolder;
        private String caption;
        private String insert_time;
        private String end_time;
        private long share_id;
        /** 已提交的学生数 */
        private int share_student_count;
        /** 学生总数 */
        private int student_count;
        /**
         * Child entries of a folder; the element type is DataModel again, so folders can nest to
         * any depth.
         */
        private List<DataModel> annotations;
        private String class_id;
        private String content;
        /**
         * Kind of note as a raw string; no value is checked here.
         */
        private String note_type;
        private String user_code;
        private String user_name;
        private String addition_note;
        /**
         * Position kept as an unparsed string.
         */
        private String coord;
        /**
         * Book, page and stroke style of a note; null when absent.
         */
        private AnnotationInner annotation;
        /**
         * Attached files, each reduced to its URL.
         */
        private List<Attach> attaches;
        private List<Tag> tag_models;

        public Long getId() {
            return id;
        }

        public boolean isFolder() {
            return isFolder;
        }

        public String getCaption() {
            return caption;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public long getShare_id() {
            return share_id;
        }

        public int getShare_student_count() {
            return share_student_count;
        }

        public int getStudent_count() {
            return student_count;
        }

        public List<DataModel> getAnnotations() {
            return annotations;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getContent() {
            return content;
        }

        public String getNote_type() {
            return note_type;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAddition_note() {
            return addition_note;
        }

        public String getCoord() {
            return coord;
        }

        public AnnotationInner getAnnotation() {
            return annotation;
        }

        public List<Attach> getAttaches() {
            return attaches;
        }

        public List<Tag> getTag_models() {
            return tag_models;
        }
    }

    /**
     * 笔记在书中的位置及划线样式
     */
    public static class AnnotationInner {
        private String book_id;
        /**
         * Page in the book; 0 when absent.
         */
        private int page;
        /** yyyy-MM-dd HH:mm:ss */
        private String insert_time;
        /** 颜色序号 */
        private int line_color;
        /**
         * Stroke width; together with line_type it describes the stroke next to the colour index
         * above.
         */
        private int line_width;
        private String line_type;

        public String getBook_id() {
            return book_id;
        }

        public int getPage() {
            return page;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public int getLine_color() {
            return line_color;
        }

        public int getLine_width() {
            return line_width;
        }

        public String getLine_type() {
            return line_type;
        }
    }

    /**
     * An attachment, carrying only its address.
     */
    public static class Attach {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A tag on a note, carrying only its name.
     */
    public static class Tag {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}
