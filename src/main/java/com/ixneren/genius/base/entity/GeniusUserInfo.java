/*
 * Older user profile. Its fields are public and also reachable through plain getters and setters,
 * which add no checks and no copies. The subject lists and the organization object are stored by
 * reference, so changes made through a getter or to the objects passed in show up in this record.
 * The no-argument constructor leaves everything null.
 */
package com.ixneren.genius.base.entity;

import com.ixneren.genius.model.OrganBean;

import java.util.List;

/**
 * 旧版登录用户信息（表 GENIUS_USER_INFO），数据库从版本 4 升级时迁移为 GeniusUser。
 */
public class GeniusUserInfo {

    /**
     * Because the fields are public, code can read and write them directly and skip the setters.
     */
    public String user_id;
    public String user_type;
    public String user_name;
    public String login_name;
    public String user_source;
    public String sex;
    public String birthday;
    public String tel;
    public String email;
    public String qq;
    public String wechat;
    public String sina;
    public String image_url;
    /**
     * subjects and subjects2 are two separate lists; nothing here relates them or keeps them the
     * same length.
     */
    public List<String> subjects;
    public List<String> subjects2;
    /**
     * Stored as given, and null when absent; nothing here reads inside it.
     */
    public OrganBean organ;

    public GeniusUserInfo() {
    }

    /**
     * Parameters follow the field order. Most of them are Strings in a row, so swapped arguments
     * still compile and land in the wrong fields.
     */
    public GeniusUserInfo(String user_id, String user_type, String user_name, String login_name,
                          String user_source, String sex, String birthday, String tel, String email,
                          String qq, String wechat, String sina, String image_url, List<String> subjects,
                          List<String> subjects2, OrganBean organ) {
        this.user_id = user_id;
        this.user_type = user_type;
        this.user_name = user_name;
        this.login_name = login_name;
        this.user_source = user_source;
        this.sex = sex;
        this.birthday = birthday;
        this.tel = tel;
        this.email = email;
        this.qq = qq;
        this.wechat = wechat;
        this.sina = sina;
        this.image_url = image_url;
        this.subjects = subjects;
        this.subjects2 = subjects2;
        this.organ = organ;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_source() {
        return user_source;
    }

    public void setUser_source(String user_source) {
        this.user_source = user_source;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSina() {
        return sina;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public List<String> getSubjects2() {
        return subjects2;
    }

    public void setSubjects2(List<String> subjects2) {
        this.subjects2 = subjects2;
    }

    public OrganBean getOrgan() {
        return organ;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }
}
