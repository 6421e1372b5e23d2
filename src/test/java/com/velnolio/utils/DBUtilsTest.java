/*
 * Runs DBUtils.isNeedUpgradeTable against an in-memory SQLite database under Robolectric. It
 * checks that the result follows the table's state: missing, matching the TableEntity, or short of
 * a column the entity has gained.
 */
package com.velnolio.utils;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.velnolio.download.db.ColumnEntity;
import com.velnolio.download.db.TableEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBUtilsTest {

    @Test
    public void upgradeIsNeededOnlyForAMissingOrChangedTable() {
        // Passing null to SQLiteDatabase.create opens a database held only in memory, so each run
        // starts with no tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        TableEntity table = new TableEntity("download")
                .addColumn(new ColumnEntity("url", "VARCHAR", true, true))
                .addColumn(new ColumnEntity("status", "INTEGER"));
        // Nothing has been created yet, so the table counts as missing.
        assertTrue(DBUtils.isNeedUpgradeTable(db, table));

        // DBHelper.onUpgrade creates again a table it kept
        db.execSQL(table.buildTableString());
        // The second run of the same statement passes only if buildTableString tolerates a table
        // that already exists.
        db.execSQL(table.buildTableString());
        assertFalse(DBUtils.isNeedUpgradeTable(db, table));

        // The entity now lists a column that the stored table lacks, so an upgrade is reported
        // again.
        table.addColumn(new ColumnEntity("extra1", "BLOB"));
        assertTrue(DBUtils.isNeedUpgradeTable(db, table));
        db.close();
    }
}
