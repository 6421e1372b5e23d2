/*
 * Holds a user's profile as an observable, serializable object: account fields, a student's grade
 * and class, a teacher's school, and a teacher's teaching grades and subjects. Extending
 * BaseObservable lets a layout bind to avatar. setAvatar sends no notification, so the bound view
 * only updates when someone notifies the avatar id. The nested types form a tree, class to
 * teachers to subjects and teaching grade to classes, and every type in it is Serializable with
 * its own fixed serialVersionUID, so the whole graph goes through Java serialization.
 */
package com.ixneren.genius.base.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户（服务端返回的用户信息，存于用户库 GENIUS_USER 表）
 * user_type_code："01" 学生，"02" 教师。
 */
public class GeniusUser extends BaseObservable implements Serializable {

    /**
     * Fixed at 1. Changing it makes previously serialized users fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String user_name;
    private String login_name;
    private String user_type_code;
    private String user_type;
    private String user_source;
    private String sex;
    private String birthday;
    private String tel;
    private String email;
    private String qq;
    private String wechat;
    private String sina;
    /**
     * The only bindable property; its id in BR is 1.
     */
    private String avatar;
    /** 教师所在学校 */
    private School school;
    /** 学生所在年级 */
    private Grade grade;
    /** 学生所在班级 */
    private Clazz clazz;
    /** 教师任教年级及班级 */
    private List<TeachingGrade> teaching_grade_list;
    /** 教师任教学科 */
    private ArrayList<Clazz.Teacher.TeachingSubject> teaching_subject_list;

    /**
     * Leaves every field null. Listeners registered through BaseObservable are not serialized, so
     * a deserialized copy starts with none and has to be bound again.
     */
    public GeniusUser() {
    }

    /**
     * Assigns fields in declaration order. The subject list goes through its setter, so it is
     * copied exactly as setTeaching_subject_list copies it. The grade list and the school, grade
     * and clazz objects are stored by reference.
     */
    public GeniusUser(String user_id, String user_name, String login_name, String user_type_code, String user_type,
                      String user_source, String sex, String birthday, String tel, String email, String qq, String wechat,
                      String sina, String avatar, School school, Grade grade, Clazz clazz, List<TeachingGrade> teaching_grade_list,
                      List<Clazz.Teacher.TeachingSubject> teaching_subject_list) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.login_name = login_name;
        this.user_type_code = user_type_code;
        this.user_type = user_type;
        this.user_source = user_source;
        this.sex = sex;
        this.birthday = birthday;
        this.tel = tel;
        this.email = email;
        this.qq = qq;
        this.wechat = wechat;
        this.sina = sina;
        this.avatar = avatar;
        this.school = school;
        this.grade = grade;
        this.clazz = clazz;
        this.teaching_grade_list = teaching_grade_list;
        setTeaching_subject_list(teaching_subject_list);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getUser_type_code() {
        return user_type_code;
    }

    public void setUser_type_code(String user_type_code) {
        this.user_type_code = user_type_code;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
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

    /**
     * 头像地址，布局通过数据绑定读取；修改后由调用方 notifyPropertyChanged(BR.avatar)。
     */
    @Bindable
    public String getAvatar() {
        return avatar;
    }

    /**
     * Only assigns the field. A bound view keeps showing the old URL until a change for id 1
     * (avatar) or id 0 (_all, as sent by notifyChange) is raised.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Clazz getClazz() {
        return clazz;
    }

    public void setClazz(Clazz clazz) {
        this.clazz = clazz;
    }

    /**
     * Returns the stored list itself, so edits through it change this user, and any list given to
     * the constructor or setter.
     */
    public List<TeachingGrade> getTeaching_grade_list() {
        return teaching_grade_list;
    }

    public void setTeaching_grade_list(List<TeachingGrade> teaching_grade_list) {
        this.teaching_grade_list = teaching_grade_list;
    }

    /**
     * Returns the internal copy. Edits through it change this user but not the list the caller
     * originally passed in.
     */
    public ArrayList<Clazz.Teacher.TeachingSubject> getTeaching_subject_list() {
        return teaching_subject_list;
    }

    public void setTeaching_subject_list(List<Clazz.Teacher.TeachingSubject> teaching_subject_list) {
        // The copy separates this user from the caller's list and turns any List into an
        // ArrayList. Null stays null rather than becoming an empty list. For example,
        // Arrays.asList(a, b) is stored as a new two-element ArrayList, so later changes to the
        // caller's list do not reach this user.
        this.teaching_subject_list = teaching_subject_list == null ? null : new ArrayList<>(teaching_subject_list);
    }

    /**
     * 学校
     */
    public static class School implements Serializable {
        private static final long serialVersionUID = 1L;
        private String school_id;
        private String school_name;

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }
    }

    /**
     * 年级
     */
    public static class Grade implements Serializable {
        private static final long serialVersionUID = 1L;
        private String grade_id;
        private String grade_name;

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }
    }

    /**
     * 班级（学生所属），含班级的任课老师
     */
    public static class Clazz implements Serializable {
        private static final long serialVersionUID = 1L;
        private String class_id;
        private String class_name;
        private String grade_id;
        private String grade;
        private String school_id;
        private String school_name;
        /**
         * Start and end years are kept as strings; nothing here parses them or checks their range.
         */
        private String start_year;
        private String end_year;
        private String parent_school_id;
        private String school_type;
        private String school_paragraph;
        private String school_year_type;
        /**
         * Each teacher carries its own subject list; the list of teachers is stored by reference.
         */
        private List<Teacher> teachers;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getStart_year() {
            return start_year;
        }

        public void setStart_year(String start_year) {
            this.start_year = start_year;
        }

        public String getEnd_year() {
            return end_year;
        }

        public void setEnd_year(String end_year) {
            this.end_year = end_year;
        }

        public String getParent_school_id() {
            return parent_school_id;
        }

        public void setParent_school_id(String parent_school_id) {
            this.parent_school_id = parent_school_id;
        }

        public String getSchool_type() {
            return school_type;
        }

        public void setSchool_type(String school_type) {
            this.school_type = school_type;
        }

        public String getSchool_paragraph() {
            return school_paragraph;
        }

        public void setSchool_paragraph(String school_paragraph) {
            this.school_paragraph = school_paragraph;
        }

        public String getSchool_year_type() {
            return school_year_type;
        }

        public void setSchool_year_type(String school_year_type) {
            this.school_year_type = school_year_type;
        }

        public List<Teacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<Teacher> teachers) {
            this.teachers = teachers;
        }

        /**
         * 班级任课老师
         */
        public static class Teacher implements Serializable {
            private static final long serialVersionUID = 1L;
            private String user_id;
            private String user_name;
            private String login_name;
            private List<TeachingSubject> teaching_subject_list;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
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

            public List<TeachingSubject> getTeaching_subject_list() {
                return teaching_subject_list;
            }

            /**
             * Stores the list by reference, unlike GeniusUser.setTeaching_subject_list, which
             * copies it.
             */
            public void setTeaching_subject_list(List<TeachingSubject> teaching_subject_list) {
                this.teaching_subject_list = teaching_subject_list;
            }

            /**
             * 任教学科：学科代码及简称
             */
            public static class TeachingSubject implements Serializable {
                private static final long serialVersionUID = 1L;
                private String subject_code;
                private String shorthand;

                public String getSubject_code() {
                    return subject_code;
                }

                public void setSubject_code(String subject_code) {
                    this.subject_code = subject_code;
                }

                public String getShorthand() {
                    return shorthand;
                }

                public void setShorthand(String shorthand) {
                    this.shorthand = shorthand;
                }
            }
        }
    }

    /**
     * 教师任教年级及其班级
     */
    public static class TeachingGrade implements Serializable {
        private static final long serialVersionUID = 1L;
        private String grade_id;
        private String grade_name;
        private List<ClazzListBean> clazz_list;

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public List<ClazzListBean> getClazz_list() {
            return clazz_list;
        }

        public void setClazz_list(List<ClazzListBean> clazz_list) {
            this.clazz_list = clazz_list;
        }

        /**
         * A smaller class entry than Clazz: id, name and grade, with no school, years or teachers.
         */
        public static class ClazzListBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String class_id;
            private String class_name;
            private String grade_id;
            private String grade;

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(String grade_id) {
                this.grade_id = grade_id;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}
