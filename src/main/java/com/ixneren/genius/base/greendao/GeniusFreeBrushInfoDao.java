/*
 * Persists GeniusFreeBrushInfo entities (a stroke width, a stroke color and a list of points) in a
 * three-column SQLite table without a primary key, through greenDAO's AbstractDao. The whole point
 * list is stored in one TEXT column. PointFListConverter turns the ArrayList<PointF> into a string
 * when binding and back into a list when reading, so its string format is the shared contract
 * between writes and reads. The schema, the property ordinals, the 1-based bind slots and the
 * 0-based cursor offsets have to change together. Methods that begin with PatchProxy.proxy return
 * early whenever the proxy reports it has handled the call.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PointF;

import com.ixneren.genius.base.db.converter.PointFListConverter;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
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
 * DAO for table "GENIUS_FREE_BRUSH_INFO".
 */
public class GeniusFreeBrushInfoDao extends AbstractDao<GeniusFreeBrushInfo, Void> {

    public static final String TABLENAME = "GENIUS_FREE_BRUSH_INFO";
    /**
     * Static hook passed to every PatchProxy.proxy call here; each of those calls passes its own
     * integer, 125 through 130.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single converter instance is used for both binding and reading, so stored text and rebuilt
     * lists go through matching conversions.
     */
    private final PointFListConverter pointFSConverter = new PointFListConverter();

    /**
     * Properties of entity GeniusFreeBrushInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Width and color are primitive ints in NOT NULL columns, so they are always bound and
         * always read without an isNull check.
         */
        public final static Property MStrokeWidth = new Property(0, int.class, "mStrokeWidth", false, "M_STROKE_WIDTH");
        public final static Property MStrokeColor = new Property(1, int.class, "mStrokeColor", false, "M_STROKE_COLOR");
        /**
         * Declared as String because the column holds the converter's text, not the
         * ArrayList<PointF> the entity carries.
         */
        public final static Property PointFS = new Property(2, String.class, "pointFS", false, "POINT_FS");
    }


    public GeniusFreeBrushInfoDao(DaoConfig config) {
        super(config);
    }

    public GeniusFreeBrushInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 125, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, making a repeat
        // call harmless instead of an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // POINT_FS is the only nullable column; a null list leaves bind slot 3 unbound and is
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_FREE_BRUSH_INFO\" (" +
                "\"M_STROKE_WIDTH\" INTEGER NOT NULL ," + // 0: mStrokeWidth
                "\"M_STROKE_COLOR\" INTEGER NOT NULL ," + // 1: mStrokeColor
                "\"POINT_FS\" TEXT);"); // 2: pointFS
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 126, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false this is a plain DROP TABLE, which fails when the table does not
        // exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_FREE_BRUSH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GeniusFreeBrushInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 127, new Class[]{DatabaseStatement.class, GeniusFreeBrushInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bindings persist on a reused statement. Clearing them makes a skipped slot 3 NULL
        // instead of the previous entity's point list.
        stmt.clearBindings();

        // Example: width 4, color 255 and a null list bind slots 1 and 2 to 4 and 255 and leave
        // slot 3 NULL.
        stmt.bindLong(1, entity.getMStrokeWidth());
        stmt.bindLong(2, entity.getMStrokeColor());

        ArrayList<PointF> pointFS = entity.getPointFS();
        if (pointFS != null) {
            stmt.bindString(3, pointFSConverter.convertToDatabaseValue(pointFS));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; keep both bodies
     * identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GeniusFreeBrushInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 128, new Class[]{SQLiteStatement.class, GeniusFreeBrushInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        stmt.bindLong(1, entity.getMStrokeWidth());
        stmt.bindLong(2, entity.getMStrokeColor());

        ArrayList<PointF> pointFS = entity.getPointFS();
        if (pointFS != null) {
            stmt.bindString(3, pointFSConverter.convertToDatabaseValue(pointFS));
        }
    }

    /**
     * There is no key column, so every row yields a null key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public GeniusFreeBrushInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 129, new Class[]{Cursor.class, Integer.TYPE}, GeniusFreeBrushInfo.class);
        if (result.isSupported) {
            return (GeniusFreeBrushInfo) result.result;
        }
        // Reads start at offset: with offset 0, width is column 0, color column 1 and the list
        // column 2. A NULL list column gives a null list rather than passing null into the
        // converter.
        GeniusFreeBrushInfo entity = new GeniusFreeBrushInfo( //
                cursor.getInt(offset + 0), // mStrokeWidth
                cursor.getInt(offset + 1), // mStrokeColor
                cursor.isNull(offset + 2) ? null : pointFSConverter.convertToEntityProperty(cursor.getString(offset + 2)) // pointFS
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GeniusFreeBrushInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 130, new Class[]{Cursor.class, GeniusFreeBrushInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites all three fields of an existing entity in place, in the same order as the
        // constructing overload.
        entity.setMStrokeWidth(cursor.getInt(offset + 0));
        entity.setMStrokeColor(cursor.getInt(offset + 1));
        entity.setPointFS(cursor.isNull(offset + 2) ? null : pointFSConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    /**
     * The entity has no key field, so the row id from the insert is dropped.
     */
    @Override
    public final Void updateKeyAfterInsert(GeniusFreeBrushInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(GeniusFreeBrushInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(GeniusFreeBrushInfo entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
