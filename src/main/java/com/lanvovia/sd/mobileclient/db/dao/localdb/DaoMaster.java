/*
 * Schema entry point for the local database and its five DAOs. It registers each DAO class so
 * greenDAO builds one DaoConfig per table, offers static helpers that create or drop all five
 * tables in the same order, and hands out DaoSession objects built from those configs. Open the
 * database first, construct DaoMaster on it, then call newSession.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdb;

import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.HistoryDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MessageDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.MsgTypeDao;
import com.lanvovia.sd.mobileclient.db.dao.localdao.ReqCacheDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	public static final int SCHEMA_VERSION = 1;

	/**
	 * Each registered class gets a DaoConfig in daoConfigMap; DaoSession looks up all five, so a
	 * class left out here makes session construction fail.
	 */
	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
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

	/**
	 * Defaults to a session-wide identity scope, so loading the same key twice in one session
	 * yields the same object until DaoSession.clear() is called.
	 */
	@Override
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
}
