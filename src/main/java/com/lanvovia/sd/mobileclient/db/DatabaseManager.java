/*
 * Lazily opens one writable database through FileOpenHelper and keeps the resulting FileDaoMaster
 * and FileDaoSession in static fields, so every getSession call after the first returns the same
 * session. getSession() opens ecmcc.db, and getSession(name) opens the named file, but only when
 * no session exists yet.
 */
package com.lanvovia.sd.mobileclient.db;

import android.content.Context;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.db.dao.FileDaoMaster;
import com.lanvovia.sd.mobileclient.db.dao.FileDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.FileOpenHelper;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class DatabaseManager {
    private static final String TAG = DatabaseManager.class.getSimpleName();

    private static FileDaoMaster master;
    private static FileDaoSession session;

    private static FileDaoMaster createMaster(Context context, String dbName) {
        LogUtils.log(TAG, "========btainMaster=====");
        FileOpenHelper helper = new FileOpenHelper(context, dbName, null);
        return new FileDaoMaster(helper.getWritableDatabase());
    }

    public static FileDaoSession getSession() {
        if (session == null) {
            FileDaoMaster master = getMaster(MainApplication.getInstance(), "ecmcc.db");
            session = master.newSession();
        }
        return session;
    }
    
    /**
     * Once a session exists, name is ignored and the cached session is returned. getMaster
     * likewise keeps the first master it built, whatever dbName it receives later.
     */
    public static FileDaoSession getSession(String name) {
        if (session == null) {
        	FileDaoMaster master = getMaster(MainApplication.getInstance(), name);
            session = master.newSession();
        }
        return session;
    }

    private static FileDaoMaster getMaster(Context context, String dbName) {
    	if (dbName == null) {
			return null;
		}
        if (master == null) {
            master = createMaster(context, dbName);
        }
        return master;
    }

}
