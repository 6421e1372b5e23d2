/*
 * Lists the lifecycle states of a download, each paired with a fixed integer for storage;
 * valueOf(int) maps a stored integer back to its state.
 */
package com.velnolio.download;

/**
 * 下载状态枚举
 */
public enum DownloadState {
    IDLE(0), WAITING(1), STARTED(2), LOADING(3), FAILURE(4), CANCELLED(5), SUCCESS(6);

    private int value = 0;

    private DownloadState(int value) {
        this.value = value;
    }

    public static DownloadState valueOf(int value) {
        switch (value) {
            case 0:
                return IDLE;
            case 1:
                return WAITING;
            case 2:
                return STARTED;
            case 3:
                return LOADING;
            case 4:
                return FAILURE;
            case 5:
                return CANCELLED;
            case 6:
                return SUCCESS;
            // Any unknown number, such as 9 or -1, falls back to IDLE instead of failing.
            default:
                return IDLE;
        }
    }

    public int value() {
        return this.value;
    }
}
