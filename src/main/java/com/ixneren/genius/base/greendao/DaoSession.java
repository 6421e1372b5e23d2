/*
 * Builds one unit of work over the shared database. For each of the twelve entity types it copies
 * the DaoConfig that DaoMaster registered, gives the copy its own identity scope, builds the DAO
 * on it and registers that DAO under its entity class. All configs are copied and scoped before
 * any DAO is built. Every DAO holds this session, so lookups by entity class inside it resolve to
 * these instances. clear empties the caches. The getters return the same DAO objects for the whole
 * life of the session.
 */
package com.ixneren.genius.base.greendao;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusLoginInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.GeniusUserBookIds;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.entity.Record;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds one cloned config per DAO. Each carries this session's identity scope, kept apart from
     * the master's config and from other sessions.
     */
    private final DaoConfig geniusBookItemDaoConfig;
    private final DaoConfig geniusCatalogItemInfoDaoConfig;
    private final DaoConfig geniusFingerReaderInfoDaoConfig;
    private final DaoConfig geniusFreeBrushInfoDaoConfig;
    private final DaoConfig geniusLabelInfoDaoConfig;
    private final DaoConfig geniusLoginInfoDaoConfig;
    private final DaoConfig geniusNoteInfoDaoConfig;
    private final DaoConfig geniusUserDaoConfig;
    private final DaoConfig geniusUserBookIdsDaoConfig;
    private final DaoConfig geniusUserInfoDaoConfig;
    private final DaoConfig logInfoDaoConfig;
    private final DaoConfig recordDaoConfig;

    /**
     * These are built once in the constructor and never replaced, so every getter call returns the
     * same instance.
     */
    private final GeniusBookItemDao geniusBookItemDao;
    private final GeniusCatalogItemInfoDao geniusCatalogItemInfoDao;
    private final GeniusFingerReaderInfoDao geniusFingerReaderInfoDao;
    private final GeniusFreeBrushInfoDao geniusFreeBrushInfoDao;
    private final GeniusLabelInfoDao geniusLabelInfoDao;
    private final GeniusLoginInfoDao geniusLoginInfoDao;
    private final GeniusNoteInfoDao geniusNoteInfoDao;
    private final GeniusUserDao geniusUserDao;
    private final GeniusUserBookIdsDao geniusUserBookIdsDao;
    private final GeniusUserInfoDao geniusUserInfoDao;
    private final LogInfoDao logInfoDao;
    private final RecordDao recordDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes, as DaoMaster's
     * constructor registers them. If a class is missing, get returns null and the clone call on it
     * throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on the copy. A second session built from
        // the same map therefore starts with its own empty cache instead of sharing this one. With
        // type Session, two sessions that load the same keyed row get two separate objects.
        geniusBookItemDaoConfig = daoConfigMap.get(GeniusBookItemDao.class).clone();
        // With IdentityScopeType.None no cache is set up, so each load builds a fresh object.
        geniusBookItemDaoConfig.initIdentityScope(type);

        geniusCatalogItemInfoDaoConfig = daoConfigMap.get(GeniusCatalogItemInfoDao.class).clone();
        geniusCatalogItemInfoDaoConfig.initIdentityScope(type);

        geniusFingerReaderInfoDaoConfig = daoConfigMap.get(GeniusFingerReaderInfoDao.class).clone();
        geniusFingerReaderInfoDaoConfig.initIdentityScope(type);

        geniusFreeBrushInfoDaoConfig = daoConfigMap.get(GeniusFreeBrushInfoDao.class).clone();
        geniusFreeBrushInfoDaoConfig.initIdentityScope(type);

        geniusLabelInfoDaoConfig = daoConfigMap.get(GeniusLabelInfoDao.class).clone();
        geniusLabelInfoDaoConfig.initIdentityScope(type);

        geniusLoginInfoDaoConfig = daoConfigMap.get(GeniusLoginInfoDao.class).clone();
        geniusLoginInfoDaoConfig.initIdentityScope(type);

        geniusNoteInfoDaoConfig = daoConfigMap.get(GeniusNoteInfoDao.class).clone();
        geniusNoteInfoDaoConfig.initIdentityScope(type);

        geniusUserDaoConfig = daoConfigMap.get(GeniusUserDao.class).clone();
        geniusUserDaoConfig.initIdentityScope(type);

        geniusUserBookIdsDaoConfig = daoConfigMap.get(GeniusUserBookIdsDao.class).clone();
        geniusUserBookIdsDaoConfig.initIdentityScope(type);

        geniusUserInfoDaoConfig = daoConfigMap.get(GeniusUserInfoDao.class).clone();
        geniusUserInfoDaoConfig.initIdentityScope(type);

        logInfoDaoConfig = daoConfigMap.get(LogInfoDao.class).clone();
        logInfoDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        // Every config must already be scoped here, because each DAO takes its config as given.
        // Passing this gives the DAO a route back to the session.
        geniusBookItemDao = new GeniusBookItemDao(geniusBookItemDaoConfig, this);
        geniusCatalogItemInfoDao = new GeniusCatalogItemInfoDao(geniusCatalogItemInfoDaoConfig, this);
        geniusFingerReaderInfoDao = new GeniusFingerReaderInfoDao(geniusFingerReaderInfoDaoConfig, this);
        geniusFreeBrushInfoDao = new GeniusFreeBrushInfoDao(geniusFreeBrushInfoDaoConfig, this);
        geniusLabelInfoDao = new GeniusLabelInfoDao(geniusLabelInfoDaoConfig, this);
        geniusLoginInfoDao = new GeniusLoginInfoDao(geniusLoginInfoDaoConfig, this);
        geniusNoteInfoDao = new GeniusNoteInfoDao(geniusNoteInfoDaoConfig, this);
        geniusUserDao = new GeniusUserDao(geniusUserDaoConfig, this);
        geniusUserBookIdsDao = new GeniusUserBookIdsDao(geniusUserBookIdsDaoConfig, this);
        geniusUserInfoDao = new GeniusUserInfoDao(geniusUserInfoDaoConfig, this);
        logInfoDao = new LogInfoDao(logInfoDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);

        // Registers each DAO by entity class, so the base session's generic calls that take an
        // entity or its class find the matching DAO.
        registerDao(GeniusBookItem.class, geniusBookItemDao);
        registerDao(GeniusCatalogItemInfo.class, geniusCatalogItemInfoDao);
        registerDao(GeniusFingerReaderInfo.class, geniusFingerReaderInfoDao);
        registerDao(GeniusFreeBrushInfo.class, geniusFreeBrushInfoDao);
        registerDao(GeniusLabelInfo.class, geniusLabelInfoDao);
        registerDao(GeniusLoginInfo.class, geniusLoginInfoDao);
        registerDao(GeniusNoteInfo.class, geniusNoteInfoDao);
        registerDao(GeniusUser.class, geniusUserDao);
        registerDao(GeniusUserBookIds.class, geniusUserBookIdsDao);
        registerDao(GeniusUserInfo.class, geniusUserInfoDao);
        registerDao(LogInfo.class, logInfoDao);
        registerDao(Record.class, recordDao);
    }
    
    /**
     * Empties every identity scope, so the next query builds objects from the database rather than
     * returning ones already cached. Objects handed out earlier are not returned by later loads.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Covers the same twelve configs as the constructor; one left out would keep serving
        // cached objects after clear.
        geniusBookItemDaoConfig.clearIdentityScope();
        geniusCatalogItemInfoDaoConfig.clearIdentityScope();
        geniusFingerReaderInfoDaoConfig.clearIdentityScope();
        geniusFreeBrushInfoDaoConfig.clearIdentityScope();
        geniusLabelInfoDaoConfig.clearIdentityScope();
        geniusLoginInfoDaoConfig.clearIdentityScope();
        geniusNoteInfoDaoConfig.clearIdentityScope();
        geniusUserDaoConfig.clearIdentityScope();
        geniusUserBookIdsDaoConfig.clearIdentityScope();
        geniusUserInfoDaoConfig.clearIdentityScope();
        logInfoDaoConfig.clearIdentityScope();
        recordDaoConfig.clearIdentityScope();
    }

    /**
     * Returns DAOs bound to this session. A DAO from another session does not share its identity
     * cache, even for the same table.
     */
    public GeniusBookItemDao getGeniusBookItemDao() {
        return geniusBookItemDao;
    }

    public GeniusCatalogItemInfoDao getGeniusCatalogItemInfoDao() {
        return geniusCatalogItemInfoDao;
    }

    public GeniusFingerReaderInfoDao getGeniusFingerReaderInfoDao() {
        return geniusFingerReaderInfoDao;
    }

    public GeniusFreeBrushInfoDao getGeniusFreeBrushInfoDao() {
        return geniusFreeBrushInfoDao;
    }

    public GeniusLabelInfoDao getGeniusLabelInfoDao() {
        return geniusLabelInfoDao;
    }

    public GeniusLoginInfoDao getGeniusLoginInfoDao() {
        return geniusLoginInfoDao;
    }

    public GeniusNoteInfoDao getGeniusNoteInfoDao() {
        return geniusNoteInfoDao;
    }

    public GeniusUserDao getGeniusUserDao() {
        return geniusUserDao;
    }

    public GeniusUserBookIdsDao getGeniusUserBookIdsDao() {
        return geniusUserBookIdsDao;
    }

    public GeniusUserInfoDao getGeniusUserInfoDao() {
        return geniusUserInfoDao;
    }

    public LogInfoDao getLogInfoDao() {
        return logInfoDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

}
