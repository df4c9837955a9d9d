/*
 * Base SQLite open helper that ties the database file to DaoMaster.SCHEMA_VERSION, so Android
 * calls onCreate for a new file and onUpgrade when the stored version is lower; subclasses must
 * supply onUpgrade.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

    public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.log("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // ifNotExists is false because this runs on an empty database, or after DevOpenHelper has
        // dropped every table.
        DaoMaster.createAllTables(db, false);
    }
}
