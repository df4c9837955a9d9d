/*
 * Maps LinkedBis objects to the T_LINKED_BIS table through greenDAO's AbstractDao. Each row holds
 * an int key CID plus the nullable Integer columns CB_ID, CLB_ID, VERSION and A_USABLE. bindValues
 * writes an entity into a statement, readEntity rebuilds one from a cursor starting at a given
 * offset, and updateKeyAfterInsert copies the new rowid into CID. The schema declares no foreign
 * keys, so CB_ID and CLB_ID are stored as plain integers.
 */
package com.lanvovia.sd.mobileclient.db.dao.filedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.FileDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.LinkedBis;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_LINKED_BIS: businesses linked to a business
 */
public class LinkedBisDao extends AbstractDao<LinkedBis, Long> {

    public static final String TABLENAME = "T_LINKED_BIS";

    public static class Properties {
        public final static Property Cid = new Property(0, int.class, "cid", true, "CID");
        public final static Property CbId = new Property(1, Integer.class, "cbId", false, "CB_ID");
        public final static Property ClbId = new Property(2, Integer.class, "clbId", false, "CLB_ID");
        public final static Property Version = new Property(3, Integer.class, "version", false, "VERSION");
        public final static Property A_usable = new Property(4, Integer.class, "a_usable", false, "A_USABLE");
    }

    public LinkedBisDao(DaoConfig config) {
        super(config);
    }

    public LinkedBisDao(DaoConfig config, FileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Five columns in ordinal order; CID as INTEGER PRIMARY KEY is the rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"T_LINKED_BIS\" (" +
                "\"CID\" INTEGER PRIMARY KEY," +
                "\"CB_ID\" INTEGER," +
                "\"CLB_ID\" INTEGER," +
                "\"VERSION\" INTEGER," +
                "\"A_USABLE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_LINKED_BIS\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LinkedBis entity) {
        // Clears old bindings so that a null Integer below is stored as NULL rather than a stale
        // value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCid());
        // Example: an entity with cbId 7 and clbId null binds 7 at index 2 and leaves index 3
        // NULL, which readEntity later returns as null.
        Integer cbId = entity.getCbId();
        if (cbId != null) {
            stmt.bindLong(2, cbId);
        }
        Integer clbId = entity.getClbId();
        if (clbId != null) {
            stmt.bindLong(3, clbId);
        }
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(4, version);
        }
        Integer a_usable = entity.getA_usable();
        if (a_usable != null) {
            stmt.bindLong(5, a_usable);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LinkedBis readEntity(Cursor cursor, int offset) {
        LinkedBis entity = new LinkedBis();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LinkedBis entity, int offset) {
        // CID is read with getInt directly, while the remaining columns check isNull first so that
        // null stays distinct from 0.
        entity.setCid(cursor.getInt(offset + 0));
        entity.setCbId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setClbId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setA_usable(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(LinkedBis entity, long rowId) {
        // The int cast keeps only the low 32 bits of the rowid.
        entity.setCid((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(LinkedBis entity) {
        // A null entity gives null; otherwise CID is widened to Long.
        return entity != null ? (long) entity.getCid() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows link rows to be updated in place.
        return true;
    }
}
