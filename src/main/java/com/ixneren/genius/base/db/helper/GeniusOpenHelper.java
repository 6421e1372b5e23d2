/*
 * Opens the app's greenDAO database and migrates it from older schema versions. A new database has
 * every generated table dropped and recreated. An upgrade switches on the old version and falls
 * through the cases, so each step runs together with every later step, in order. Most steps add
 * one varchar column. The step from version 4 creates the GeniusUser table, copies the first
 * stored GeniusUserInfo row into it by reshaping its organisation data into school, grade and
 * class objects, and then empties the Record table.
 */
package com.ixneren.genius.base.db.helper;

import android.content.Context;

import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.base.greendao.DaoMaster;
import com.ixneren.genius.base.greendao.DaoSession;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.base.greendao.GeniusUserDao;
import com.ixneren.genius.base.greendao.GeniusUserInfoDao;
import com.ixneren.genius.base.greendao.LogInfoDao;
import com.ixneren.genius.base.greendao.RecordDao;
import com.ixneren.genius.model.OrganBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class GeniusOpenHelper extends DatabaseOpenHelper {
    public GeniusOpenHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // Dropping with ifExists true and then creating with ifNotExists true leaves an empty,
        // current schema even when the file already holds tables.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Cases have no break before version 7, so an old version of 3 runs every step from 3
        // through 7. An old version outside 3 to 7 matches no case and changes nothing.
        switch (oldVersion) {
            case 3:
                // Step from version 3: adds the Extra1 column to the note table, and existing rows
                // get NULL there.
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", GeniusNoteInfoDao.TABLENAME, GeniusNoteInfoDao.Properties.Extra1.columnName));
            // Step from version 4: the GeniusUser table is created with ifNotExists true, and the
            // session opened next works on the same db handle being upgraded.
            case 4:
                // 添加新表
                GeniusUserDao.createTable(db, true);
                // 从原表中导向数据
                DaoSession daoSession = new DaoMaster(db).newSession();
                GeniusUserInfoDao userInfoDao = daoSession.getGeniusUserInfoDao();
                // Every stored user-info row is loaded, but only the first is migrated, and an
                // empty table leaves geniusUser null.
                List<GeniusUserInfo> geniusUsers = userInfoDao.loadAll();
                GeniusUser geniusUser = null;
                if (geniusUsers.size() > 0) {
                    GeniusUserInfo userInfo = geniusUsers.get(0);
                    // Code "02" marks a teacher and "01" a student. Any other code still yields a
                    // GeniusUser with the common fields, but with no user type, grade or class.
                    boolean isTeacher = "02".equals(userInfo.user_type);
                    boolean isStudent = "01".equals(userInfo.user_type);
                    geniusUser = new GeniusUser();
                    geniusUser.setUser_id(userInfo.user_id);
                    geniusUser.setUser_name(userInfo.user_name);
                    geniusUser.setLogin_name(userInfo.login_name);
                    geniusUser.setUser_type_code(userInfo.user_type);
                    geniusUser.setUser_source(userInfo.user_source);
                    geniusUser.setSex(userInfo.sex);
                    geniusUser.setBirthday(userInfo.birthday);
                    geniusUser.setTel(userInfo.tel);
                    geniusUser.setEmail(userInfo.email);
                    geniusUser.setQq(userInfo.qq);
                    geniusUser.setWechat(userInfo.wechat);
                    geniusUser.setSina(userInfo.sina);
                    geniusUser.setAvatar(userInfo.image_url);
                    // The school is attached only when organ data exists; otherwise the user keeps
                    // no school.
                    GeniusUser.School geniusSchool = new GeniusUser.School();
                    OrganBean organBean = userInfo.getOrgan();
                    if (organBean != null) {
                        geniusSchool.setSchool_id(organBean.organ_id);
                        geniusSchool.setSchool_name(organBean.organ_name);
                        geniusUser.setSchool(geniusSchool);
                    }
                    if (isTeacher) {
                        geniusUser.setUser_type("teacher".toUpperCase());
                        List<String> subjects = userInfo.subjects;
                        List<String> subjects2 = userInfo.subjects2;
                        // Subject codes and shorthands are paired by index: codes A, B and C with
                        // one shorthand X give three entries, and only A gets X. A null subjects
                        // list sets no subject list at all.
                        List<GeniusUser.Clazz.Teacher.TeachingSubject> teachingSubjects = null;
                        if (subjects != null) {
                            teachingSubjects = new ArrayList<>();
                            for (int i = 0; i < subjects.size(); i++) {
                                String s = subjects.get(i);
                                GeniusUser.Clazz.Teacher.TeachingSubject teachingSubject = new GeniusUser.Clazz.Teacher.TeachingSubject();
                                teachingSubject.setSubject_code(s);
                                if (subjects2 != null) {
                                    try {
                                        // The size check stops a shorter subjects2 list from
                                        // throwing, and the catch only logs.
                                        if (subjects2.size() > i) {
                                            teachingSubject.setShorthand(subjects2.get(i));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                teachingSubjects.add(teachingSubject);
                            }
                            geniusUser.setTeaching_subject_list(teachingSubjects);
                        }
                        if (organBean != null) {
                            List<OrganBean.DeptsBean> depts = organBean.depts;
                            if (depts != null) {
                                // Departments are grouped by grade_id, and each department becomes
                                // a class under its grade: departments in grades G1, G1 and G2
                                // give two grades, holding two classes and one class. A grade's
                                // name comes from the first department seen for that id.
                                HashMap<String, GeniusUser.TeachingGrade> gradeHashMap = new HashMap<>();
                                for (OrganBean.DeptsBean deptsBean : depts) {
                                    GeniusUser.TeachingGrade teachingGrade = gradeHashMap.get(deptsBean.grade_id);
                                    if (teachingGrade == null) {
                                        teachingGrade = new GeniusUser.TeachingGrade();
                                        teachingGrade.setGrade_id(deptsBean.grade_id);
                                        teachingGrade.setGrade_name(deptsBean.grade);
                                        teachingGrade.setClazz_list(new ArrayList<GeniusUser.TeachingGrade.ClazzListBean>());
                                    }
                                    GeniusUser.TeachingGrade.ClazzListBean clazzListBean = new GeniusUser.TeachingGrade.ClazzListBean();
                                    clazzListBean.setClass_id(deptsBean.dept_id);
                                    clazzListBean.setClass_name(deptsBean.dept_name);
                                    clazzListBean.setGrade_id(deptsBean.grade_id);
                                    clazzListBean.setGrade(deptsBean.grade);
                                    teachingGrade.getClazz_list().add(clazzListBean);

                                    // This put stores newly created grades; for an existing grade
                                    // it stores the same object again.
                                    gradeHashMap.put(deptsBean.grade_id, teachingGrade);
                                }
                                if (gradeHashMap.size() > 0) {
                                    // HashMap values have no defined order, so the teaching grades
                                    // do not keep the departments' order.
                                    ArrayList<GeniusUser.TeachingGrade> grades = new ArrayList<>(gradeHashMap.values());
                                    geniusUser.setTeaching_grade_list(grades);
                                }
                            }
                        }
                    } else if (isStudent) {
                        geniusUser.setUser_type("student".toUpperCase());
                        if (organBean != null && organBean.depts != null) {
                            if (organBean.depts.size() > 0) {
                                // A student takes only the first department as both grade and
                                // class, and any further departments are ignored.
                                OrganBean.DeptsBean deptsBean = organBean.depts.get(0);
                                GeniusUser.Grade grade = new GeniusUser.Grade();
                                grade.setGrade_id(deptsBean.grade_id);
                                grade.setGrade_name(deptsBean.grade);
                                geniusUser.setGrade(grade);
                                GeniusUser.Clazz clazz = new GeniusUser.Clazz();
                                clazz.setClass_id(deptsBean.dept_id);
                                clazz.setClass_name(deptsBean.dept_name);
                                clazz.setGrade_id(deptsBean.grade_id);
                                clazz.setGrade(deptsBean.grade);
                                clazz.setSchool_id(organBean.organ_id);
                                clazz.setSchool_name(organBean.organ_name);
                                clazz.setStart_year(deptsBean.start_year);
                                clazz.setEnd_year(deptsBean.end_year);
                                clazz.setParent_school_id(organBean.parent_organ_id);
                                clazz.setSchool_type(organBean.organ_type);
                                clazz.setSchool_paragraph(organBean.school_paragraph);
                                clazz.setSchool_year_type(organBean.school_year_type);
                                geniusUser.setClazz(clazz);
                            }
                        }
                    }
                }
                if (geniusUser != null) {
                    GeniusUserDao userDao = daoSession.getGeniusUserDao();
                    // insertOrReplace overwrites a GeniusUser row with the same primary key
                    // instead of adding a duplicate.
                    userDao.insertOrReplaceInTx(geniusUser);
                }
                // 清空数据
                RecordDao recordDao = daoSession.getRecordDao();
                // Every Record row is deleted, whether or not a user was migrated.
                recordDao.deleteAll();
            case 5:
                // Step from version 5: adds the UserJson column to the log table.
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", LogInfoDao.TABLENAME, LogInfoDao.Properties.UserJson.columnName));
            case 6:
                // Step from version 6: adds the UrlsJson column to the record table.
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", RecordDao.TABLENAME, RecordDao.Properties.UrlsJson.columnName));
            case 7:
                // Step from version 7: adds the Token column to the record table. The break after
                // it ends the fall-through chain.
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", RecordDao.TABLENAME, RecordDao.Properties.Token.columnName));
                break;
        }
    }
}
