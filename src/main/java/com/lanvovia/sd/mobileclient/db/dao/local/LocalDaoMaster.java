/*
 * Declares the greenDAO schema for the local database. It registers five DAO classes, so the base
 * class builds one DaoConfig per table, and each newSession call passes those configs to a
 * LocalDaoSession. The static createAllTables and dropAllTables methods run each table's DDL with
 * no instance needed; LocalSchemaOpenHelper and LocalOpenHelper call them when the database is
 * created or upgraded.
 */
package com.lanvovia.sd.mobileclient.db.dao.local;

import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.HistoryDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MessageDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MsgTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.ReqCacheDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

public class LocalDaoMaster extends de.greenrobot.dao.AbstractDaoMaster {
    /**
     * LocalSchemaOpenHelper passes this as the SQLiteOpenHelper version, so raising it makes
     * LocalOpenHelper drop and recreate all five tables, discarding stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public LocalDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Every class registered here must also appear in createAllTables, dropAllTables and
        // LocalDaoSession's constructor, or the session's config lookup returns null.
        registerDaoClass(MsgTypeDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(ReqCacheDao.class);
        registerDaoClass(FlowCountBeanDao.class);
        registerDaoClass(HistoryDao.class);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MsgTypeDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        ReqCacheDao.createTable(db, ifNotExists);
        FlowCountBeanDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        MsgTypeDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        ReqCacheDao.dropTable(db, ifExists);
        FlowCountBeanDao.dropTable(db, ifExists);
        HistoryDao.dropTable(db, ifExists);
    }

    @Override
    public LocalDaoSession newSession() {
        // Session scope caches loaded entities per session, so repeated loads of one key return
        // the same object until the cache is cleared.
        return new LocalDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public LocalDaoSession newSession(IdentityScopeType type) {
        return new LocalDaoSession(db, type, daoConfigMap);
    }
}
