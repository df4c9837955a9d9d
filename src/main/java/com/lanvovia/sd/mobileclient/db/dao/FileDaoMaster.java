/*
 * Declares the greenDAO schema for the file database. The constructor registers six DAO classes,
 * so the base class builds one DaoConfig per table in daoConfigMap, and each newSession call hands
 * that map to a FileDaoSession. The static createAllTables and dropAllTables methods run each
 * table's DDL on a given database without needing an instance, which lets the open helpers call
 * them from their create and upgrade hooks.
 */
package com.lanvovia.sd.mobileclient.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.dao.filedao.BisDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.BisTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.ChildrenMenuDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.LinkedBisDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.MainMenuDao;
import com.lanvovia.sd.mobileclient.db.dao.filedao.SysConfDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class FileDaoMaster extends AbstractDaoMaster {
    /**
     * Used by SchemaOpenHelper as the SQLiteOpenHelper version, so raising it makes FileOpenHelper
     * drop and recreate every table, losing stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public FileDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each class registered here must also be created, dropped and looked up in
        // FileDaoSession, because a missing map entry there makes clone() throw.
        registerDaoClass(BisDao.class);
        registerDaoClass(BisTypeDao.class);
        registerDaoClass(LinkedBisDao.class);
        registerDaoClass(SysConfDao.class);
        registerDaoClass(ChildrenMenuDao.class);
        registerDaoClass(MainMenuDao.class);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        BisDao.createTable(db, ifNotExists);
        BisTypeDao.createTable(db, ifNotExists);
        LinkedBisDao.createTable(db, ifNotExists);
        SysConfDao.createTable(db, ifNotExists);
        ChildrenMenuDao.createTable(db, ifNotExists);
        MainMenuDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        BisDao.dropTable(db, ifExists);
        BisTypeDao.dropTable(db, ifExists);
        LinkedBisDao.dropTable(db, ifExists);
        SysConfDao.dropTable(db, ifExists);
        ChildrenMenuDao.dropTable(db, ifExists);
        MainMenuDao.dropTable(db, ifExists);
    }

    @Override
    public FileDaoSession newSession() {
        return new FileDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public FileDaoSession newSession(IdentityScopeType type) {
        return new FileDaoSession(db, type, daoConfigMap);
    }
}
