/*
 * Maps GeniusUser objects to rows of the GENIUS_USER SQLite table through greenDAO, keyed by the
 * text column USER_ID. Each property's ordinal in Properties sets its statement slot (ordinal+1)
 * in bindValues and its cursor position (offset+ordinal) in readEntity. Plain strings are stored
 * as they are. The school, grade and class objects and the two teaching lists are turned into TEXT
 * by five converters on write and rebuilt by them on read. Adding or moving a field means updating
 * Properties, the DDL, both bindValues and both readEntity overloads together.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.UserClazzConverter;
import com.ixneren.genius.base.db.converter.UserGradeConverter;
import com.ixneren.genius.base.db.converter.UserSchoolConverter;
import com.ixneren.genius.base.db.converter.UserTeachingGradeListConverter;
import com.ixneren.genius.base.db.converter.UserTeachingSubjectListConverter;
import com.ixneren.genius.base.entity.GeniusUser;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_USER".
*/
public class GeniusUserDao extends AbstractDao<GeniusUser, String> {

    /**
     * createTable and dropTable write the same name as a literal; keep all three identical.
     */
    public static final String TABLENAME = "GENIUS_USER";

    /**
     * Properties of entity GeniusUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the fourth argument is true); the user id is a String, not
         * a numeric row id.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        public final static Property Login_name = new Property(2, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property User_type_code = new Property(3, String.class, "user_type_code", false, "USER_TYPE_CODE");
        public final static Property User_type = new Property(4, String.class, "user_type", false, "USER_TYPE");
        public final static Property User_source = new Property(5, String.class, "user_source", false, "USER_SOURCE");
        public final static Property Sex = new Property(6, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Tel = new Property(8, String.class, "tel", false, "TEL");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Qq = new Property(10, String.class, "qq", false, "QQ");
        public final static Property Wechat = new Property(11, String.class, "wechat", false, "WECHAT");
        public final static Property Sina = new Property(12, String.class, "sina", false, "SINA");
        public final static Property Avatar = new Property(13, String.class, "avatar", false, "AVATAR");
        /**
         * School, Grade and Clazz are declared String.class because the columns hold converter
         * text, while the entity fields are structured objects.
         */
        public final static Property School = new Property(14, String.class, "school", false, "SCHOOL");
        public final static Property Grade = new Property(15, String.class, "grade", false, "GRADE");
        public final static Property Clazz = new Property(16, String.class, "clazz", false, "CLAZZ");
        /**
         * Both teaching lists are likewise stored as single TEXT values, not as separate tables.
         */
        public final static Property Teaching_grade_list = new Property(17, String.class, "teaching_grade_list", false, "TEACHING_GRADE_LIST");
        public final static Property Teaching_subject_list = new Property(18, String.class, "teaching_subject_list", false, "TEACHING_SUBJECT_LIST");
    }

    /**
     * One converter per structured field, each instance reused for every row this DAO reads or
     * writes.
     */
    private final UserSchoolConverter schoolConverter = new UserSchoolConverter();
    private final UserGradeConverter gradeConverter = new UserGradeConverter();
    private final UserClazzConverter clazzConverter = new UserClazzConverter();
    private final UserTeachingGradeListConverter teaching_grade_listConverter = new UserTeachingGradeListConverter();
    /**
     * In the entity the subject element type is nested under Clazz.Teacher, yet here the list is
     * stored on the user row.
     */
    private final UserTeachingSubjectListConverter teaching_subject_listConverter = new UserTeachingSubjectListConverter();

    /**
     * Builds the DAO without a session.
     */
    public GeniusUserDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when asked, so the call can be repeated on a database that already
        // has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only USER_ID is NOT NULL; every other column is plain TEXT and accepts NULL, since all
        // the other fields are object references.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_USER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"USER_NAME\" TEXT," + // 1: user_name
                "\"LOGIN_NAME\" TEXT," + // 2: login_name
                "\"USER_TYPE_CODE\" TEXT," + // 3: user_type_code
                "\"USER_TYPE\" TEXT," + // 4: user_type
                "\"USER_SOURCE\" TEXT," + // 5: user_source
                "\"SEX\" TEXT," + // 6: sex
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"TEL\" TEXT," + // 8: tel
                "\"EMAIL\" TEXT," + // 9: email
                "\"QQ\" TEXT," + // 10: qq
                "\"WECHAT\" TEXT," + // 11: wechat
                "\"SINA\" TEXT," + // 12: sina
                "\"AVATAR\" TEXT," + // 13: avatar
                "\"SCHOOL\" TEXT," + // 14: school
                "\"GRADE\" TEXT," + // 15: grade
                "\"CLAZZ\" TEXT," + // 16: clazz
                "\"TEACHING_GRADE_LIST\" TEXT," + // 17: teaching_grade_list
                "\"TEACHING_SUBJECT_LIST\" TEXT);"); // 18: teaching_subject_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Adds IF EXISTS when asked, so dropping an absent table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusUser entity) {
        // Clearing old bindings makes every field skipped below for being null go in as NULL, not
        // as a value left from an earlier row.
        stmt.clearBindings();
 
        // Slot numbers are ordinal+1: user_id (ordinal 0) binds to slot 1, and
        // teaching_subject_list (ordinal 18) binds to slot 19.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // A null user_id leaves slot 1 NULL, which the NOT NULL primary key rejects, so the
            // insert fails.
            stmt.bindString(1, user_id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(3, login_name);
        }
 
        String user_type_code = entity.getUser_type_code();
        if (user_type_code != null) {
            stmt.bindString(4, user_type_code);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(5, user_type);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(6, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(9, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(11, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(12, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(13, sina);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(14, avatar);
        }
 
        // From here on the values are objects: each converter turns its value into text before
        // binding, and a null object skips the converter and leaves the column NULL.
        GeniusUser.School school = entity.getSchool();
        if (school != null) {
            stmt.bindString(15, schoolConverter.convertToDatabaseValue(school));
        }
 
        // Here grade is a GeniusUser.Grade object, so its column holds converter text rather than
        // a plain grade string.
        GeniusUser.Grade grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(16, gradeConverter.convertToDatabaseValue(grade));
        }
 
        GeniusUser.Clazz clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(17, clazzConverter.convertToDatabaseValue(clazz));
        }
 
        List<GeniusUser.TeachingGrade> teaching_grade_list = entity.getTeaching_grade_list();
        if (teaching_grade_list != null) {
            stmt.bindString(18, teaching_grade_listConverter.convertToDatabaseValue(teaching_grade_list));
        }
 
        // Last slot, 19, matching the 19 columns of the table.
        List<GeniusUser.Clazz.Teacher.TeachingSubject> teaching_subject_list = entity.getTeaching_subject_list();
        if (teaching_subject_list != null) {
            stmt.bindString(19, teaching_subject_listConverter.convertToDatabaseValue(teaching_subject_list));
        }
    }

    /**
     * Same binding for the platform SQLiteStatement. Both overloads must bind identical values to
     * identical slots, so a row reads back the same whichever path wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusUser entity) {
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(3, login_name);
        }
 
        String user_type_code = entity.getUser_type_code();
        if (user_type_code != null) {
            stmt.bindString(4, user_type_code);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(5, user_type);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(6, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(9, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(11, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(12, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(13, sina);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(14, avatar);
        }
 
        GeniusUser.School school = entity.getSchool();
        if (school != null) {
            // The school converter is shared with readEntity, so the text it writes must parse
            // back into a School.
            stmt.bindString(15, schoolConverter.convertToDatabaseValue(school));
        }
 
        GeniusUser.Grade grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(16, gradeConverter.convertToDatabaseValue(grade));
        }
 
        GeniusUser.Clazz clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(17, clazzConverter.convertToDatabaseValue(clazz));
        }
 
        List<GeniusUser.TeachingGrade> teaching_grade_list = entity.getTeaching_grade_list();
        if (teaching_grade_list != null) {
            stmt.bindString(18, teaching_grade_listConverter.convertToDatabaseValue(teaching_grade_list));
        }
 
        List<GeniusUser.Clazz.Teacher.TeachingSubject> teaching_subject_list = entity.getTeaching_subject_list();
        if (teaching_subject_list != null) {
            stmt.bindString(19, teaching_subject_listConverter.convertToDatabaseValue(teaching_subject_list));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first selected column; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GeniusUser readEntity(Cursor cursor, int offset) {
        // Arguments run in ordinal order 0 to 18 and must match the parameter order of
        // GeniusUser's constructor. Two swapped String columns would still compile but would fill
        // the wrong fields.
        GeniusUser entity = new GeniusUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // login_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_type_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_source
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // qq
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wechat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sina
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // avatar
            cursor.isNull(offset + 14) ? null : schoolConverter.convertToEntityProperty(cursor.getString(offset + 14)), // school
            cursor.isNull(offset + 15) ? null : gradeConverter.convertToEntityProperty(cursor.getString(offset + 15)), // grade
            cursor.isNull(offset + 16) ? null : clazzConverter.convertToEntityProperty(cursor.getString(offset + 16)), // clazz
            cursor.isNull(offset + 17) ? null : teaching_grade_listConverter.convertToEntityProperty(cursor.getString(offset + 17)), // teaching_grade_list
            cursor.isNull(offset + 18) ? null : teaching_subject_listConverter.convertToEntityProperty(cursor.getString(offset + 18)) // teaching_subject_list
        );
        // Returns a fresh entity; the overload below refills an existing one instead.
        return entity;
    }
     
    /**
     * Reloads an existing user in place, for example when greenDAO refreshes it, so references to
     * the object stay valid.
     */
    @Override
    public void readEntity(Cursor cursor, GeniusUser entity, int offset) {
        // Uses the same column order as the constructor call above, so the two overloads must
        // change together.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogin_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_type_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_source(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQq(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWechat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSina(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAvatar(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Converted fields are rebuilt only when their column is non-NULL, so a converter never
        // receives null.
        entity.setSchool(cursor.isNull(offset + 14) ? null : schoolConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setGrade(cursor.isNull(offset + 15) ? null : gradeConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setClazz(cursor.isNull(offset + 16) ? null : clazzConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTeaching_grade_list(cursor.isNull(offset + 17) ? null : teaching_grade_listConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        // Last column, offset 18, matching the final Properties ordinal.
        entity.setTeaching_subject_list(cursor.isNull(offset + 18) ? null : teaching_subject_listConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GeniusUser entity, long rowId) {
        // The key is the user_id already on the entity; SQLite's rowId is not used, since the
        // table is keyed by text.
        return entity.getUser_id();
    }
    
    @Override
    public String getKey(GeniusUser entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeniusUser entity) {
        // True only when user_id is non-null.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of stored users, not only inserts and deletes.
        return true;
    }
    
}
