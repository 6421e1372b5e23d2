/*
 * Maps GeniusUserInfo objects to rows of the GENIUS_USER_INFO table for greenDAO, with user_id as
 * a text primary key. createTable and dropTable manage the schema. The two bindValues methods
 * write an entity into a prepared statement for insert or update, and the readEntity methods
 * rebuild an entity from a cursor row. Column position is shared everywhere: Property ordinal n is
 * cursor column offset + n and statement parameter n + 1. The two subject lists and the organ
 * object are stored as TEXT through converter instances held by the DAO, so each read passes back
 * through the converter that wrote the value.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.OrganBeanConverter;
import com.ixneren.genius.base.db.converter.StringListConverter;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.model.OrganBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_USER_INFO".
*/
public class GeniusUserInfoDao extends AbstractDao<GeniusUserInfo, String> {

    /**
     * Table name used by AbstractDao's generated SQL; createTable and dropTable spell the same
     * name inline, so a rename must change all three.
     */
    public static final String TABLENAME = "GENIUS_USER_INFO";

    /**
     * Properties of entity GeniusUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name.
         * User_id is the only property flagged as key, and each ordinal must match the column's
         * position in createTable and the cursor offsets used in readEntity.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property User_type = new Property(1, String.class, "user_type", false, "USER_TYPE");
        public final static Property User_name = new Property(2, String.class, "user_name", false, "USER_NAME");
        public final static Property Login_name = new Property(3, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property User_source = new Property(4, String.class, "user_source", false, "USER_SOURCE");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Tel = new Property(7, String.class, "tel", false, "TEL");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Qq = new Property(9, String.class, "qq", false, "QQ");
        public final static Property Wechat = new Property(10, String.class, "wechat", false, "WECHAT");
        public final static Property Sina = new Property(11, String.class, "sina", false, "SINA");
        public final static Property Image_url = new Property(12, String.class, "image_url", false, "IMAGE_URL");
        /**
         * Subjects, Subjects2 and Organ are declared as String because the column holds the
         * converted text, not the List or OrganBean seen on the entity.
         */
        public final static Property Subjects = new Property(13, String.class, "subjects", false, "SUBJECTS");
        public final static Property Subjects2 = new Property(14, String.class, "subjects2", false, "SUBJECTS2");
        public final static Property Organ = new Property(15, String.class, "organ", false, "ORGAN");
    }

    /**
     * Converters turn the entity's List and OrganBean values into single TEXT column values and
     * back. Subjects and subjects2 each get their own StringListConverter instance, used both when
     * binding and when reading.
     */
    private final StringListConverter subjectsConverter = new StringListConverter();
    private final StringListConverter subjects2Converter = new StringListConverter();
    private final OrganBeanConverter organConverter = new OrganBeanConverter();

    /**
     * Builds the DAO with no DaoSession attached; the second constructor also hands the owning
     * session to AbstractDao.
     */
    public GeniusUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is the only NOT NULL column; every other column, including the converted
        // SUBJECTS, SUBJECTS2 and ORGAN text, accepts NULL for a missing value.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_USER_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"USER_TYPE\" TEXT," + // 1: user_type
                "\"USER_NAME\" TEXT," + // 2: user_name
                "\"LOGIN_NAME\" TEXT," + // 3: login_name
                "\"USER_SOURCE\" TEXT," + // 4: user_source
                "\"SEX\" TEXT," + // 5: sex
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"TEL\" TEXT," + // 7: tel
                "\"EMAIL\" TEXT," + // 8: email
                "\"QQ\" TEXT," + // 9: qq
                "\"WECHAT\" TEXT," + // 10: wechat
                "\"SINA\" TEXT," + // 11: sina
                "\"IMAGE_URL\" TEXT," + // 12: image_url
                "\"SUBJECTS\" TEXT," + // 13: subjects
                "\"SUBJECTS2\" TEXT," + // 14: subjects2
                "\"ORGAN\" TEXT);"); // 15: organ
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement whose parameters follow the column order of createTable. The
     * SQLiteStatement overload below must stay identical in order and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusUserInfo entity) {
        // Clearing first matters because the statement can be reused: without it, a field that is
        // null now would keep the value bound for the previous entity. A cleared, unbound
        // parameter is written as NULL.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // Statement parameters are 1-based, so user_id (ordinal 0) binds at 1 and each later
            // field at its ordinal plus one.
            stmt.bindString(1, user_id);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(2, user_type);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(4, login_name);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(5, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(8, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(10, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(11, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(12, sina);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(13, image_url);
        }
 
        // Null lists are left unbound and so stored as NULL. A non-null list, even an empty one,
        // is handed to the converter and stored as whatever text it returns.
        List<String> subjects = entity.getSubjects();
        if (subjects != null) {
            stmt.bindString(14, subjectsConverter.convertToDatabaseValue(subjects));
        }
 
        List<String> subjects2 = entity.getSubjects2();
        if (subjects2 != null) {
            stmt.bindString(15, subjects2Converter.convertToDatabaseValue(subjects2));
        }
 
        // Organ has ordinal 15, so it binds at parameter 16 and is read back from cursor column
        // offset + 15.
        OrganBean organ = entity.getOrgan();
        if (organ != null) {
            stmt.bindString(16, organConverter.convertToDatabaseValue(organ));
        }
    }

    /**
     * Same mapping as the DatabaseStatement version, for callers that hand over a raw Android
     * SQLiteStatement; a column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusUserInfo entity) {
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(2, user_type);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(4, login_name);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(5, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(8, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(10, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(11, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(12, sina);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(13, image_url);
        }
 
        List<String> subjects = entity.getSubjects();
        if (subjects != null) {
            stmt.bindString(14, subjectsConverter.convertToDatabaseValue(subjects));
        }
 
        List<String> subjects2 = entity.getSubjects2();
        if (subjects2 != null) {
            stmt.bindString(15, subjects2Converter.convertToDatabaseValue(subjects2));
        }
 
        OrganBean organ = entity.getOrgan();
        if (organ != null) {
            stmt.bindString(16, organConverter.convertToDatabaseValue(organ));
        }
    }

    /**
     * Reads only the primary key. Offset is where this entity's columns start in the cursor row,
     * so with offset 0 the key is column 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity through its all-fields constructor, so the argument order below must
     * match that constructor's parameters as well as the column order; for example, user_type
     * comes from column offset + 1.
     */
    @Override
    public GeniusUserInfo readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL column stays null and the converters
        // only ever receive non-null text from the cursor.
        GeniusUserInfo entity = new GeniusUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // login_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tel
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // qq
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // wechat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sina
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // image_url
            cursor.isNull(offset + 13) ? null : subjectsConverter.convertToEntityProperty(cursor.getString(offset + 13)), // subjects
            cursor.isNull(offset + 14) ? null : subjects2Converter.convertToEntityProperty(cursor.getString(offset + 14)), // subjects2
            cursor.isNull(offset + 15) ? null : organConverter.convertToEntityProperty(cursor.getString(offset + 15)) // organ
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, including user_id, using the
     * same offsets and converters as the constructor path. Fields whose column is NULL are set to
     * null rather than left unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, GeniusUserInfo entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogin_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_source(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQq(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWechat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSina(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImage_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSubjects(cursor.isNull(offset + 13) ? null : subjectsConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setSubjects2(cursor.isNull(offset + 14) ? null : subjects2Converter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setOrgan(cursor.isNull(offset + 15) ? null : organConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    /**
     * The rowId that SQLite assigns is ignored because the key is the text user_id the entity
     * already carried into the insert, not the row id.
     */
    @Override
    protected final String updateKeyAfterInsert(GeniusUserInfo entity, long rowId) {
        return entity.getUser_id();
    }
    
    /**
     * Returns null for a null entity and otherwise the user_id, which may itself be null for an
     * entity that was never given an id.
     */
    @Override
    public String getKey(GeniusUserInfo entity) {
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as having a key whenever user_id is non-null, so an empty string still
     * counts as a key here.
     */
    @Override
    public boolean hasKey(GeniusUserInfo entity) {
        return entity.getUser_id() != null;
    }

    /**
     * Reported to AbstractDao as true; the in-place readEntity above is what lets an existing
     * instance be overwritten from a row.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
