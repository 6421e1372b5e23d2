/*
 * Carries one report of a textbook being opened: which book, client, user and device, the school
 * and school term, and the time. Every field is set one by one through setters, and the class has
 * no getters or logic.
 */
package com.ixneren.genius.base.entity.request;

/**
 * 上报教材使用（打开教材时）的请求。
 */
public class UploadBookInfoRequest {
    private String book_id;
    private String client_id;
    /**
     * The only numeric field: it stays 0 if never set, while unset String fields stay null.
     */
    private long user_id;
    private String device_code;
    /** 设备类型，"2" */
    private String device_type;
    private String school_id;
    private String school_year_term;
    /**
     * Kept as a String, so the caller chooses its format.
     */
    private String time;

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSchool_year_term(String school_year_term) {
        this.school_year_term = school_year_term;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
