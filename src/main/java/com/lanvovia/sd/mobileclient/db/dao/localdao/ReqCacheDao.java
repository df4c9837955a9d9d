/*
 * Caches SyncRecord objects in a SQLite table keyed by REQ_ID, through greenDAO's AbstractDao,
 * with URL, PARAM and RSP_CONTENT as text and REQ_TIME and TIMEOUT as integers. Unlike the other
 * fields, reqId is a primitive long, so it is always bound and always read, while the remaining
 * fields may be null. After an insert, updateKeyAfterInsert copies SQLite's row id into reqId.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_REQ_CACHE: cached server answers
 */
public class ReqCacheDao extends AbstractDao<SyncRecord, Long> {

    public static final String TABLENAME = "T_REQ_CACHE";

    public static class Properties {
        /**
         * Typed long.class, so the entity's key is never null; a reqId of 0 is a real value, not
         * an unset one.
         */
        public final static Property ReqId = new Property(0, long.class, "reqId", true, "REQ_ID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Param = new Property(2, String.class, "param", false, "PARAM");
        public final static Property RspContent = new Property(3, String.class, "rspContent", false, "RSP_CONTENT");
        public final static Property ReqTime = new Property(4, Long.class, "reqTime", false, "REQ_TIME");
        public final static Property Timeout = new Property(5, Long.class, "timeout", false, "TIMEOUT");
    }

    public ReqCacheDao(DaoConfig config) {
        super(config);
    }

    public ReqCacheDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // REQ_ID as INTEGER PRIMARY KEY is SQLite's row id, so its values are unique integers and
        // the row id passed to updateKeyAfterInsert equals REQ_ID. Without AUTOINCREMENT, a
        // deleted id can be reused.
        db.execSQL("CREATE TABLE " + constraint + "\"T_REQ_CACHE\" (" +
                "\"REQ_ID\" INTEGER PRIMARY KEY," +
                "\"URL\" TEXT," +
                "\"PARAM\" TEXT," +
                "\"RSP_CONTENT\" TEXT," +
                "\"REQ_TIME\" INTEGER," +
                "\"TIMEOUT\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_REQ_CACHE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SyncRecord entity) {
        stmt.clearBindings();
        // A primitive cannot be null-checked, so REQ_ID is always bound, even when reqId is 0, and
        // the stored id is whatever the entity holds.
        stmt.bindLong(1, entity.getReqId());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(3, param);
        }
        String rspContent = entity.getRspContent();
        if (rspContent != null) {
            stmt.bindString(4, rspContent);
        }
        Long reqTime = entity.getReqTime();
        if (reqTime != null) {
            stmt.bindLong(5, reqTime);
        }
        Long timeout = entity.getTimeout();
        if (timeout != null) {
            stmt.bindLong(6, timeout);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SyncRecord readEntity(Cursor cursor, int offset) {
        SyncRecord entity = new SyncRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SyncRecord entity, int offset) {
        // Read without an isNull check because the field is primitive, and REQ_ID, being the row
        // id, holds an integer for stored rows.
        entity.setReqId(cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParam(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRspContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReqTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTimeout(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(SyncRecord entity, long rowId) {
        // Writes the row id back so the entity's key matches its row.
        entity.setReqId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncRecord entity) {
        // Boxes reqId; returns null only when the entity itself is null.
        return entity != null ? entity.getReqId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
