/*
 * This is the schema registry for six generated DAOs. The constructor records each DAO class with
 * the base master. The static helpers create or drop the six tables in the same fixed order. Each
 * newSession call passes the collected config map to a new DaoSession. SCHEMA_VERSION links this
 * class to the open helpers, which pass it to SQLiteOpenHelper as the database version.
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

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The schema version for the current DaoMaster.
     */
    public static final int SCHEMA_VERSION = 1;


    /**
     * Each registerDaoClass call adds that DAO's config to daoConfigMap. DaoSession looks up all
     * six by class and calls clone on the result, so removing a registration here makes session
     * creation throw a NullPointerException.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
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


    /**
     * DevOpenHelper passes true for ifExists, so a table that is absent from the current database
     * does not make the drop fail.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        BisDao.dropTable(db, ifExists);
        BisTypeDao.dropTable(db, ifExists);
        LinkedBisDao.dropTable(db, ifExists);
        SysConfDao.dropTable(db, ifExists);
        ChildrenMenuDao.dropTable(db, ifExists);
        MainMenuDao.dropTable(db, ifExists);
    }


    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }


    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


}
