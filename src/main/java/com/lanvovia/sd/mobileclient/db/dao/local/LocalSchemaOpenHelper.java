/*
 * Opens the local database at LocalDaoMaster.SCHEMA_VERSION and creates all tables when
 * SQLiteOpenHelper finds none yet; upgrades are left to LocalOpenHelper.
 */
package com.lanvovia.sd.mobileclient.db.dao.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

public abstract class LocalSchemaOpenHelper extends SQLiteOpenHelper {
    public LocalSchemaOpenHelper(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, LocalDaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.log("greenDAO", "Creating tables for schema version " + LocalDaoMaster.SCHEMA_VERSION);
        // false gives plain CREATE TABLE, which fails if a table exists; this runs only on a new
        // database or after LocalOpenHelper dropped every table.
        LocalDaoMaster.createAllTables(db, false);
    }

}
