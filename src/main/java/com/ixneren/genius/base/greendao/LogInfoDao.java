/*
 * Maps LogInfo entities to rows of the LOG_INFO SQLite table for greenDAO's AbstractDao, which
 * calls the bind methods when writing and the read methods when loading. Each column's position is
 * shared by the Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and
 * the cursor offsets, so all four must change together. The event content map and the GeniusUser
 * are stored as TEXT through the two converter fields, which both the bind and read paths use.
 * Every overridden method except isEntityUpdateable first asks PatchProxy.proxy whether a redirect
 * registered on changeQuickRedirect handles the call, and runs its own body only when it does not.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.GeniusUserConverter;
import com.ixneren.genius.base.db.converter.LogInfoContentMapConverter;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.LogInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG_INFO".
*/
public class LogInfoDao extends AbstractDao<LogInfo, Long> {

    /**
     * Static redirect holder passed to every PatchProxy.proxy call in this class, so it is shared
     * by all instances and by the static table methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "LOG_INFO";

    /**
     * Properties of entity LogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and maps to "_id", an INTEGER PRIMARY KEY, so the
         * key is the SQLite row id; an ordinal n is bound at index n + 1 and read at cursor column
         * offset + n.
         */
        public final static Property Event_id = new Property(0, Long.class, "event_id", true, "_id");
        public final static Property Event_code = new Property(1, String.class, "event_code", false, "EVENT_CODE");
        public final static Property Event_content = new Property(2, String.class, "event_content", false, "EVENT_CONTENT");
        public final static Property Event_time = new Property(3, String.class, "event_time", false, "EVENT_TIME");
        public final static Property UserInfo = new Property(4, String.class, "userInfo", false, "USER_INFO");
        public final static Property UserJson = new Property(5, String.class, "userJson", false, "USER_JSON");
        public final static Property IsUpload = new Property(6, Integer.class, "isUpload", false, "IS_UPLOAD");
    }

    /**
     * Turns the event_content map into one TEXT value and back; both bind overloads and both
     * readEntity methods use it, so its text format must stay readable for rows already stored.
     */
    private final LogInfoContentMapConverter event_contentConverter = new LogInfoContentMapConverter();
    /**
     * Same role for the GeniusUser kept in USER_INFO: written as TEXT on bind, rebuilt from that
     * TEXT on read.
     */
    private final GeniusUserConverter userInfoConverter = new GeniusUserConverter();

    public LogInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant hands the DaoSession to AbstractDao along with the config.
     */
    public LogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains "IF NOT EXISTS ", so running it on a database
        // that already has the table does nothing instead of raising an SQL error; AUTOINCREMENT
        // stops SQLite from reusing ids of deleted rows.
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifNotExists?(byte)1:(byte)0)},null,changeQuickRedirect,true,191,new Class[]{Database.class,boolean.class},Void.TYPE).isSupported){
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            db.execSQL("CREATE TABLE " + constraint + "\"LOG_INFO\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: event_id
                    "\"EVENT_CODE\" TEXT," + // 1: event_code
                    "\"EVENT_CONTENT\" TEXT," + // 2: event_content
                    "\"EVENT_TIME\" TEXT," + // 3: event_time
                    "\"USER_INFO\" TEXT," + // 4: userInfo
                    "\"USER_JSON\" TEXT," + // 5: userJson
                    "\"IS_UPLOAD\" INTEGER);"); // 6: isUpload
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifExists?(byte)1:(byte)0)},null,changeQuickRedirect,true,192,new Class[]{Database.class,boolean.class},Void.TYPE).isSupported){
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_INFO\"";
            db.execSQL(sql);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LogInfo entity) {
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,193,new Class[]{DatabaseStatement.class,LogInfo.class},Void.TYPE).isSupported){
            // Clearing first means a null field of this entity leaves its parameter NULL rather
            // than keeping a value bound for an earlier entity when the statement is reused.
            stmt.clearBindings();

            // A null id stays unbound, so SQLite assigns the next id on insert;
            // updateKeyAfterInsert then copies it back into the entity.
            Long event_id = entity.getEvent_id();
            if (event_id != null) {
                stmt.bindLong(1, event_id);
            }
     
            String event_code = entity.getEvent_code();
            if (event_code != null) {
                stmt.bindString(2, event_code);
            }
     
            Map<String,String> event_content = entity.getEvent_content();
            if (event_content != null) {
                // The whole map is stored as one string; a null map stores NULL, not empty text.
                stmt.bindString(3, event_contentConverter.convertToDatabaseValue(event_content));
            }
     
            String event_time = entity.getEvent_time();
            if (event_time != null) {
                stmt.bindString(4, event_time);
            }
     
            GeniusUser userInfo = entity.getUserInfo();
            if (userInfo != null) {
                stmt.bindString(5, userInfoConverter.convertToDatabaseValue(userInfo));
            }
     
            String userJson = entity.getUserJson();
            if (userJson != null) {
                stmt.bindString(6, userJson);
            }
     
            Integer isUpload = entity.getIsUpload();
            if (isUpload != null) {
                // The Integer flag widens to long for binding; a null flag stays NULL in the row.
                stmt.bindLong(7, isUpload);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LogInfo entity) {
        // Same bind order, indexes and null handling as the DatabaseStatement overload, for a raw
        // SQLiteStatement; the two must be edited together.
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,194,new Class[]{SQLiteStatement.class,LogInfo.class},Void.TYPE).isSupported){
            stmt.clearBindings();

            Long event_id = entity.getEvent_id();
            if (event_id != null) {
                stmt.bindLong(1, event_id);
            }
     
            String event_code = entity.getEvent_code();
            if (event_code != null) {
                stmt.bindString(2, event_code);
            }
     
            Map<String,String> event_content = entity.getEvent_content();
            if (event_content != null) {
                stmt.bindString(3, event_contentConverter.convertToDatabaseValue(event_content));
            }
     
            String event_time = entity.getEvent_time();
            if (event_time != null) {
                stmt.bindString(4, event_time);
            }
     
            GeniusUser userInfo = entity.getUserInfo();
            if (userInfo != null) {
                stmt.bindString(5, userInfoConverter.convertToDatabaseValue(userInfo));
            }
     
            String userJson = entity.getUserJson();
            if (userJson != null) {
                stmt.bindString(6, userJson);
            }
     
            Integer isUpload = entity.getIsUpload();
            if (isUpload != null) {
                stmt.bindLong(7, isUpload);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor,new Integer(offset)},this,changeQuickRedirect,false,195,new Class[]{Cursor.class,int.class},Long.class);
        // Reads only the key column at offset, turning a NULL cell into a null key.
        return result.isSupported
                ? (Long)result.result:(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }    

    @Override
    public LogInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor,new Integer(offset)},this,changeQuickRedirect,false,196,new Class[]{Cursor.class,int.class},LogInfo.class);
        // offset is the cursor index of this entity's first column, so field k is read from offset
        // + k; with offset 3, EVENT_CODE comes from column 4. NULL cells become null fields, and
        // the converters run only on non-NULL text.
        return result.isSupported
                ? (LogInfo)result.result:(new LogInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // event_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // event_code
                cursor.isNull(offset + 2) ? null : event_contentConverter.convertToEntityProperty(cursor.getString(offset + 2)), // event_content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // event_time
                cursor.isNull(offset + 4) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 4)), // userInfo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userJson
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // isUpload
        ));
    }
     
    @Override
    public void readEntity(Cursor cursor, LogInfo entity, int offset) {
        // Refills an existing instance in place instead of building a new one; when a redirect
        // handles the call, no field is set.
        if(PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)},this,changeQuickRedirect,false,197,new Class[]{Cursor.class,LogInfo.class,int.class},Void.TYPE).isSupported){
            return;
        }
        entity.setEvent_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEvent_content(cursor.isNull(offset + 2) ? null : event_contentConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setEvent_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserInfo(cursor.isNull(offset + 4) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setUserJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsUpload(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(LogInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; writing it into the entity means a LogInfo
        // inserted with a null id holds its id afterwards, e.g. rowId 42 sets event_id to 42 and
        // returns 42.
        PatchProxyResult result= PatchProxy.proxy(new Object[]{entity,new Long(rowId)},this,changeQuickRedirect,false,198,new Class[]{LogInfo.class,long.class},Long.class);
        if (result.isSupported) {
            return (Long)result.result;
        }
        entity.setEvent_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogInfo entity) {
        PatchProxyResult result= PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,199,new Class[]{LogInfo.class},Long.class);
        // A null entity gives a null key instead of an exception.
        return result.isSupported
                ? (Long)result.result:(entity != null? entity.getEvent_id() : null);    }

    @Override
    public boolean hasKey(LogInfo entity) {
        PatchProxyResult result= PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,200,new Class[]{LogInfo.class},boolean.class);
        // Unlike getKey this needs a non-null entity; it is false for an entity whose id has not
        // been set or assigned.
        return result.isSupported
                ? (boolean)result.result:(entity.getEvent_id() != null);
    }

    /**
     * Returns true without consulting PatchProxy, letting AbstractDao write into LogInfo
     * instances, such as setting the key after insert.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
