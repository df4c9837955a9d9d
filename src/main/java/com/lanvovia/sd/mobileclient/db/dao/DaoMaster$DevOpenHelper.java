/*
 * A development open helper that throws away data when the schema changes: any version change
 * drops every generated table, then rebuilds them through the inherited onCreate, so stored rows
 * do not survive an upgrade.
 */
package com.lanvovia.sd.mobileclient.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * Drops all tables on upgrade.
 */
public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {
    public DaoMaster$DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
