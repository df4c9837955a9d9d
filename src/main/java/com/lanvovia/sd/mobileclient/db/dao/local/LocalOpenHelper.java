/*
 * Upgrades the local database destructively: when the stored version is below
 * LocalDaoMaster.SCHEMA_VERSION, it logs, drops all five tables and recreates them empty through
 * the inherited onCreate, losing all rows.
 */
package com.lanvovia.sd.mobileclient.db.dao.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class LocalOpenHelper extends LocalSchemaOpenHelper {
    public LocalOpenHelper(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by " +
                "dropping all tables");
        LocalDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
