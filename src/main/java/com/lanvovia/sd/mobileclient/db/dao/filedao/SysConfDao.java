/*
 * Maps SysConf objects to rows of a two-column SQLite table through greenDAO's AbstractDao, with
 * PLATFORM as text and VERSION as integer. createTable and dropTable manage the schema. bindValues
 * writes an entity into a prepared statement, and the readEntity pair rebuild an entity from a
 * cursor, so all three must list columns in the same order as Properties. The table declares no
 * primary key and the key type is Void, so readKey, getKey and updateKeyAfterInsert return null
 * and the library has no key to address a stored row by.
 */
package com.lanvovia.sd.mobileclient.db.dao.filedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.FileDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.SysConf;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_SYS_CONF: data version per platform
 */
public class SysConfDao extends AbstractDao<SysConf, Void> {

    public static final String TABLENAME = "T_SYS_CONF";

    /**
     * Property ordinals give the column positions. Version at ordinal 1 is statement parameter 2
     * in bindValues and cursor index offset + 1 in readEntity.
     */
    public static class Properties {
        public final static Property Platform = new Property(0, String.class, "platform", false, "PLATFORM");
        public final static Property Version = new Property(1, Integer.class, "version", false, "VERSION");
    }

    public SysConfDao(DaoConfig config) {
        super(config);
    }

    public SysConfDao(DaoConfig config, FileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"T_SYS_CONF\" (" +
                "\"PLATFORM\" TEXT," +
                "\"VERSION\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_SYS_CONF\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SysConf entity) {
        // Clearing first matters because the statement can be reused: a null platform or version
        // skips its bind and is stored as NULL instead of the previous entity's value.
        stmt.clearBindings();
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(1, platform);
        }
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SysConf readEntity(Cursor cursor, int offset) {
        SysConf entity = new SysConf();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SysConf entity, int offset) {
        entity.setPlatform(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    protected Void updateKeyAfterInsert(SysConf entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(SysConf entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
