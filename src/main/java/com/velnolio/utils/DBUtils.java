/*
 * Decides whether a table must be rebuilt, by asking sqlite_master whether it exists and then
 * comparing the columns SQLite reports with the TableEntity definition.
 */
package com.velnolio.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnolio.download.db.TableEntity;

/**
 * Schema checks for DBHelper.
 */
public class DBUtils {

    /**
     * @return true when the table is missing or its columns differ from the definition
     */
    public static boolean isNeedUpgradeTable(SQLiteDatabase db, TableEntity table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table.tableName});
        try {
            // A missing first row or a zero count means the table does not exist.
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                return true;
            }
        } finally {
            cursor.close();
        }
        // LIMIT "0" returns no rows but still exposes the table's column names.
        cursor = db.query(table.tableName, null, null, null, null, null, null, "0");
        try {
            String[] columnNames = cursor.getColumnNames();
            // Equal counts plus every name known to the definition means the two column sets
            // match; an added or dropped column changes the count.
            if (columnNames.length != table.getColumnCount()) {
                return true;
            }
            for (String columnName : columnNames) {
                if (table.getColumnIndex(columnName) < 0) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }
}
