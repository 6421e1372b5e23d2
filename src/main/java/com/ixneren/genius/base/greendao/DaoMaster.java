/*
 * Fixes schema version 8 for the app's greenDAO database and lists its twelve entity DAOs in one
 * place. Through those DAOs it creates or drops every table in one pass and registers each DAO
 * class so sessions can be built. A DaoMaster wraps an open database. Its constructor registers
 * every DAO class, and newSession passes the resulting config map to a DaoSession. OpenHelper
 * creates all tables on first open, and DevOpenHelper answers any upgrade by dropping and
 * recreating them empty. Patch hooks at the top of most methods can replace their bodies at run
 * time.
 */
package com.ixneren.genius.base.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raising this value makes a helper's onUpgrade run on an existing database file, and for
     * DevOpenHelper that wipes all stored rows.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When a hot patch covers this method, the patch has done the work and the table calls
        // below are skipped; the same guard opens the other patched methods in this class.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 95, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, a table that already
        // exists makes its statement fail.
        GeniusBookItemDao.createTable(db, ifNotExists);
        GeniusCatalogItemInfoDao.createTable(db, ifNotExists);
        GeniusFingerReaderInfoDao.createTable(db, ifNotExists);
        GeniusFreeBrushInfoDao.createTable(db, ifNotExists);
        GeniusLabelInfoDao.createTable(db, ifNotExists);
        GeniusLoginInfoDao.createTable(db, ifNotExists);
        GeniusNoteInfoDao.createTable(db, ifNotExists);
        GeniusUserDao.createTable(db, ifNotExists);
        GeniusUserBookIdsDao.createTable(db, ifNotExists);
        GeniusUserInfoDao.createTable(db, ifNotExists);
        LogInfoDao.createTable(db, ifNotExists);
        RecordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Lists the same twelve DAOs as createAllTables, so an upgrade through DevOpenHelper
        // removes exactly the tables that onCreate rebuilds.
        GeniusBookItemDao.dropTable(db, ifExists);
        GeniusCatalogItemInfoDao.dropTable(db, ifExists);
        GeniusFingerReaderInfoDao.dropTable(db, ifExists);
        GeniusFreeBrushInfoDao.dropTable(db, ifExists);
        GeniusLabelInfoDao.dropTable(db, ifExists);
        GeniusLoginInfoDao.dropTable(db, ifExists);
        GeniusNoteInfoDao.dropTable(db, ifExists);
        GeniusUserDao.dropTable(db, ifExists);
        GeniusUserBookIdsDao.dropTable(db, ifExists);
        GeniusUserInfoDao.dropTable(db, ifExists);
        LogInfoDao.dropTable(db, ifExists);
        RecordDao.dropTable(db, ifExists);
    }

    /**
     * Both constructors pin the version to SCHEMA_VERSION. The platform compares it with the
     * version stored in the file to choose between onCreate and onUpgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 101, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes ifNotExists false because onCreate runs only for a database that has no
            // schema yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 100, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop go through even if a table was never created. The
            // onCreate call that follows then rebuilds all twelve tables empty, so every earlier
            // row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens or creates the named database through DevOpenHelper, so an older schema on disk is
     * wiped. It then returns a session whose identity scope is per session.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DaoSession daoSession;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 97, new Class[]{Context.class, String.class}, DaoSession.class);
        if (patchResult.isSupported) {
            daoSession = (DaoSession) patchResult.result;
        } else {
            Database db = new DevOpenHelper(context, name).getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that newSession hands on. A DAO left out here
        // would make DaoSession's lookup for it fail.
        registerDaoClass(GeniusBookItemDao.class);
        registerDaoClass(GeniusCatalogItemInfoDao.class);
        registerDaoClass(GeniusFingerReaderInfoDao.class);
        registerDaoClass(GeniusFreeBrushInfoDao.class);
        registerDaoClass(GeniusLabelInfoDao.class);
        registerDaoClass(GeniusLoginInfoDao.class);
        registerDaoClass(GeniusNoteInfoDao.class);
        registerDaoClass(GeniusUserDao.class);
        registerDaoClass(GeniusUserBookIdsDao.class);
        registerDaoClass(GeniusUserInfoDao.class);
        registerDaoClass(LogInfoDao.class);
        registerDaoClass(RecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        DaoSession daoSession;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98, new Class[0], DaoSession.class);
        if (patchResult.isSupported) {
            daoSession = (DaoSession) patchResult.result;
        } else {
            // Sessions from this overload cache loaded entities per session, so two sessions can
            // hold different objects for the same keyed row.
            daoSession = new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
        }
        return daoSession;
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        DaoSession daoSession;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 99, new Class[]{IdentityScopeType.class}, DaoSession.class);
        if (patchResult.isSupported) {
            daoSession = (DaoSession) patchResult.result;
        } else {
            // Lets the caller pick the scope, for example None to skip caching.
            daoSession = new DaoSession(this.db, type, this.daoConfigMap);
        }
        return daoSession;
    }
}
