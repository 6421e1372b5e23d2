/*
 * Gives subclasses query, replace, update and delete on one table, while the subclasses supply the
 * table name and the mappings from cursor to bean and from bean to ContentValues. Each operation
 * takes the lock, opens the writable database from the helper and releases the lock in finally.
 * Errors are logged and turned into null, false or 0, so a caller cannot tell a failure from an
 * empty result.
 */
package com.velnolio.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnolio.utils.LogUtil;

import java.util.concurrent.locks.Lock;

/**
 * Rows of one table as beans of type T. Every access holds DBHelper.lock, since tasks write from
 * several threads.
 */
public abstract class BaseDao<T> {

    private static final String TAG = BaseDao.class.getSimpleName();

    protected final Lock lock;
    protected final SQLiteOpenHelper helper;

    public BaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
        // Taken from DBHelper's static field, so operations through any BaseDao run one at a time.
        this.lock = DBHelper.lock;
    }

    public abstract String getTableName();

    public abstract void unInit();

    public abstract T parseCursorToBean(Cursor cursor);

    public abstract ContentValues getContentValues(T t);

    /**
     * @return the first matching row, or null
     */
    public T queryOne(String where, String[] whereArgs) {
        lock.lock();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = helper.getWritableDatabase();
            // The limit "1" returns at most one row even when several match, and a null where
            // matches every row.
            cursor = database.query(getTableName(), null, where, whereArgs, null, null, null, "1");
            if (cursor.moveToFirst()) {
                // The bean is parsed before finally closes the cursor, which is why the return
                // sits inside the try.
                return parseCursorToBean(cursor);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            lock.unlock();
        }
        return null;
    }

    /**
     * INSERT OR REPLACE of the whole row.
     */
    public boolean replace(T t) {
        if (t == null) {
            return false;
        }
        lock.lock();
        try {
            // SQLiteDatabase.replace returns -1 on error, and that becomes false.
            return helper.getWritableDatabase().replace(getTableName(), null, getContentValues(t)) != -1;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            lock.unlock();
        }
        return false;
    }

    /**
     * Sets one integer column of the matching rows.
     *
     * @return the number of rows changed
     */
    public int update(String column, int value, String where, String[] whereArgs) {
        lock.lock();
        try {
            ContentValues values = new ContentValues();
            values.put(column, value);
            // Only int values can be set this way, and a null where changes every row.
            return helper.getWritableDatabase().update(getTableName(), values, where, whereArgs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            lock.unlock();
        }
        return 0;
    }

    /**
     * @return the number of rows deleted
     */
    public int delete(String where, String[] whereArgs) {
        lock.lock();
        try {
            // A null where deletes every row, and 0 is also the answer after a logged error.
            return helper.getWritableDatabase().delete(getTableName(), where, whereArgs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            lock.unlock();
        }
        return 0;
    }
}
