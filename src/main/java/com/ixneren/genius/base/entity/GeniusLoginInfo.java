/*
 * Mutable record of an older login: account ids and names, user type, a permission list,
 * organization, department, district ids and names, avatar URL and token. The full constructor
 * assigns every field, and the no-argument one leaves them all null. All three lists are stored
 * and returned by reference, not copied, so a change made through a getter or to a list passed in
 * shows up in the record.
 */
package com.ixneren.genius.base.entity;

import java.util.ArrayList;

/**
 * 旧版登录信息（表 GENIUS_LOGIN_INFO）
 */
public class GeniusLoginInfo {

    private String userId;
    private String userName;
    private String loginName;
    private String userType;
    /**
     * Kept exactly as passed; a null list stays null instead of becoming empty.
     */
    private ArrayList<String> auths;
    private String organId;
    private String organName;
    private String deptId;
    private String deptName;
    /**
     * districtIds and districtNames are separate lists; nothing here keeps them the same length or
     * pairs them index by index.
     */
    private ArrayList<String> districtIds;
    private ArrayList<String> districtNames;
    private String image_url;
    private String token;

    /**
     * Leaves every field null, for code that fills the record through the setters.
     */
    public GeniusLoginInfo() {
    }

    /**
     * Parameters follow the field order. Many adjacent String parameters share one type, so two
     * swapped arguments still compile and land in the wrong fields.
     */
    public GeniusLoginInfo(String userId, String userName, String loginName, String userType,
                           ArrayList<String> auths, String organId, String organName, String deptId,
                           String deptName, ArrayList<String> districtIds, ArrayList<String> districtNames,
                           String image_url, String token) {
        this.userId = userId;
        this.userName = userName;
        this.loginName = loginName;
        this.userType = userType;
        this.auths = auths;
        this.organId = organId;
        this.organName = organName;
        this.deptId = deptId;
        this.deptName = deptName;
        this.districtIds = districtIds;
        this.districtNames = districtNames;
        this.image_url = image_url;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public ArrayList<String> getAuths() {
        return auths;
    }

    public void setAuths(ArrayList<String> auths) {
        this.auths = auths;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public ArrayList<String> getDistrictIds() {
        return districtIds;
    }

    public void setDistrictIds(ArrayList<String> districtIds) {
        this.districtIds = districtIds;
    }

    public ArrayList<String> getDistrictNames() {
        return districtNames;
    }

    public void setDistrictNames(ArrayList<String> districtNames) {
        this.districtNames = districtNames;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
