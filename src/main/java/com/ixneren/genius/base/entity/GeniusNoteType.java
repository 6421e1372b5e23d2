/*
 * Maps each note kind to an int code and back; getWeekdayByValue scans the constants in
 * declaration order and returns null when no code matches.
 */
package com.ixneren.genius.base.entity;

public enum GeniusNoteType {
    NoteType_Line(1),//精准划线
    NoteType_Free(13),//自由笔
    NoteType_TextBox(7),//文本框
    NoteType_Audio(17),//语音
    NoteType_Video(18),//视频
    NoteType_Picture(19),//照片
    NoteType_Resource(300);//资源

    private int type;

    public int value() {
        return type;
    }

    //通过类型获取笔记类型枚举
    public static GeniusNoteType getWeekdayByValue(int type) {
        for (GeniusNoteType e : values()) {
            if (e.value() == type)
                return e;
        }
        return null;
    }
    GeniusNoteType(int type) {
        this.type = type;
    }
}
