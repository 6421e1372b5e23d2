/*
 * Builds small SQLite files in the state of schema version 4 and stamps them as version 4. It then
 * opens them through GeniusOpenHelper at DaoMaster.SCHEMA_VERSION so the upgrade steps run, and
 * reads the result through a new DaoSession. The version4 helper creates the tables the upgrade
 * reads or alters, and each test adds rows through greenDAO entities. Each file is closed before
 * the helper reopens it. One test checks that a teacher's profile becomes a GeniusUser row, that
 * notes survive and that RECORD comes out empty; the other checks how a student's grade and class
 * names are filled.
 */
package com.ixneren.genius.base.db.helper;

import android.database.sqlite.SQLiteDatabase;

import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.entity.Record;
import com.ixneren.genius.base.greendao.DaoMaster;
import com.ixneren.genius.base.greendao.DaoSession;
import com.ixneren.genius.base.greendao.GeniusBookItemDao;
import com.ixneren.genius.base.greendao.GeniusCatalogItemInfoDao;
import com.ixneren.genius.base.greendao.GeniusFingerReaderInfoDao;
import com.ixneren.genius.base.greendao.GeniusFreeBrushInfoDao;
import com.ixneren.genius.base.greendao.GeniusLabelInfoDao;
import com.ixneren.genius.base.greendao.GeniusLoginInfoDao;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.base.greendao.GeniusUserBookIdsDao;
import com.ixneren.genius.base.greendao.GeniusUserInfoDao;
import com.ixneren.genius.model.OrganBean;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A database of schema version 4 (old user info table, no user table, RECORD and LOG_INFO without
 * their later columns) opened by GeniusOpenHelper at version 8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GeniusOpenHelperUpgradeTest {

    @Test
    public void upgradeFromVersion4MigratesTeacherAndKeepsNotes() {
        // Each test uses its own file name, so the two upgrades do not share a database.
        SQLiteDatabase old = version4("user_v4.db");
        Database oldDb = new StandardDatabase(old);
        // The other tables are created from their current greenDAO definitions; with false,
        // createTable issues a plain CREATE TABLE, which would fail if version4 had already made
        // one of them.
        GeniusBookItemDao.createTable(oldDb, false);
        GeniusCatalogItemInfoDao.createTable(oldDb, false);
        GeniusFingerReaderInfoDao.createTable(oldDb, false);
        GeniusFreeBrushInfoDao.createTable(oldDb, false);
        GeniusLabelInfoDao.createTable(oldDb, false);
        GeniusLoginInfoDao.createTable(oldDb, false);
        GeniusNoteInfoDao.createTable(oldDb, false);
        GeniusUserBookIdsDao.createTable(oldDb, false);
        // Fills only the three version-4 columns; the checks after the upgrade expect RECORD to be
        // empty, so this row does not survive.
        old.execSQL("INSERT INTO RECORD (BOOK_ID, BOOK_DIGIT, BOOK_NUMBER) VALUES (?, ?, ?)", new Object[]{"wang", "pwd", "t1"});

        OrganBean organ = new OrganBean();
        organ.organ_id = "s1";
        organ.organ_name = "第一中学";
        // Two departments share grade g7 and one belongs to g8, so the upgrade is expected to
        // group them into two teaching grades, g7 with two classes and g8 with one.
        organ.depts = Arrays.asList(dept("g7", "七年级", "c1", "七年级(1)班"), dept("g7", "七年级", "c2", "七年级(2)班"),
                dept("g8", "八年级", "c3", "八年级(1)班"));
        GeniusUserInfo info = new GeniusUserInfo();
        info.user_id = "t1";
        // The checks expect user_type "02" to come out as "TEACHER" in the new user table.
        info.user_type = "02";
        info.login_name = "wang";
        info.image_url = "http://127.0.0.1/a.jpg";
        info.subjects = Arrays.asList("01", "02");
        // subjects2 holds the short names; after the upgrade, the second teaching subject's
        // shorthand must match its second entry.
        info.subjects2 = Arrays.asList("语文", "数学");
        info.organ = organ;
        new DaoMaster(oldDb).newSession().getGeniusUserInfoDao().insert(info);
        GeniusNoteInfo note = new GeniusNoteInfo();
        note.setBookId("b1");
        note.setPostil("旧笔记");
        new DaoMaster(oldDb).newSession().getGeniusNoteInfoDao().insert(note);
        // Stamping version 4 makes the helper see an older version and run its upgrade on open.
        // The file is closed so that the helper opens it itself.
        old.setVersion(4);
        old.close();

        // getWritableDb is what triggers the upgrade from 4 to SCHEMA_VERSION.
        Database db = new GeniusOpenHelper(RuntimeEnvironment.getApplication(), "user_v4.db", DaoMaster.SCHEMA_VERSION).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();

        // The old info row's user_id becomes the key of the new user row.
        GeniusUser user = session.getGeniusUserDao().load("t1");
        assertEquals("TEACHER", user.getUser_type());
        assertEquals("http://127.0.0.1/a.jpg", user.getAvatar());
        assertEquals("s1", user.getSchool().getSchool_id());
        assertEquals("数学", user.getTeaching_subject_list().get(1).getShorthand());
        assertEquals(2, user.getTeaching_grade_list().size());
        for (GeniusUser.TeachingGrade grade : user.getTeaching_grade_list()) {
            // g7 gathered two departments and g8 one, so each grade's class count comes from how
            // many departments share its grade_id.
            assertEquals("g7".equals(grade.getGrade_id()) ? 2 : 1, grade.getClazz_list().size());
        }
        assertEquals("旧笔记", session.getGeniusNoteInfoDao().loadAll().get(0).getPostil());
        assertTrue(session.getRecordDao().loadAll().isEmpty());

        // The columns added by the later steps take values.
        session.getRecordDao().insert(new Record("wang", "pwd", "t1", "{}", "token-1"));
        LogInfo log = new LogInfo();
        log.setUserJson("{\"user_id\":\"t1\"}");
        session.getLogInfoDao().insert(log);
        // Clearing the identity scope makes the loads below read from the database instead of
        // handing back the objects just inserted.
        session.clear();
        assertEquals("token-1", session.getRecordDao().load("wang").getToken());
        List<LogInfo> logs = session.getLogInfoDao().loadAll();
        assertEquals("{\"user_id\":\"t1\"}", logs.get(0).getUserJson());
        db.close();
    }

    @Test
    public void upgradeFromVersion4GivesStudentTheGradeNameNotTheClassName() {
        SQLiteDatabase old = version4("student_v4.db");
        Database oldDb = new StandardDatabase(old);
        GeniusUserInfo info = new GeniusUserInfo();
        info.user_id = "s9";
        info.user_type = "01";
        info.organ = new OrganBean();
        // A single department; for a student, the grade name comes from its grade field and the
        // class name from dept_name.
        info.organ.depts = Arrays.asList(dept("g3", "三年级", "c9", "三年级1班"));
        new DaoMaster(oldDb).newSession().getGeniusUserInfoDao().insert(info);
        old.setVersion(4);
        old.close();

        Database db = new GeniusOpenHelper(RuntimeEnvironment.getApplication(), "student_v4.db", DaoMaster.SCHEMA_VERSION).getWritableDb();
        GeniusUser user = new DaoMaster(db).newSession().getGeniusUserDao().load("s9");
        assertEquals("三年级", user.getGrade().getGrade_name());
        // The class's grade field must also hold the grade name, not the department name.
        assertEquals("三年级", user.getClazz().getGrade());
        assertEquals("三年级1班", user.getClazz().getClass_name());
        db.close();
    }

    /**
     * A new database file with version 4's user info, RECORD and LOG_INFO tables, which every
     * upgrade step from version 4 reads or alters.
     */
    private static SQLiteDatabase version4(String name) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath(name);
        // Creates the databases directory first, because openOrCreateDatabase cannot create a file
        // whose parent folder is missing.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The user info table takes its current definition. RECORD and LOG_INFO are written in raw
        // SQL with only the columns they had at version 4, so the upgrade has columns to add.
        GeniusUserInfoDao.createTable(new StandardDatabase(old), false);
        old.execSQL("CREATE TABLE \"RECORD\" (\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ,\"BOOK_DIGIT\" TEXT,\"BOOK_NUMBER\" TEXT);");
        old.execSQL("CREATE TABLE \"LOG_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"EVENT_CODE\" TEXT,"
                + "\"EVENT_CONTENT\" TEXT,\"EVENT_TIME\" TEXT,\"USER_INFO\" TEXT,\"IS_UPLOAD\" INTEGER);");
        return old;
    }

    /**
     * Builds one department row from a grade id and name and a department id and name.
     */
    private static OrganBean.DeptsBean dept(String gradeId, String grade, String deptId, String deptName) {
        OrganBean.DeptsBean dept = new OrganBean.DeptsBean();
        dept.grade_id = gradeId;
        dept.grade = grade;
        dept.dept_id = deptId;
        dept.dept_name = deptName;
        return dept;
    }
}
