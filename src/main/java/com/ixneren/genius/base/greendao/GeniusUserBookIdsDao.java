/*
 * Stores GeniusUserBookIds objects in the GENIUS_USER_BOOK_IDS table for greenDAO, one row per
 * string uid with three list columns. createTable and dropTable manage the schema, the two
 * bindValues overloads write a row from an entity, and readKey and the two readEntity methods read
 * one back. Each list field has its own StringListConverter that turns the ArrayList into a single
 * TEXT column and back. Positions in Properties, the CREATE statement, the bind indices and the
 * cursor offsets must agree, since all access is by position. Every method except
 * isEntityUpdateable and the constructors first offers the call to PatchProxy and skips its body
 * when a patch handles it.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.StringListConverter;
import com.ixneren.genius.base.entity.GeniusUserBookIds;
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
 * DAO for table "GENIUS_USER_BOOK_IDS".
*/
public class GeniusUserBookIdsDao extends AbstractDao<GeniusUserBookIds, String> {


    /**
     * This is the same name that the SQL in createTable and dropTable spells out, so the two must
     * be changed together.
     */
    public static final String TABLENAME = "GENIUS_USER_BOOK_IDS";
    /**
     * Passed to every PatchProxy call in this class. A result that reports isSupported replaces
     * the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity GeniusUserBookIds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 3 give the cursor offset and, plus one, the bind index. Uid is the
         * primary key; the other three are lists stored as TEXT, which is why they are declared
         * String.class.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property FromHistoryToCurrentBooks = new Property(1, String.class, "fromHistoryToCurrentBooks", false, "FROM_HISTORY_TO_CURRENT_BOOKS");
        public final static Property CurrentBooks = new Property(2, String.class, "currentBooks", false, "CURRENT_BOOKS");
        public final static Property HistoryBooks = new Property(3, String.class, "historyBooks", false, "HISTORY_BOOKS");
    };

    /**
     * A separate converter serves each list column, for writing in bindValues and for reading in
     * readEntity. Null lists and NULL columns bypass it in both directions.
     */
    private final StringListConverter fromHistoryToCurrentBooksConverter = new StringListConverter();
    private final StringListConverter currentBooksConverter = new StringListConverter();
    private final StringListConverter historyBooksConverter = new StringListConverter();

    public GeniusUserBookIdsDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusUserBookIdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Skipped entirely if a patch handles the call. The flag travels in the Object array as a
        // Byte, 1 or 0.
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifNotExists?(byte) 1:(byte) 0)},null,changeQuickRedirect,true,161,new Class[]{Database.class,Boolean.TYPE},Void.TYPE).isSupported) {
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // UID is NOT NULL, and bindValues leaves a null uid unbound, so inserting such an
            // entity fails. IF NOT EXISTS makes repeat calls harmless.
            db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_USER_BOOK_IDS\" (" + //
                    "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                    "\"FROM_HISTORY_TO_CURRENT_BOOKS\" TEXT," + // 1: fromHistoryToCurrentBooks
                    "\"CURRENT_BOOKS\" TEXT," + // 2: currentBooks
                    "\"HISTORY_BOOKS\" TEXT);"); // 3: historyBooks
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if(!PatchProxy.proxy(new Object[]{db,new Byte(ifExists?(byte) 1:(byte) 0)},null,changeQuickRedirect,true,162,new Class[]{Database.class,Boolean.TYPE},Void.TYPE).isSupported) {
            // Dropping a missing table with ifExists false raises an SQL error; with ifExists true
            // the statement does nothing.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_USER_BOOK_IDS\"";
            db.execSQL(sql);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GeniusUserBookIds entity) {
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,163,new Class[]{DatabaseStatement.class,GeniusUserBookIds.class},Void.TYPE).isSupported) {
            // Clears values left from the previous use of the statement, so a null list below is
            // stored as NULL rather than as the last entity's value.
            stmt.clearBindings();

            String uid = entity.getUid();
            if (uid != null) {
                stmt.bindString(1, uid);
            }

            // A null list keeps parameter 2 NULL. An empty list still goes through the converter
            // and is stored as the string it returns.
            ArrayList<String> fromHistoryToCurrentBooks = entity.getFromHistoryToCurrentBooks();
            if (fromHistoryToCurrentBooks != null) {
                stmt.bindString(2, fromHistoryToCurrentBooksConverter.convertToDatabaseValue(fromHistoryToCurrentBooks));
            }

            ArrayList<String> currentBooks = entity.getCurrentBooks();
            if (currentBooks != null) {
                stmt.bindString(3, currentBooksConverter.convertToDatabaseValue(currentBooks));
            }

            ArrayList<String> historyBooks = entity.getHistoryBooks();
            if (historyBooks != null) {
                stmt.bindString(4, historyBooksConverter.convertToDatabaseValue(historyBooks));
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GeniusUserBookIds entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, with the same indices
        // 1 to 4, so both overloads must change together.
        if(!PatchProxy.proxy(new Object[]{stmt,entity},this,changeQuickRedirect,false,164,new Class[]{SQLiteStatement.class,GeniusUserBookIds.class},Void.TYPE).isSupported) {
            stmt.clearBindings();

            String uid = entity.getUid();
            if (uid != null) {
                stmt.bindString(1, uid);
            }

            ArrayList<String> fromHistoryToCurrentBooks = entity.getFromHistoryToCurrentBooks();
            if (fromHistoryToCurrentBooks != null) {
                stmt.bindString(2, fromHistoryToCurrentBooksConverter.convertToDatabaseValue(fromHistoryToCurrentBooks));
            }

            ArrayList<String> currentBooks = entity.getCurrentBooks();
            if (currentBooks != null) {
                stmt.bindString(3, currentBooksConverter.convertToDatabaseValue(currentBooks));
            }

            ArrayList<String> historyBooks = entity.getHistoryBooks();
            if (historyBooks != null) {
                stmt.bindString(4, historyBooksConverter.convertToDatabaseValue(historyBooks));
            }
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 165, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        // The key is the column at offset; a NULL there gives a null key.
        return proxyResult.isSupported ? (String) proxyResult.result : cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GeniusUserBookIds readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 166, new Class[]{Cursor.class, Integer.TYPE}, GeniusUserBookIds.class);
        // Reads four columns from offset on; with offset 2, for example, uid comes from column 2
        // and historyBooks from column 5. NULL list columns give null lists without calling a
        // converter.
        return proxyResult.isSupported ? (GeniusUserBookIds) proxyResult.result : new GeniusUserBookIds( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : fromHistoryToCurrentBooksConverter.convertToEntityProperty(cursor.getString(offset + 1)), // fromHistoryToCurrentBooks
                cursor.isNull(offset + 2) ? null : currentBooksConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currentBooks
                cursor.isNull(offset + 3) ? null : historyBooksConverter.convertToEntityProperty(cursor.getString(offset + 3)) // historyBooks
        );
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeniusUserBookIds entity, int offset) {
        if(!PatchProxy.proxy(new Object[]{cursor,entity,new Integer(offset)},this,changeQuickRedirect,false,167,new Class[]{Cursor.class,GeniusUserBookIds.class,Integer.TYPE},Void.TYPE).isSupported) {
            // Sets all four fields on the existing object and turns NULL columns into nulls, so no
            // field keeps its earlier value.
            entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
            entity.setFromHistoryToCurrentBooks(cursor.isNull(offset + 1) ? null : fromHistoryToCurrentBooksConverter.convertToEntityProperty(cursor.getString(offset + 1)));
            entity.setCurrentBooks(cursor.isNull(offset + 2) ? null : currentBooksConverter.convertToEntityProperty(cursor.getString(offset + 2)));
            entity.setHistoryBooks(cursor.isNull(offset + 3) ? null : historyBooksConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        }
    }
    
    @Override
    public final String updateKeyAfterInsert(GeniusUserBookIds entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 168, new Class[]{GeniusUserBookIds.class, Long.TYPE}, String.class);
        // rowId is unused because the key is the uid string the caller set, and that value is
        // returned unchanged.
        return proxyResult.isSupported ? (String) proxyResult.result : entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GeniusUserBookIds entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 169, new Class[]{GeniusUserBookIds.class}, String.class);
        // A null entity gives a null key; otherwise the result is the uid, which can also be null.
        return proxyResult.isSupported ? (String) proxyResult.result : entity != null ? entity.getUid() : null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GeniusUserBookIds entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 170, new Class[]{GeniusUserBookIds.class}, Boolean.TYPE);
        // Needs a non-null entity, since it calls getUid without the null check that getKey has. A
        // null uid reports that the entity has no key.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Answered directly rather than through PatchProxy, so a patch cannot change this result.
        return true;
    }
    
}
