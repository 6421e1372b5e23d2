/*
 * Maps GeniusCatalogItemInfo objects to rows of a six-column table with no primary key. The
 * Properties ordinals fix the column order, and three places share it: createTable lists the
 * columns in it, both bindValues methods fill statement slots 1 to 6 in it, and both readEntity
 * methods read cursor columns offset+0 to offset+5 in it. With no key, the key methods return null
 * or false, so no key is read, returned or written back after an insert.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GENIUS_CATALOG_ITEM_INFO".
*/
public class GeniusCatalogItemInfoDao extends AbstractDao<GeniusCatalogItemInfo, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "GENIUS_CATALOG_ITEM_INFO";

    /**
     * Properties of entity GeniusCatalogItemInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 here means bind slot 1 and cursor column offset+0. Adding or moving a property
         * means shifting all three in step.
         */
        public final static Property Book_id = new Property(0, String.class, "book_id", false, "BOOK_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PageIndex = new Property(2, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property PageEndIndex = new Property(3, int.class, "pageEndIndex", false, "PAGE_END_INDEX");
        /**
         * Stored as an INTEGER holding 1 or 0, as bindValues writes it.
         */
        public final static Property HasRes = new Property(4, boolean.class, "hasRes", false, "HAS_RES");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public GeniusCatalogItemInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusCatalogItemInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 113, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two text columns accept NULL, while the four numeric columns are NOT NULL to match
        // primitive getters that can never yield null.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_CATALOG_ITEM_INFO\" (" + //
                "\"BOOK_ID\" TEXT," + // 0: book_id
                "\"NAME\" TEXT," + // 1: name
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 2: pageIndex
                "\"PAGE_END_INDEX\" INTEGER NOT NULL ," + // 3: pageEndIndex
                "\"HAS_RES\" INTEGER NOT NULL ," + // 4: hasRes
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 114, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without ifExists, dropping a table that isn't there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_CATALOG_ITEM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GeniusCatalogItemInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 115, new Class[]{DatabaseStatement.class, GeniusCatalogItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first keeps a reused statement from carrying the previous entity's value into a
        // slot skipped below for a null string. After clearing, that slot binds as SQL NULL.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Slot numbers are the property ordinal plus one: PageIndex has ordinal 2 and goes to slot
        // 3.
        stmt.bindLong(3, entity.getPageIndex());
        stmt.bindLong(4, entity.getPageEndIndex());
        // Booleans become 1L or 0L, so hasRes true is stored as 1.
        stmt.bindLong(5, entity.getHasRes() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
    }

    /**
     * Does the same binding on the raw platform statement, and must stay identical to the
     * DatabaseStatement overload.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GeniusCatalogItemInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 116, new Class[]{SQLiteStatement.class, GeniusCatalogItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPageIndex());
        stmt.bindLong(4, entity.getPageEndIndex());
        stmt.bindLong(5, entity.getHasRes() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public GeniusCatalogItemInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 117, new Class[]{Cursor.class, Integer.TYPE}, GeniusCatalogItemInfo.class);
        if (patchResult.isSupported) {
            return (GeniusCatalogItemInfo) patchResult.result;
        }
        // Reads relative to offset so the entity's columns can start anywhere in a wider result:
        // with offset 4, pageIndex comes from column 6. Any non-zero hasRes value reads back as
        // true.
        GeniusCatalogItemInfo entity = new GeniusCatalogItemInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // pageIndex
            cursor.getInt(offset + 3), // pageEndIndex
            cursor.getShort(offset + 4) != 0, // hasRes
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GeniusCatalogItemInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 118, new Class[]{Cursor.class, GeniusCatalogItemInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageIndex(cursor.getInt(offset + 2));
        entity.setPageEndIndex(cursor.getInt(offset + 3));
        entity.setHasRes(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
    }
    
    /**
     * Discards the insert's rowId, since the entity has no key field to receive it.
     */
    @Override
    public final Void updateKeyAfterInsert(GeniusCatalogItemInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(GeniusCatalogItemInfo entity) {
        return null;
    }

    /**
     * Returns false for every entity, as none carries a key.
     */
    @Override
    public boolean hasKey(GeniusCatalogItemInfo entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

}
