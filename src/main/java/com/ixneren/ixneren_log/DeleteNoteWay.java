/*
 * Fixed integer codes for the three places a note can be deleted from, so logs store a number that
 * does not depend on the order of the constants.
 */
package com.ixneren.ixneren_log;

/**
 * 删除笔记的位置（日志用）
 */
public enum DeleteNoteWay {
    IN_BOOK(1),
    IN_NOTE_LIST(2),
    IN_MANAGE(3);

    private final int code;

    DeleteNoteWay(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
