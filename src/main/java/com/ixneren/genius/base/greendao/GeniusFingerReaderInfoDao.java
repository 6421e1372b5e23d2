/*
 * Maps GeniusFingerReaderInfo objects to rows of an eight-column SQLite table that has no primary
 * key, on top of greenDAO's AbstractDao. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity into a statement in column order, and the two readEntity
 * overloads build or refill one from a cursor; both sides share one PointFConverter for the point
 * column. The property ordinals, the CREATE TABLE column order, the 1-based bind slots and the
 * 0-based cursor offsets must stay in step, so changing one column means changing all four. Each
 * method that starts with PatchProxy.proxy returns early, or returns the proxy's result, when the
 * proxy reports the call as supported.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PointF;

import com.ixneren.genius.base.db.converter.PointFConverter;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_FINGER_READER_INFO".
 */
public class GeniusFingerReaderInfoDao extends AbstractDao<GeniusFingerReaderInfo, Void> {

    /**
     * Table name for this entity; the SQL in createTable and dropTable spells the same name out in
     * quotes, so a rename has to touch both places.
     */
    public static final String TABLENAME = "GENIUS_FINGER_READER_INFO";
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each of those calls also
     * passes its own integer, 119 through 124.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One converter instance serves both binding and reading, so the text written for a PointF and
     * the PointF rebuilt from that text go through the same conversion.
     */
    private final PointFConverter pointConverter = new PointFConverter();

    /**
     * Properties of entity GeniusFingerReaderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 lines up with column 0 in createTable, bind slot 1 and cursor offset+0. The
         * type is String because the column holds the converter's text, although the entity field
         * is a PointF.
         */
        public final static Property Point = new Property(0, String.class, "point", false, "POINT");
        /**
         * Primitive int stored in a NOT NULL column, so it is always bound and read without a null
         * check; the same holds for WIDTH and HEIGHT.
         */
        public final static Property PageIndex = new Property(1, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property FingerReaderResPath = new Property(3, String.class, "fingerReaderResPath", false, "FINGER_READER_RES_PATH");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        public final static Property Item_name = new Property(5, String.class, "item_name", false, "ITEM_NAME");
        public final static Property Width = new Property(6, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(7, int.class, "height", false, "HEIGHT");
    }


    public GeniusFingerReaderInfoDao(DaoConfig config) {
        super(config);
    }

    public GeniusFingerReaderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the proxy handles the call, the table is not created here. The boolean is boxed as
        // a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 119, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only PAGE_INDEX, WIDTH and HEIGHT are NOT NULL, matching the three int fields. The four
        // TEXT columns accept NULL, which is what an unbound slot in bindValues turns into.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_FINGER_READER_INFO\" (" +
                "\"POINT\" TEXT," + // 0: point
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 1: pageIndex
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FINGER_READER_RES_PATH\" TEXT," + // 3: fingerReaderResPath
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"ITEM_NAME\" TEXT," + // 5: item_name
                "\"WIDTH\" INTEGER NOT NULL ," + // 6: width
                "\"HEIGHT\" INTEGER NOT NULL );"); // 7: height
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 120, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false this is a plain DROP TABLE, which SQLite rejects when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_FINGER_READER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GeniusFingerReaderInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 121, new Class[]{DatabaseStatement.class, GeniusFingerReaderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bindings stay on a statement between executions. Clearing them first is what makes an
        // unbound slot NULL; without it, a null field would keep the previous entity's value.
        stmt.clearBindings();

        PointF point = entity.getPoint();
        if (point != null) {
            // Slot numbers are 1-based, one more than the column ordinal. A null point skips
            // binding, so POINT is stored as NULL.
            stmt.bindString(1, pointConverter.convertToDatabaseValue(point));
        }
        // Example: pageIndex 3, width 800, height 600 and a null fileName bind slot 2 to 3 and
        // slots 7 and 8 to 800 and 600, and leave slot 3 NULL.
        stmt.bindLong(2, entity.getPageIndex());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String fingerReaderResPath = entity.getFingerReaderResPath();
        if (fingerReaderResPath != null) {
            stmt.bindString(4, fingerReaderResPath);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(6, item_name);
        }
        stmt.bindLong(7, entity.getWidth());
        stmt.bindLong(8, entity.getHeight());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
     * bodies must change together when a column changes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GeniusFingerReaderInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 122, new Class[]{SQLiteStatement.class, GeniusFingerReaderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        PointF point = entity.getPoint();
        if (point != null) {
            stmt.bindString(1, pointConverter.convertToDatabaseValue(point));
        }
        stmt.bindLong(2, entity.getPageIndex());

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String fingerReaderResPath = entity.getFingerReaderResPath();
        if (fingerReaderResPath != null) {
            stmt.bindString(4, fingerReaderResPath);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }

        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(6, item_name);
        }
        stmt.bindLong(7, entity.getWidth());
        stmt.bindLong(8, entity.getHeight());
    }

    /**
     * The table has no key column, so no key is ever read and every row yields null here.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public GeniusFingerReaderInfo readEntity(Cursor cursor, int offset) {
        // If the proxy takes the call, its result is returned as the entity and the cursor is not
        // read.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 123, new Class[]{Cursor.class, Integer.TYPE}, GeniusFingerReaderInfo.class);
        if (result.isSupported) {
            return (GeniusFingerReaderInfo) result.result;
        }
        // Columns are read at offset plus their ordinal, so a row may start partway through the
        // cursor: with offset 5, POINT comes from column 5 and HEIGHT from column 12. Each
        // nullable column is checked with isNull first, so NULL becomes a Java null and is never
        // handed to the converter.
        GeniusFingerReaderInfo entity = new GeniusFingerReaderInfo( //
                cursor.isNull(offset + 0) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 0)), // point
                cursor.getInt(offset + 1), // pageIndex
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fingerReaderResPath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // item_name
                cursor.getInt(offset + 6), // width
                cursor.getInt(offset + 7) // height
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GeniusFingerReaderInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 124, new Class[]{Cursor.class, GeniusFingerReaderInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Refills an existing entity in place, in the same column order as the constructing
        // overload; every field is overwritten, including with null.
        entity.setPoint(cursor.isNull(offset + 0) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setPageIndex(cursor.getInt(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFingerReaderResPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItem_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWidth(cursor.getInt(offset + 6));
        entity.setHeight(cursor.getInt(offset + 7));
    }

    /**
     * The entity has no key field, so the row id SQLite assigned is dropped and the entity stays
     * unchanged.
     */
    @Override
    public final Void updateKeyAfterInsert(GeniusFingerReaderInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(GeniusFingerReaderInfo entity) {
        return null;
    }

    /**
     * Always false, so no entity of this type ever counts as having a key; this matches getKey
     * returning null.
     */
    @Override
    public boolean hasKey(GeniusFingerReaderInfo entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
