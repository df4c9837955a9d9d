/*
 * Builds one session over the local database. It clones each of the five table configs from the
 * master, gives each clone its own identity scope, builds the DAO on it, and registers the DAO
 * under its entity class for the base session's generic entity calls. Cloning keeps each session's
 * entity cache separate while all sessions share the same SQLiteDatabase.
 */
package com.lanvovia.sd.mobileclient.db.dao.local;

import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;
import com.lanvovia.sd.mobileclient.db.dao.model.History;
import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.HistoryDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MessageDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MsgTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.ReqCacheDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class LocalDaoSession extends AbstractDaoSession {
    private final DaoConfig msgTypeConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig reqCacheConfig;
    private final DaoConfig flowCountBeanConfig;
    private final DaoConfig historyConfig;

    private final MsgTypeDao msgTypeDao;
    private final MessageDao messageDao;
    private final ReqCacheDao reqCacheDao;
    private final FlowCountBeanDao flowCountBeanDao;
    private final HistoryDao historyDao;


    public LocalDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?,
            ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO class missing from the master's map makes get return null and clone() throw
        // NullPointerException, so this sequence must match LocalDaoMaster's registrations.
        msgTypeConfig = daoConfigMap.get(MsgTypeDao.class).clone();
        msgTypeConfig.initIdentityScope(type);


        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        reqCacheConfig = daoConfigMap.get(ReqCacheDao.class).clone();
        reqCacheConfig.initIdentityScope(type);


        flowCountBeanConfig = daoConfigMap.get(FlowCountBeanDao.class).clone();
        flowCountBeanConfig.initIdentityScope(type);

        historyConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyConfig.initIdentityScope(type);


        // The configs already carry their identity scope here, because each DAO reads it from the
        // config when it is constructed.
        msgTypeDao = new MsgTypeDao(msgTypeConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        reqCacheDao = new ReqCacheDao(reqCacheConfig, this);
        flowCountBeanDao = new FlowCountBeanDao(flowCountBeanConfig, this);
        historyDao = new HistoryDao(historyConfig, this);

        registerDao(MsgType.class, msgTypeDao);
        registerDao(MessageEntity.class, messageDao);
        // Generic entity calls on a SyncRecord are routed to ReqCacheDao through this key.
        registerDao(SyncRecord.class, reqCacheDao);
        registerDao(FlowCountBean.class, flowCountBeanDao);
        registerDao(History.class, historyDao);
    }

    public MsgTypeDao getMsgTypeDao() {
        return msgTypeDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public ReqCacheDao getReqCacheDao() {
        return reqCacheDao;
    }

    public FlowCountBeanDao getFlowCountBeanDao() {
        return flowCountBeanDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    /**
     * This is the same HistoryDao instance that getHistoryDao returns, so both getters share one
     * cache.
     */
    public HistoryDao getSearchHistoryDao() {
        return historyDao;
    }

    /**
     * This returns the same MessageDao instance as getMessageDao.
     */
    public MessageDao getMessageEntityDao() {
        return messageDao;
    }
}
