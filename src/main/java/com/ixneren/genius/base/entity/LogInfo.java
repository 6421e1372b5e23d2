/*
 * Carries one logged event: an id, a code, string key/value content, a time kept as text, the user
 * object and its JSON form, and an upload marker. Fields are only stored and returned, with no
 * parsing or checks, and the content map is kept by reference.
 */
package com.ixneren.genius.base.entity;

import java.util.Map;

public class LogInfo {

    private Long event_id;
    private String event_code;
    private Map<String,String> event_content;
    private String event_time;
    private GeniusUser userInfo;
    /**
     * Boxed Integer, so it may be null; reading it into an int while null throws
     * NullPointerException.
     */
    private Integer  isUpload;
    private String  userJson;
    public LogInfo(){}
    /**
     * The argument order puts userJson before isUpload, unlike the field order; every value, null
     * included, is assigned unchanged.
     */
    public LogInfo(Long event_id,String event_code,Map<String,String> event_content,String event_time,GeniusUser userInfo,String userJson,Integer isUpload){
        this.event_id=event_id;
        this.event_code=event_code;
        this.event_content=event_content;
        this.event_time=event_time;
        this.userInfo=userInfo;
        this.userJson = userJson;
        this.isUpload=isUpload;

    }

    public Long getEvent_id() {
        return event_id;
    }

    public void setEvent_id(Long event_id) {
        this.event_id = event_id;
    }

    public String getEvent_code() {
        return event_code;
    }

    public void setEvent_code(String event_code) {
        this.event_code = event_code;
    }

    public Map<String,String> getEvent_content() {
        return event_content;
    }

    public void setEvent_content(Map<String,String> event_content) {
        this.event_content = event_content;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public GeniusUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GeniusUser userInfo) {
        this.userInfo = userInfo;
    }

    public Integer getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(Integer isUpload) {
        this.isUpload = isUpload;
    }

    public String getUserJson() {
        return userJson;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }
}
