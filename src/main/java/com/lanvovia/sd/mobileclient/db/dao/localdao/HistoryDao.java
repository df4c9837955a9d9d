/*
 * Stores History entries in a SQLite table keyed by an auto-incremented integer ID with one text
 * column, via greenDAO's AbstractDao. A new entity is inserted with a null id so that SQLite picks
 * the id. updateKeyAfterInsert then writes that id back onto the entity, so later updates and
 * deletes can find the row.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.History;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_HISTORY: search history
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "T_HISTORY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Key_name = new Property(1, String.class, "key_name", false, "KEY_NAME");
    }

    public HistoryDao(DaoConfig config) {
        super(config);
    }

    public HistoryDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids from being reused: with rows 1 to 3, deleting 3 and inserting
        // again yields 4, not 3.
        db.execSQL("CREATE TABLE " + constraint + "\"T_HISTORY\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"KEY_NAME\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_HISTORY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, History entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, which with the cleared bindings inserts NULL into the INTEGER
        // PRIMARY KEY column and lets SQLite assign the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key_name = entity.getKey_name();
        if (key_name != null) {
            stmt.bindString(2, key_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public History readEntity(Cursor cursor, int offset) {
        History entity = new History();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, History entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(History entity, long rowId) {
        // rowId equals ID because an INTEGER PRIMARY KEY column is SQLite's row id; storing it
        // keeps the in-memory entity in step with its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(History entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
