/*
 * Maps GeniusLoginInfo objects to rows of the GENIUS_LOGIN_INFO SQLite table for greenDAO, keyed
 * by the string user id. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's fields into a prepared statement, and readKey and the two readEntity methods
 * turn a cursor row back into a key or an entity. The column order in Properties, the CREATE
 * statement, the bind indices and the cursor offsets must stay in step, because every column is
 * addressed only by position. Every method except isEntityUpdateable and the constructors first
 * offers the call to PatchProxy and runs its own body only when no patch handles it.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.StringListConverter;
import com.ixneren.genius.base.entity.GeniusLoginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_LOGIN_INFO".
*/
public class GeniusLoginInfoDao extends AbstractDao<GeniusLoginInfo, String> {


    /**
     * Must match the quoted table name in createTable and dropTable, which spell the name out
     * instead of reading this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "GENIUS_LOGIN_INFO";
    /**
     * One static slot shared by every proxied method in the class. Each PatchProxy call passes it
     * along with the arguments, and when the returned result reports isSupported, the method uses
     * that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity GeniusLoginInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It is the cursor offset in readEntity and,
         * plus one, the bind index in bindValues; for example, Token at 12 is bound at index 13.
         * UserId is the only property flagged as primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property LoginName = new Property(2, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property UserType = new Property(3, String.class, "userType", false, "USER_TYPE");
        /**
         * Declared as String because the list is stored as one TEXT column; the entity holds an
         * ArrayList, and authsConverter translates between the two. DistrictIds and DistrictNames
         * work the same way.
         */
        public final static Property Auths = new Property(4, String.class, "auths", false, "AUTHS");
        public final static Property OrganId = new Property(5, String.class, "organId", false, "ORGAN_ID");
        public final static Property OrganName = new Property(6, String.class, "organName", false, "ORGAN_NAME");
        public final static Property DeptId = new Property(7, String.class, "deptId", false, "DEPT_ID");
        public final static Property DeptName = new Property(8, String.class, "deptName", false, "DEPT_NAME");
        public final static Property DistrictIds = new Property(9, String.class, "districtIds", false, "DISTRICT_IDS");
        public final static Property DistrictNames = new Property(10, String.class, "districtNames", false, "DISTRICT_NAMES");
        public final static Property Image_url = new Property(11, String.class, "image_url", false, "IMAGE_URL");
        public final static Property Token = new Property(12, String.class, "token", false, "TOKEN");
    };

    /**
     * There is one converter per list column, used in both directions: convertToDatabaseValue when
     * binding and convertToEntityProperty when reading. A null list or a NULL column never reaches
     * it.
     */
    private final StringListConverter authsConverter = new StringListConverter();
    private final StringListConverter districtIdsConverter = new StringListConverter();
    private final StringListConverter districtNamesConverter = new StringListConverter();

    /**
     * Passes the config to AbstractDao. The second constructor also hands over the DaoSession.
     */
    public GeniusLoginInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusLoginInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When a patch handles the call, no SQL runs at all. The boolean is boxed as a Byte, 1 for
        // true and 0 for false, so it fits in the Object array.
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifNotExists?(byte) 1:(byte) 0)},null,changeQuickRedirect,true,141,new Class[]{Database.class,Boolean.TYPE},Void.TYPE).isSupported) {
            // With ifNotExists true, calling this on an existing table does nothing. With false,
            // SQLite rejects the statement because the table already exists.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // Columns are created in Properties order. USER_ID is TEXT PRIMARY KEY NOT NULL, and
            // bindValues leaves a null userId unbound (that is, NULL), so inserting such an entity
            // fails on the constraint.
            db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_LOGIN_INFO\" (" + //
                    "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                    "\"USER_NAME\" TEXT," + // 1: userName
                    "\"LOGIN_NAME\" TEXT," + // 2: loginName
                    "\"USER_TYPE\" TEXT," + // 3: userType
                    "\"AUTHS\" TEXT," + // 4: auths
                    "\"ORGAN_ID\" TEXT," + // 5: organId
                    "\"ORGAN_NAME\" TEXT," + // 6: organName
                    "\"DEPT_ID\" TEXT," + // 7: deptId
                    "\"DEPT_NAME\" TEXT," + // 8: deptName
                    "\"DISTRICT_IDS\" TEXT," + // 9: districtIds
                    "\"DISTRICT_NAMES\" TEXT," + // 10: districtNames
                    "\"IMAGE_URL\" TEXT," + // 11: image_url
                    "\"TOKEN\" TEXT);"); // 12: token
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifExists?(byte) 1:(byte) 0)},null,changeQuickRedirect,true,142,new Class[]{Database.class,Boolean.TYPE},Void.TYPE).isSupported) {
            // Without IF EXISTS, dropping a table that is absent raises an SQL error. Calling
            // dropTable(db, true) twice in a row succeeds both times.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_LOGIN_INFO\"";
            db.execSQL(sql);
        }
    }

    /**
     * Fills a prepared statement whose parameters follow the column order, so each bind index is
     * the Properties ordinal plus one: userId at 1 through token at 13.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, GeniusLoginInfo entity) {
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,143,new Class[]{DatabaseStatement.class,GeniusLoginInfo.class},Void.TYPE).isSupported) {
            // Statements are reused from one entity to the next, and null fields are skipped
            // below. Clearing first makes every skipped parameter NULL instead of leaving the
            // previous entity's value in place.
            stmt.clearBindings();

            String userId = entity.getUserId();
            if (userId != null) {
                stmt.bindString(1, userId);
            }

            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }

            String loginName = entity.getLoginName();
            if (loginName != null) {
                stmt.bindString(3, loginName);
            }

            String userType = entity.getUserType();
            if (userType != null) {
                stmt.bindString(4, userType);
            }

            // A null list leaves parameter 5 NULL. A non-null list, even an empty one, goes
            // through authsConverter and is stored as whatever single string it returns.
            ArrayList<String> auths = entity.getAuths();
            if (auths != null) {
                stmt.bindString(5, authsConverter.convertToDatabaseValue(auths));
            }

            String organId = entity.getOrganId();
            if (organId != null) {
                stmt.bindString(6, organId);
            }

            String organName = entity.getOrganName();
            if (organName != null) {
                stmt.bindString(7, organName);
            }

            String deptId = entity.getDeptId();
            if (deptId != null) {
                stmt.bindString(8, deptId);
            }

            String deptName = entity.getDeptName();
            if (deptName != null) {
                stmt.bindString(9, deptName);
            }

            ArrayList<String> districtIds = entity.getDistrictIds();
            if (districtIds != null) {
                stmt.bindString(10, districtIdsConverter.convertToDatabaseValue(districtIds));
            }

            ArrayList<String> districtNames = entity.getDistrictNames();
            if (districtNames != null) {
                stmt.bindString(11, districtNamesConverter.convertToDatabaseValue(districtNames));
            }

            String image_url = entity.getImage_url();
            if (image_url != null) {
                stmt.bindString(12, image_url);
            }

            String token = entity.getToken();
            if (token != null) {
                stmt.bindString(13, token);
            }
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, with the same indices, for a raw
     * SQLiteStatement. A change to either overload must be made to the other as well.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GeniusLoginInfo entity) {
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,144,new Class[]{SQLiteStatement.class,GeniusLoginInfo.class},Void.TYPE).isSupported) {
            stmt.clearBindings();

            String userId = entity.getUserId();
            if (userId != null) {
                stmt.bindString(1, userId);
            }

            String userName = entity.getUserName();
            if (userName != null) {
                stmt.bindString(2, userName);
            }

            String loginName = entity.getLoginName();
            if (loginName != null) {
                stmt.bindString(3, loginName);
            }

            String userType = entity.getUserType();
            if (userType != null) {
                stmt.bindString(4, userType);
            }

            ArrayList<String> auths = entity.getAuths();
            if (auths != null) {
                stmt.bindString(5, authsConverter.convertToDatabaseValue(auths));
            }

            String organId = entity.getOrganId();
            if (organId != null) {
                stmt.bindString(6, organId);
            }

            String organName = entity.getOrganName();
            if (organName != null) {
                stmt.bindString(7, organName);
            }

            String deptId = entity.getDeptId();
            if (deptId != null) {
                stmt.bindString(8, deptId);
            }

            String deptName = entity.getDeptName();
            if (deptName != null) {
                stmt.bindString(9, deptName);
            }

            ArrayList<String> districtIds = entity.getDistrictIds();
            if (districtIds != null) {
                stmt.bindString(10, districtIdsConverter.convertToDatabaseValue(districtIds));
            }

            ArrayList<String> districtNames = entity.getDistrictNames();
            if (districtNames != null) {
                stmt.bindString(11, districtNamesConverter.convertToDatabaseValue(districtNames));
            }

            String image_url = entity.getImage_url();
            if (image_url != null) {
                stmt.bindString(12, image_url);
            }

            String token = entity.getToken();
            if (token != null) {
                stmt.bindString(13, token);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 145, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        // The key is the first column of the entity's block, at offset itself. A NULL there yields
        // a null key.
        return proxyResult.isSupported ? (String) proxyResult.result : cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GeniusLoginInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 146, new Class[]{Cursor.class, Integer.TYPE}, GeniusLoginInfo.class);
        // Builds a new entity from thirteen consecutive columns starting at offset, so the
        // entity's columns may follow other columns in the same row. For example, with offset 3,
        // userId is read from column 3 and token from column 15. A NULL list column gives a null
        // list without calling its converter.
        return proxyResult.isSupported ? (GeniusLoginInfo) proxyResult.result : new GeniusLoginInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userType
                cursor.isNull(offset + 4) ? null : authsConverter.convertToEntityProperty(cursor.getString(offset + 4)), // auths
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // organId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // organName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deptId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deptName
                cursor.isNull(offset + 9) ? null : districtIdsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // districtIds
                cursor.isNull(offset + 10) ? null : districtNamesConverter.convertToEntityProperty(cursor.getString(offset + 10)), // districtNames
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // image_url
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // token
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeniusLoginInfo entity, int offset) {
        if(!PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)},this,changeQuickRedirect,false,147,new Class[]{Cursor.class,GeniusLoginInfo.class,Integer.TYPE},Void.TYPE).isSupported) {
            // Overwrites every field of the existing object from the same offsets as the
            // constructor form. A NULL column sets its field to null, so no field keeps an earlier
            // value.
            entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
            entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
            entity.setLoginName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
            entity.setUserType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
            entity.setAuths(cursor.isNull(offset + 4) ? null : authsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
            entity.setOrganId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
            entity.setOrganName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
            entity.setDeptId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
            entity.setDeptName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
            entity.setDistrictIds(cursor.isNull(offset + 9) ? null : districtIdsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
            entity.setDistrictNames(cursor.isNull(offset + 10) ? null : districtNamesConverter.convertToEntityProperty(cursor.getString(offset + 10)));
            entity.setImage_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
            entity.setToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        }
    }
    
    @Override
    public final String updateKeyAfterInsert(GeniusLoginInfo entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 148, new Class[]{GeniusLoginInfo.class, Long.TYPE}, String.class);
        // The SQLite rowId is ignored because the key is the caller-supplied userId. The key after
        // insert is simply the value the entity already held.
        return proxyResult.isSupported ? (String) proxyResult.result : entity.getUserId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GeniusLoginInfo entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 149, new Class[]{GeniusLoginInfo.class}, String.class);
        // Returns null for a null entity; otherwise it returns the userId, which may itself be
        // null.
        return proxyResult.isSupported ? (String) proxyResult.result : entity != null ? entity.getUserId() : null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GeniusLoginInfo entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 150, new Class[]{GeniusLoginInfo.class}, Boolean.TYPE);
        // Unlike getKey, this calls getUserId without a null check, so the entity must not be
        // null. An entity with a null userId reports that it has no key.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : entity.getUserId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Answered directly rather than through PatchProxy, so a patch cannot change this result.
        return true;
    }
    
}
