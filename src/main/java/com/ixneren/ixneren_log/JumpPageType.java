/*
 * Fixed integer codes for three ways of reaching a page, independent of the order of the
 * constants.
 */
package com.ixneren.ixneren_log;

/**
 * 翻页方式（日志用）
 */
public enum JumpPageType {
    SLIDE(1),
    CATALOG(2),
    NOTE(3);

    private final int code;

    JumpPageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
