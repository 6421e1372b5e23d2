package com.ixneren.genius.base.entity.request;

import java.util.List;

/**
 * 上传（创建/修改）一条笔记的请求，字段名即服务端 JSON 字段名。
 * note_type：NoteLine / NoteTextBox / NoteVideo / NoteImage / NoteAudio / NoteFile / NoteFreedom / NoteLink。
 */
public class GeniusNoteRequest {
    /** 服务端笔记id，重新上传（修改）时带上 */
    public Long id;
    public String class_id;
    public String caption;
    public String user_code;
    public String user_name;
    /** 本地笔记id */
    public Long local_id;
    public String note_type;
    /** 备注 */
    public String addition_note;
    public ShareBean share;
    /** 划线的文字，或链接的url */
    public String content;
    public AnnotationBean annotation;
    /** 标签id */
    public List<Integer> tags;
    /** 附件 */
    public List<AttachesBean> attaches;

    public static class ShareBean {
        public int type;
    }

    public static class AnnotationBean {
        public String content_start_pos;
        public int page;
        public int catalog_id;
        public String book_id;
        public float page_width;
        public float page_height;
        /** 颜色序号 */
        public int line_color;
        /** FullLine / DottedLine / WavyLine / HighlightLine */
        public String line_type;
        public int line_width;
        /** 坐标，JSON 字符串 */
        public String coord;
    }

    public static class AttachesBean {
        /** .jpg / .amr / .mp4 */
        public String format;
        /** 本地文件路径，上传后为服务端地址 */
        public String url;
    }
}
