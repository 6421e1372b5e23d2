/*
 * Opens the app's SQLite database and describes its download and upload tables, both starting with
 * a URL column and sharing the path, progress, size, status, priority, date and extra columns;
 * only the download table has the request column. The constructor builds both descriptions,
 * onCreate turns them into create statements, and onUpgrade drops any table DBUtils reports as
 * outdated before calling onCreate again. BaseDownloadItem uses the public column names to write
 * and read rows.
 */
package com.velnolio.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnolio.utils.DBUtils;
import com.velnolio.utils.LogUtil;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DBHelper extends SQLiteOpenHelper {

    private final static String DB_CACHE_NAME = "ca_support.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and lowering it
     * calls onDowngrade.
     */
    private final static int DB_CACHE_VERSION = 1;

    private TableEntity downloadTableEntity;
    private TableEntity uploadTableEntity;

    static final String TABLE_DOWNLOAD = "download";
    static final String TABLE_UPLOAD = "upload";

    /**
     * Static, so one lock is shared by every instance and by the whole package.
     */
    final static Lock lock = new ReentrantLock();

    public final static String URL = "url";
    public final static String FILE_PATH = "filePath";
    public final static String PROGRESS = "progress";
    public final static String TOTAL_SIZE = "totalSize";
    public final static String CURRENT_SIZE = "currentSize";
    public final static String STATUS = "status";
    public final static String PRIORITY = "priority";
    public final static String DATE = "date";
    public final static String REQUEST = "request";
    public final static String EXTRA1 = "extra1";

    private static final String TAG = DBHelper.class + " jdoe";

    /**
     * Package-private, so helpers are created only inside this package; both table descriptions
     * are built here so they exist before SQLiteOpenHelper calls onCreate or onUpgrade.
     */
    DBHelper(Context context) {
        super(context, DB_CACHE_NAME, null, DB_CACHE_VERSION);
        LogUtil.d(TAG, "DBHelper " + context);

        downloadTableEntity = new TableEntity(TABLE_DOWNLOAD);
        downloadTableEntity
                .addColumn(new ColumnEntity(URL, "VARCHAR", true, true))
                .addColumn(new ColumnEntity(FILE_PATH, "VARCHAR"))
                .addColumn(new ColumnEntity(PROGRESS, "VARCHAR"))
                .addColumn(new ColumnEntity(TOTAL_SIZE, "INTEGER"))
                .addColumn(new ColumnEntity(CURRENT_SIZE, "INTEGER"))
                .addColumn(new ColumnEntity(STATUS, "INTEGER"))
                .addColumn(new ColumnEntity(PRIORITY, "INTEGER"))
                .addColumn(new ColumnEntity(DATE, "INTEGER"))
                .addColumn(new ColumnEntity(REQUEST, "BLOB"))
                .addColumn(new ColumnEntity(EXTRA1, "BLOB"));

        uploadTableEntity = new TableEntity(TABLE_UPLOAD);
        uploadTableEntity
                .addColumn(new ColumnEntity(URL, "VARCHAR", true, true))
                .addColumn(new ColumnEntity(FILE_PATH, "VARCHAR"))
                .addColumn(new ColumnEntity(PROGRESS, "VARCHAR"))
                .addColumn(new ColumnEntity(TOTAL_SIZE, "INTEGER"))
                .addColumn(new ColumnEntity(CURRENT_SIZE, "INTEGER"))
                .addColumn(new ColumnEntity(STATUS, "INTEGER"))
                .addColumn(new ColumnEntity(PRIORITY, "INTEGER"))
                .addColumn(new ColumnEntity(DATE, "INTEGER"))
                .addColumn(new ColumnEntity(EXTRA1, "BLOB"));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(downloadTableEntity.buildTableString());
        db.execSQL(uploadTableEntity.buildTableString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A table is dropped, losing its rows, only when DBUtils finds it out of step with its
        // description; a table that still matches keeps its data.
        if (DBUtils.isNeedUpgradeTable(db, downloadTableEntity)) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD);
        }

        if (DBUtils.isNeedUpgradeTable(db, uploadTableEntity)) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPLOAD);
        }

        // Runs the create statements for both tables after the drops, so a dropped table comes
        // back empty.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default downgrade throws; routing it to onUpgrade gives a lowered
        // version the same drop-and-recreate handling.
        onUpgrade(db, oldVersion, newVersion);
    }
}
