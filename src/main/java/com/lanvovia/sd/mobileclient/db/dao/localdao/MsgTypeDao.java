/*
 * Persists MsgType records in a five-column SQLite table keyed by the text column TYPE_ID, using
 * greenDAO's AbstractDao. bindValues and readEntity move fields between entity and row in
 * Properties order. The key comes from the entity, so typeId must be set before insert, and
 * updateKeyAfterInsert and getKey only read it back.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_MSG_TYPE: message types
 */
public class MsgTypeDao extends AbstractDao<MsgType, String> {

    public static final String TABLENAME = "T_MSG_TYPE";

    public static class Properties {
        public final static Property TypeId = new Property(0, String.class, "typeId", true, "TYPE_ID");
        public final static Property TypeName = new Property(1, String.class, "typeName", false, "TYPE_NAME");
        public final static Property TypeIcon = new Property(2, String.class, "typeIcon", false, "TYPE_ICON");
        /**
         * The field order is stored in the column ORDER_NUM, so hand-written SQL must use
         * ORDER_NUM, while queries built from this Property take the name from its columnName;
         * ORDER itself is an SQL keyword.
         */
        public final static Property Order = new Property(3, Integer.class, "order", false, "ORDER_NUM");
        /**
         * receiveTime is a Long, stored with bindLong and read with getLong, so values above the
         * int range, such as 3000000000, survive unchanged.
         */
        public final static Property ReceiveTime = new Property(4, Long.class, "receiveTime", false, "RECEIVE_TIME");
    }

    public MsgTypeDao(DaoConfig config) {
        super(config);
    }

    public MsgTypeDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"T_MSG_TYPE\" (" +
                "\"TYPE_ID\" TEXT PRIMARY KEY," +
                "\"TYPE_NAME\" TEXT," +
                "\"TYPE_ICON\" TEXT," +
                "\"ORDER_NUM\" INTEGER," +
                "\"RECEIVE_TIME\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_MSG_TYPE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgType entity) {
        // The clear makes unbound parameters NULL, which is how a null field below reaches the
        // table instead of a value left over from the previous entity.
        stmt.clearBindings();
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(1, typeId);
        }
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }
        String typeIcon = entity.getTypeIcon();
        if (typeIcon != null) {
            stmt.bindString(3, typeIcon);
        }
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(4, order);
        }
        Long receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindLong(5, receiveTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MsgType readEntity(Cursor cursor, int offset) {
        MsgType entity = new MsgType();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgType entity, int offset) {
        // Column offset + i holds field i, with offset the first column of this table in the
        // cursor. order is read with getInt and receiveTime with getLong to match their Integer
        // and Long types.
        entity.setTypeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReceiveTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(MsgType entity, long rowId) {
        // The key is the text typeId, so the SQLite row id passed in is unused and the entity
        // keeps its own key.
        return entity.getTypeId();
    }

    @Override
    public String getKey(MsgType entity) {
        return entity != null ? entity.getTypeId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
