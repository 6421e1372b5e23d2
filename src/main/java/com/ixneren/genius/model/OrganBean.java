/*
 * Public-field holder for an organization in the older user info, with its departments as a nested
 * DeptsBean list; every value, years included, is a String.
 */
package com.ixneren.genius.model;

import java.util.List;

/**
 * 旧版用户信息中的机构（学校）及其部门（班级）
 */
public class OrganBean {

    public String organ_id;
    public String organ_name;
    public String parent_organ_id;
    public String organ_type;
    public String school_paragraph;
    public String school_year_type;
    /**
     * Nothing here initializes the list, so it stays null unless filled.
     */
    public List<DeptsBean> depts;

    public static class DeptsBean {
        public String grade_id;
        public String grade;
        public String dept_id;
        public String dept_name;
        public String start_year;
        public String end_year;
    }
}
