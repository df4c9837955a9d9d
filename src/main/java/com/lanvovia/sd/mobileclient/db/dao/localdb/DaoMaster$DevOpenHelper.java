/*
 * Development open helper whose schema upgrade discards all local data: it drops every table and
 * then rebuilds the schema through the inherited onCreate.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {

    public DaoMaster$DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Drops with IF EXISTS so that a table that is already missing does not abort the upgrade
        // before onCreate recreates all five tables.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
