/*
 * Builds one session over the file database. For each of the six tables, it clones the master's
 * shared DaoConfig, gives the clone its own identity scope, and builds the DAO on that clone. It
 * then registers each DAO under its entity class, so the base session's generic entity calls can
 * find the right DAO. Because the configs are cloned, each session keeps its own entity cache over
 * the same SQLiteDatabase.
 */
package com.lanvovia.sd.mobileclient.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.dao.model.BisType;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;
import com.lanvovia.sd.mobileclient.db.dao.model.LinkedBis;
import com.lanvovia.sd.mobileclient.db.dao.model.MainMenu;
import com.lanvovia.sd.mobileclient.db.dao.model.SysConf;
import com.lanvovia.sd.mobileclient.db.dao.filedao.BisDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.BisTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.ChildrenMenuDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.LinkedBisDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.MainMenuDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.SysConfDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class FileDaoSession extends AbstractDaoSession {
    /**
     * These fields hold per-session clones, so the master's originals never receive this session's
     * identity scope and sessions do not share caches.
     */
    private final DaoConfig bisConfig;
    private final DaoConfig bisTypeConfig;
    private final DaoConfig linkedBisConfig;
    private final DaoConfig sysConfConfig;
    private final DaoConfig childrenMenuConfig;
    private final DaoConfig mainMenuConfig;

    private final BisDao bisDao;
    private final BisTypeDao bisTypeDao;
    private final LinkedBisDao linkedBisDao;
    private final SysConfDao sysConfDao;
    private final ChildrenMenuDao childrenMenuDao;
    private final MainMenuDao mainMenuDao;

    public FileDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master did not register, and clone() then throws
        // NullPointerException, so this sequence must match FileDaoMaster's registrations.
        bisConfig = daoConfigMap.get(BisDao.class).clone();
        // With IdentityScopeType.Session this attaches a cache of loaded entities keyed by primary
        // key, while IdentityScopeType.None leaves the config without one.
        bisConfig.initIdentityScope(type);


        bisTypeConfig = daoConfigMap.get(BisTypeDao.class).clone();
        bisTypeConfig.initIdentityScope(type);

        linkedBisConfig = daoConfigMap.get(LinkedBisDao.class).clone();
        linkedBisConfig.initIdentityScope(type);


        sysConfConfig = daoConfigMap.get(SysConfDao.class).clone();
        sysConfConfig.initIdentityScope(type);

        childrenMenuConfig = daoConfigMap.get(ChildrenMenuDao.class).clone();
        childrenMenuConfig.initIdentityScope(type);

        mainMenuConfig = daoConfigMap.get(MainMenuDao.class).clone();
        mainMenuConfig.initIdentityScope(type);


        // All configs are prepared before any DAO is built, because each DAO reads its config's
        // identity scope when it is constructed.
        bisDao = new BisDao(bisConfig, this);
        bisTypeDao = new BisTypeDao(bisTypeConfig, this);
        linkedBisDao = new LinkedBisDao(linkedBisConfig, this);
        sysConfDao = new SysConfDao(sysConfConfig, this);
        childrenMenuDao = new ChildrenMenuDao(childrenMenuConfig, this);
        mainMenuDao = new MainMenuDao(mainMenuConfig, this);

        // The entity class is the key that AbstractDaoSession uses for insert, load and delete
        // calls made with an entity instead of a DAO. BisDao is keyed by BusinessEntity here.
        registerDao(BusinessEntity.class, bisDao);
        registerDao(BisType.class, bisTypeDao);
        registerDao(LinkedBis.class, linkedBisDao);
        registerDao(SysConf.class, sysConfDao);
        registerDao(ChildrenMenu.class, childrenMenuDao);
        registerDao(MainMenu.class, mainMenuDao);
    }

    public BisDao getBisDao() {
        return bisDao;
    }

    public BisTypeDao getBisTypeDao() {
        return bisTypeDao;
    }

    public LinkedBisDao getLinkedBisDao() {
        return linkedBisDao;
    }

    public SysConfDao getSysConfDao() {
        return sysConfDao;
    }

    public ChildrenMenuDao getChildrenMenuDao() {
        return childrenMenuDao;
    }

    public MainMenuDao getMainMenuDao() {
        return mainMenuDao;
    }

}
