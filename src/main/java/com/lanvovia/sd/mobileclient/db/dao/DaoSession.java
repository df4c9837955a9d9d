/*
 * This class holds one session's six DAOs. The constructor clones each DAO config from the
 * master's map and sets the requested identity scope type on the clone, leaving the master's
 * config untouched. It then builds the DAO over that clone and registers the DAO under its entity
 * class. clear later empties every one of those per-session entity caches, so sessions built from
 * the same master never share cached entities.
 */
package com.lanvovia.sd.mobileclient.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.dao.filedao.BisDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.BisTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.ChildrenMenuDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.LinkedBisDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.MainMenuDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.SysConfDao;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.BisType;
import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;
import com.lanvovia.sd.mobileclient.db.dao.model.LinkedBis;
import com.lanvovia.sd.mobileclient.db.dao.model.MainMenu;
import com.lanvovia.sd.mobileclient.db.dao.model.SysConf;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * The fields come in config and DAO pairs. The DAO is built over its config, and clear reaches
     * each identity scope through the config field rather than through the DAO.
     */
    private final DaoConfig bisDaoConfig;
    private final BisDao bisDao;


    private final DaoConfig bisTypeDaoConfig;
    private final BisTypeDao bisTypeDao;


    private final DaoConfig linkedBisDaoConfig;
    private final LinkedBisDao linkedBisDao;


    private final DaoConfig sysConfDaoConfig;
    private final SysConfDao sysConfDao;


    private final DaoConfig childrenMenuDaoConfig;
    private final ChildrenMenuDao childrenMenuDao;


    private final DaoConfig mainMenuDaoConfig;
    private final MainMenuDao mainMenuDao;


    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope type out of the master's shared config.
        // A class missing from the map makes get return null, and this line then throws.
        bisDaoConfig = daoConfigMap.get(BisDao.class).clone();
        bisDaoConfig.initIdentityScope(type);

        bisTypeDaoConfig = daoConfigMap.get(BisTypeDao.class).clone();
        bisTypeDaoConfig.initIdentityScope(type);

        linkedBisDaoConfig = daoConfigMap.get(LinkedBisDao.class).clone();
        linkedBisDaoConfig.initIdentityScope(type);

        sysConfDaoConfig = daoConfigMap.get(SysConfDao.class).clone();
        sysConfDaoConfig.initIdentityScope(type);

        childrenMenuDaoConfig = daoConfigMap.get(ChildrenMenuDao.class).clone();
        childrenMenuDaoConfig.initIdentityScope(type);

        mainMenuDaoConfig = daoConfigMap.get(MainMenuDao.class).clone();
        mainMenuDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has an identity scope, because greenDAO's
        // AbstractDao reads the scope from the config in its constructor.
        bisDao = new BisDao(bisDaoConfig, this);
        bisTypeDao = new BisTypeDao(bisTypeDaoConfig, this);
        linkedBisDao = new LinkedBisDao(linkedBisDaoConfig, this);
        sysConfDao = new SysConfDao(sysConfDaoConfig, this);
        childrenMenuDao = new ChildrenMenuDao(childrenMenuDaoConfig, this);
        mainMenuDao = new MainMenuDao(mainMenuDaoConfig, this);

        // registerDao maps each entity class to its DAO, so the base session's generic calls that
        // take an entity or an entity class can find the right DAO. BusinessEntity is the entity
        // paired with BisDao.
        registerDao(BusinessEntity.class, bisDao);
        registerDao(BisType.class, bisTypeDao);
        registerDao(LinkedBis.class, linkedBisDao);
        registerDao(SysConf.class, sysConfDao);
        registerDao(ChildrenMenu.class, childrenMenuDao);
        registerDao(MainMenu.class, mainMenuDao);
    }
    
    /**
     * This empties each DAO's identity scope, so entities loaded afterwards are read again from
     * the database instead of being returned as cached instances.
     */
    public void clear() {
        bisDaoConfig.getIdentityScope().clear();
        bisTypeDaoConfig.getIdentityScope().clear();
        linkedBisDaoConfig.getIdentityScope().clear();
        sysConfDaoConfig.getIdentityScope().clear();
        childrenMenuDaoConfig.getIdentityScope().clear();
        mainMenuDaoConfig.getIdentityScope().clear();
    }

    /**
     * Every getter returns the same final DAO instance, set once in the constructor, for the whole
     * life of the session.
     */
    public BisDao getBisDao() {
        return bisDao;
    }

    public BisTypeDao getBisTypeDao() {
        return bisTypeDao;
    }

    public ChildrenMenuDao getChildrenMenuDao() {
        return childrenMenuDao;
    }

    public LinkedBisDao getLinkedBisDao() {
        return linkedBisDao;
    }

    public MainMenuDao getMainMenuDao() {
        return mainMenuDao;
    }

    public SysConfDao getSysConfDao() {
        return sysConfDao;
    }

}
