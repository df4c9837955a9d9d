/*
 * Lazily opens local.db once per process and hands out a single shared LocalDaoSession, so every
 * caller shares one entity cache and one writable database.
 */
package com.lanvovia.sd.mobileclient.db.dao.local;

import android.content.Context;

import com.lanvovia.sd.mobileclient.MainApplication;

public class LocalDaoManager {
    private static LocalDaoMaster daoMaster;
    private static LocalDaoSession daoSession;

    private static LocalDaoMaster createDaoMaster(Context context, String name) {
        return new LocalDaoMaster(new LocalOpenHelper(context, name, null).getWritableDatabase());
    }

    /**
     * synchronized stops two threads from opening the database twice; the first call opens it and
     * may run table creation or upgrade on the calling thread.
     */
    public static synchronized LocalDaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster(MainApplication.getInstance(), "local.db").newSession();
        }
        return daoSession;
    }


    //提供创建会话的Master
    private static LocalDaoMaster getDaoMaster(Context context, String dbName) {
        if (dbName != null) {
            // The master is cached without regard to the name, so a later call with another name
            // gets the first database.
            if (daoMaster == null) {
                daoMaster = createDaoMaster(context, dbName);
            }
        } else {
            return null;
        }
        return daoMaster;
    }


}
