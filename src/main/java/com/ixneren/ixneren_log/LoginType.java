/*
 * Fixed integer codes for four login kinds; getCode, not ordinal, gives the number used in logs.
 */
package com.ixneren.ixneren_log;

/**
 * 登录方式（日志用）
 */
public enum LoginType {
    ACCOUNT_PASSWORD(1),
    PASSWORD(2),
    AUTO(3),
    OFFLINE(4);

    private final int code;

    LoginType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
