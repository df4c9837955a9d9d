/*
 * Upgrades the file database destructively: when SQLiteOpenHelper finds a stored version below
 * FileDaoMaster.SCHEMA_VERSION, it logs, drops all six tables and rebuilds them empty through the
 * inherited onCreate.
 */
package com.lanvovia.sd.mobileclient.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

public class FileOpenHelper extends SchemaOpenHelper {

    public FileOpenHelper(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        FileDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
