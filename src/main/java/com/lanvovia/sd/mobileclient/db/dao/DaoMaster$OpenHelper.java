/*
 * This SQLiteOpenHelper base pins the database version to DaoMaster.SCHEMA_VERSION and builds
 * every table when the database is first created. The abstract onUpgrade is left to subclasses.
 */
package com.lanvovia.sd.mobileclient.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

/**
 * Creates underlying database table using DAOs.
 */
public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

    public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.log("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // onCreate runs on a new database or after DevOpenHelper has dropped every table, so the
        // tables are created without an if-not-exists guard.
        DaoMaster.createAllTables(db, false);
    }
}
