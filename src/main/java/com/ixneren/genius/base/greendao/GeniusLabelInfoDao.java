/*
 * Maps GeniusLabelInfo entities to rows of a seven-column SQLite table. Its primary key, labelId,
 * is stored in the _id column at ordinal 3 rather than first. Besides schema management and the
 * paired bindValues and readEntity overloads, it supplies greenDAO's key operations: readKey pulls
 * _id from a cursor, getKey and hasKey read labelId from an entity, and updateKeyAfterInsert
 * writes the row id SQLite assigned back into the entity. Because _id sits in the middle, every
 * key access uses ordinal 3, meaning bind slot 4 and cursor offset+3, and all of these must move
 * together if the columns change. Each PatchProxy.proxy call lets a proxy take the method over
 * first.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_LABEL_INFO".
 */
public class GeniusLabelInfoDao extends AbstractDao<GeniusLabelInfo, Long> {

    public static final String TABLENAME = "GENIUS_LABEL_INFO";
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each of those calls passes
     * its own integer, 131 through 140.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity GeniusLabelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * BookId and LabelContent are nullable strings; a null value leaves its slot unbound and
         * is stored as NULL.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
        public final static Property LabelContent = new Property(1, String.class, "labelContent", false, "LABEL_CONTENT");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * The only property flagged as primary key (the fourth argument is true). Its column is
         * named _id, unlike the upper-case names of the other columns.
         */
        public final static Property LabelId = new Property(3, Long.class, "labelId", true, "_id");
        /**
         * A separate nullable Long, not the key; a null leaves LABEL_SERVER_ID as NULL.
         */
        public final static Property LabelServerId = new Property(4, Long.class, "labelServerId", false, "LABEL_SERVER_ID");
        /**
         * Both counts are primitive ints in NOT NULL columns, so they are always bound and read
         * without a null check.
         */
        public final static Property Use_count = new Property(5, int.class, "use_count", false, "USE_COUNT");
        public final static Property Local_use_count = new Property(6, int.class, "local_use_count", false, "LOCAL_USE_COUNT");
    }


    public GeniusLabelInfoDao(DaoConfig config) {
        super(config);
    }

    public GeniusLabelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 131, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // inserting with it NULL lets SQLite choose the value.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_LABEL_INFO\" (" +
                "\"BOOK_ID\" TEXT," + // 0: bookId
                "\"LABEL_CONTENT\" TEXT," + // 1: labelContent
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"_id\" INTEGER PRIMARY KEY ," + // 3: labelId
                "\"LABEL_SERVER_ID\" INTEGER," + // 4: labelServerId
                "\"USE_COUNT\" INTEGER NOT NULL ," + // 5: use_count
                "\"LOCAL_USE_COUNT\" INTEGER NOT NULL );"); // 6: local_use_count
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false this is a plain DROP TABLE, which fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_LABEL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GeniusLabelInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 133, new Class[]{DatabaseStatement.class, GeniusLabelInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bindings persist on a reused statement. Clearing them makes every skipped nullable slot
        // NULL rather than the previous entity's value, which matters most for the key slot.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String labelContent = entity.getLabelContent();
        if (labelContent != null) {
            stmt.bindString(2, labelContent);
        }
        stmt.bindLong(3, entity.getType());

        // A null labelId leaves slot 4 unbound, so _id is NULL on insert and SQLite assigns the
        // row id; a labelId that is set is written as an explicit key.
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(4, labelId);
        }

        Long labelServerId = entity.getLabelServerId();
        if (labelServerId != null) {
            stmt.bindLong(5, labelServerId);
        }
        // Example: use_count 2 and local_use_count 5 bind slots 6 and 7 to 2 and 5 for every
        // entity, since these fields can never be null.
        stmt.bindLong(6, entity.getUse_count());
        stmt.bindLong(7, entity.getLocal_use_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GeniusLabelInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 134, new Class[]{SQLiteStatement.class, GeniusLabelInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; both bodies
        // must change together.
        stmt.clearBindings();

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String labelContent = entity.getLabelContent();
        if (labelContent != null) {
            stmt.bindString(2, labelContent);
        }
        stmt.bindLong(3, entity.getType());

        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(4, labelId);
        }

        Long labelServerId = entity.getLabelServerId();
        if (labelServerId != null) {
            stmt.bindLong(5, labelServerId);
        }
        stmt.bindLong(6, entity.getUse_count());
        stmt.bindLong(7, entity.getLocal_use_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 135, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        // Returns the proxy's result when supported. Otherwise it reads _id at offset+3, not
        // offset+0, because the key is the fourth column: with offset 0 and _id 42 it returns 42,
        // and a NULL _id gives null.
        return result.isSupported ? (Long) result.result : cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    @Override
    public GeniusLabelInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 136, new Class[]{Cursor.class, Integer.TYPE}, GeniusLabelInfo.class);
        if (result.isSupported) {
            return (GeniusLabelInfo) result.result;
        }
        // Columns are read at offset plus ordinal, so the key comes from offset+3 here as well.
        // Nullable columns go through isNull, so NULL becomes a Java null instead of 0 or an empty
        // value.
        GeniusLabelInfo entity = new GeniusLabelInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // labelContent
                cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // labelServerId
                cursor.getInt(offset + 5), // use_count
                cursor.getInt(offset + 6) // local_use_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GeniusLabelInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 137, new Class[]{Cursor.class, GeniusLabelInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refills an existing entity in place, in the same column order as the constructing
        // overload, including its labelId.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabelContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLabelServerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUse_count(cursor.getInt(offset + 5));
        entity.setLocal_use_count(cursor.getInt(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(GeniusLabelInfo entity, long rowId) {
        // When the proxy handles the call, its Long is returned and the entity is not touched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 138, new Class[]{GeniusLabelInfo.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Example: an entity inserted with labelId null that receives row id 42 gets labelId 42,
        // and 42 is returned, so the entity now carries its key.
        entity.setLabelId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GeniusLabelInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 139, new Class[]{GeniusLabelInfo.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A null entity yields a null key here rather than a dereference.
        if (entity != null) {
            return entity.getLabelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeniusLabelInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 140, new Class[]{GeniusLabelInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True once labelId is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getLabelId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
