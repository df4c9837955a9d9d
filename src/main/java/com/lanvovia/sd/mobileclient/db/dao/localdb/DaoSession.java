/*
 * Per-session holder of the five DAOs, all sharing one database connection. The constructor copies
 * each DaoConfig from the master's map, gives each copy its own identity scope of the requested
 * type, builds the DAO on that copy and registers it under its entity class so generic session
 * calls reach the right DAO. Sessions therefore never share entity caches, while all DAOs within
 * one session share this session object.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdb;

import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.HistoryDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MessageDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MsgTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.ReqCacheDao;
import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.dao.model.History;
import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;
import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig msgTypeDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig reqCacheDaoConfig;
    private final DaoConfig flowCountBeanDaofig;
    private final DaoConfig historyDaoFig;

    private final MsgTypeDao msgTypeDao;
    private final MessageDao messageDao;
    private final ReqCacheDao reqCacheDao;
    private final FlowCountBeanDao flowCountBeanDao;
    private final HistoryDao historyDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Clone before initIdentityScope so the scope lands on this session's copy; initialising
        // the map's config directly would put one cache into every session made from the same
        // DaoMaster.
        msgTypeDaoConfig = daoConfigMap.get(MsgTypeDao.class).clone();
        msgTypeDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        reqCacheDaoConfig = daoConfigMap.get(ReqCacheDao.class).clone();
        reqCacheDaoConfig.initIdentityScope(type);

        flowCountBeanDaofig = daoConfigMap.get(FlowCountBeanDao.class).clone();
        flowCountBeanDaofig.initIdentityScope(type);

        historyDaoFig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoFig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its cache
        // from the config passed in.
        msgTypeDao = new MsgTypeDao(msgTypeDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        reqCacheDao = new ReqCacheDao(reqCacheDaoConfig, this);
        flowCountBeanDao = new FlowCountBeanDao(flowCountBeanDaofig, this);
        historyDao = new HistoryDao(historyDaoFig, this);

        // SyncRecord entities go through ReqCacheDao; insert, update or delete on the session
        // finds the DAO by the entity's class, so an unregistered class fails at that lookup.
        registerDao(MsgType.class, msgTypeDao);
        registerDao(MessageEntity.class, messageDao);
        registerDao(SyncRecord.class, reqCacheDao);
        registerDao(FlowCountBean.class, flowCountBeanDao);
        registerDao(History.class, historyDao);
    }

    /**
     * Empties only the in-memory caches, not the tables; call it when rows were changed outside
     * these DAOs so that later loads re-read the database.
     */
    public void clear() {
        msgTypeDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        reqCacheDaoConfig.getIdentityScope().clear();
        flowCountBeanDaofig.getIdentityScope().clear();
        historyDaoFig.getIdentityScope().clear();
    }

    public FlowCountBeanDao getFlowCountBeanDao() {
        return flowCountBeanDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MsgTypeDao getMsgTypeDao() {
        return msgTypeDao;
    }

    public ReqCacheDao getReqCacheDao() {
        return reqCacheDao;
    }
}
