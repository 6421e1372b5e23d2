/*
 * Maps Record entities to the RECORD SQLite table for greenDAO's AbstractDao, keyed by the bookId
 * string the caller supplies rather than by a generated row id. The bind methods write the five
 * text fields in column order, and the read methods build or refill a Record from a cursor, with
 * the Properties ordinals, CREATE TABLE order, bind indexes (ordinal + 1) and cursor columns
 * (offset + ordinal) kept in step. Each overridden method except isEntityUpdateable first offers
 * the call to PatchProxy.proxy with the shared changeQuickRedirect and runs its own body only when
 * that reports the call as unsupported.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.entity.Record;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD".
*/
public class RecordDao extends AbstractDao<Record, String> {

    /**
     * Static redirect holder passed to every PatchProxy.proxy call here, shared by all instances
     * and the static table methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key flag sits on BookId, a String column, so the key is not the SQLite row id and
         * must be set by the caller before insert.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookDigit = new Property(1, String.class, "bookDigit", false, "BOOK_DIGIT");
        public final static Property BookNumber = new Property(2, String.class, "bookNumber", false, "BOOK_NUMBER");
        public final static Property UrlsJson = new Property(3, String.class, "urlsJson", false, "URLS_JSON");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
    }


    public RecordDao(DaoConfig config) {
        super(config);
    }
    
    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifNotExists?(byte)1:(byte)0)},null,changeQuickRedirect,true,201,new Class[]{Database.class,boolean.class},Void.TYPE).isSupported){
            String constraint = ifNotExists? "IF NOT EXISTS ": "";
            // BOOK_ID is TEXT PRIMARY KEY NOT NULL, so inserting a Record whose bookId is null
            // breaks the NOT NULL constraint, and a second Record with the same bookId conflicts
            // with the first.
            db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" +
                    "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                    "\"BOOK_DIGIT\" TEXT," + // 1: bookDigit
                    "\"BOOK_NUMBER\" TEXT," + // 2: bookNumber
                    "\"URLS_JSON\" TEXT," + // 3: urlsJson
                    "\"TOKEN\" TEXT);"); // 4: token
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; with true it does
        // nothing.
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifExists?(byte)1:(byte)0)},null,changeQuickRedirect,true,202,new Class[]{Database.class,boolean.class},Void.TYPE).isSupported){
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
            db.execSQL(sql);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Record entity) {
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,203,new Class[]{DatabaseStatement.class,Record.class},Void.TYPE).isSupported){
            // Clearing first means any null field below stays NULL instead of keeping a value from
            // an earlier use of the statement.
            stmt.clearBindings();

            String bookId = entity.getBookId();
            // A null bookId is left unbound, which the NOT NULL key column rejects on insert.
            if (bookId != null) {
                stmt.bindString(1, bookId);
            }
     
            String bookDigit = entity.getBookDigit();
            if (bookDigit != null) {
                stmt.bindString(2, bookDigit);
            }
     
            String bookNumber = entity.getBookNumber();
            if (bookNumber != null) {
                stmt.bindString(3, bookNumber);
            }
     
            String urlsJson = entity.getUrlsJson();
            if (urlsJson != null) {
                stmt.bindString(4, urlsJson);
            }
     
            String token = entity.getToken();
            if (token != null) {
                stmt.bindString(5, token);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Record entity) {
        // Same bind order, indexes and null rules as the DatabaseStatement overload, for a raw
        // SQLiteStatement; keep the two identical.
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,204,new Class[]{SQLiteStatement.class,Record.class},Void.TYPE).isSupported){
            stmt.clearBindings();

            String bookId = entity.getBookId();
            if (bookId != null) {
                stmt.bindString(1, bookId);
            }
     
            String bookDigit = entity.getBookDigit();
            if (bookDigit != null) {
                stmt.bindString(2, bookDigit);
            }
     
            String bookNumber = entity.getBookNumber();
            if (bookNumber != null) {
                stmt.bindString(3, bookNumber);
            }
     
            String urlsJson = entity.getUrlsJson();
            if (urlsJson != null) {
                stmt.bindString(4, urlsJson);
            }
     
            String token = entity.getToken();
            if (token != null) {
                stmt.bindString(5, token);
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor,new Integer(offset)},this,changeQuickRedirect,false,205,new Class[]{Cursor.class,int.class},String.class);
        // Reads only the BOOK_ID column at offset; a NULL cell gives a null key.
        return result.isSupported
                ? (String)result.result:(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }    

    @Override
    public Record readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor,new Integer(offset)},this,changeQuickRedirect,false,206,new Class[]{Cursor.class,int.class},Record.class);
        // Field k of this entity is read from cursor column offset + k, so with offset 0 TOKEN
        // comes from column 4; each NULL cell becomes a null field.
        return result.isSupported
                ? (Record)result.result:(new Record(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookDigit
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookNumber
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlsJson
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // token
        ));
    }
     
    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Refills an existing Record in place; returns without touching it when a redirect handled
        // the call.
        if(PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)},this,changeQuickRedirect,false,207,new Class[]{Cursor.class,Record.class,int.class},Void.TYPE).isSupported){
            return;
        }
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookDigit(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlsJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public final String updateKeyAfterInsert(Record entity, long rowId) {
        PatchProxyResult result= PatchProxy.proxy(new Object[]{entity,new Long(rowId)},this,changeQuickRedirect,false,208,new Class[]{Record.class,long.class},String.class);
        // rowId is ignored because the key is the text bookId, already set before insert, so the
        // entity is left unchanged and its bookId is returned as the key.
        return result.isSupported
                ? (String)result.result:entity.getBookId();
    }
    
    @Override
    public String getKey(Record entity) {
        PatchProxyResult result= PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,209,new Class[]{Record.class},String.class);
        // A null entity gives a null key instead of an exception.
        return result.isSupported
                ? (String)result.result:(entity != null? entity.getBookId() : null);    }

    @Override
    public boolean hasKey(Record entity) {
        PatchProxyResult result= PatchProxy.proxy(new Object[]{entity},this,changeQuickRedirect,false,210,new Class[]{Record.class},boolean.class);
        // Needs a non-null entity; false means no bookId has been set.
        return result.isSupported
                ? (boolean)result.result:(entity.getBookId() != null);
    }

    /**
     * Returns true without consulting PatchProxy, so AbstractDao may write into Record instances
     * after loading or inserting.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
