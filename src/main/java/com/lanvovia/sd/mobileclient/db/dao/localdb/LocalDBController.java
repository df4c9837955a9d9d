/*
 * Process-wide lazy cache of one DaoMaster and one DaoSession, keyed by database file name.
 * Switching to another name opens a new master on that file and replaces the cached session, so
 * the no-argument getter returns whichever database was opened last, not necessarily local.db.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdb;

import android.content.Context;

import com.lanvovia.sd.mobileclient.MainApplication;

public class LocalDBController {
    public final static String DATABASE_LOCAL_NAME = "local.db";

    private static DaoSession daoSessionMsg;
    private static DaoMaster daoMasterMsg;
    private static String daoMasterDbName;

    private static DaoMaster getDaoMaster(Context context, String dbName) {
        if (null == dbName)
            return null;
        // Reopens when no master exists or the requested name differs from the cached one; for
        // example, with 'local.db' cached, a request for 'user1.db' builds a new helper and
        // writable database.
        if (daoMasterMsg == null || !dbName.equals(daoMasterDbName)) {
            daoMasterMsg = obtainMaster(context, dbName);
            daoMasterDbName = dbName;
        }
        return daoMasterMsg;
    }

    public static DaoSession getDaoSession() {
        if (daoSessionMsg == null) {
            DaoMaster master = getDaoMaster(MainApplication.getInstance(), DATABASE_LOCAL_NAME);
            daoSessionMsg = master.newSession();
        }
        return daoSessionMsg;
    }

    /**
     * 获取数据库操作对象
     *
     * @param dbName 获取用户数据库
     * @return 数据库操作对象
     */
    public static DaoSession getDaoSession(String dbName) {
        // Once a session exists, a null name keeps it unchanged instead of reverting to local.db.
        if (daoSessionMsg == null || (dbName != null && !dbName.equals(daoMasterDbName))) {
            DaoMaster master = getDaoMaster(MainApplication.getInstance(),dbName);
            daoSessionMsg = master.newSession();
        }
        return daoSessionMsg;
    }

    private static DaoMaster obtainMaster(Context context, String dbName) {
        DaoMaster$DevOpenHelper helper = new DaoMaster$DevOpenHelper(context, dbName, null);
        DaoMaster daomMaster = new DaoMaster(helper.getWritableDatabase());
        return daomMaster;
    }
}
