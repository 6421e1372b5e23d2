package com.ixneren.genius.model;

/**
 * 服务端通用响应 {code, data}，code 为 1 表示成功。
 */
public class HttpResult<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
