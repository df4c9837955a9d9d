/*
 * Persists MessageEntity objects in a fourteen-column SQLite table keyed by the text column MID,
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes
 * the entity's fields into a prepared statement in Properties order, and readEntity reads them
 * back from a cursor at the same positions. MID and ID are separate columns, and only MID is the
 * primary key, so getKey, readKey and updateKeyAfterInsert work with MID and ignore ID. Every
 * column except STATUS is text, including the time columns, so SQL ordering on them compares
 * strings.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_MESSAGE: messages
 */
public class MessageDao extends AbstractDao<MessageEntity, String> {

    public static final String TABLENAME = "T_MESSAGE";

    public static class Properties {
        /**
         * Mid at ordinal 0 is the primary key, and Id at ordinal 1 is an ordinary column; mixing
         * them up in a query addresses the wrong field. Each ordinal must equal the column
         * position in createTable, and its bind index is ordinal + 1, so Status at ordinal 4 is
         * parameter 5.
         */
        public final static Property Mid = new Property(0, String.class, "mid", true, "MID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property Jumpurl = new Property(5, String.class, "jumpurl", false, "JUMPURL");
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property ReadTime = new Property(7, String.class, "readTime", false, "READ_TIME");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property MsgType = new Property(9, String.class, "msgType", false, "MSG_TYPE");
        public final static Property ReceiveTime = new Property(10, String.class, "receiveTime", false, "RECEIVE_TIME");
        public final static Property BusiNo = new Property(11, String.class, "busiNo", false, "BUSI_NO");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(13, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public MessageDao(DaoConfig config) {
        super(config);
    }

    public MessageDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MID is a TEXT PRIMARY KEY, so two messages with the same mid cannot both be stored; a
        // plain insert of a duplicate fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"T_MESSAGE\" (" +
                "\"MID\" TEXT PRIMARY KEY," +
                "\"ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"STATUS\" INTEGER," +
                "\"JUMPURL\" TEXT," +
                "\"CATEGORY\" TEXT," +
                "\"READ_TIME\" TEXT," +
                "\"MOBILE\" TEXT," +
                "\"MSG_TYPE\" TEXT," +
                "\"RECEIVE_TIME\" TEXT," +
                "\"BUSI_NO\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"UPDATE_TIME\" TEXT);");
    }

    /**
     * With ifExists true a missing table is ignored; with false the statement raises an SQLite
     * error.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_MESSAGE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // Clears the previous bindings first. Since each null field below skips its bind, the
        // clear is what makes that field NULL rather than the last message's value.
        stmt.clearBindings();
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long for the INTEGER column and read back with
            // getInt, which holds any int value without loss.
            stmt.bindLong(5, status);
        }
        String jumpurl = entity.getJumpurl();
        if (jumpurl != null) {
            stmt.bindString(6, jumpurl);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(8, readTime);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(10, msgType);
        }
        String receiveTime = entity.getReceiveTime();
        if (receiveTime != null) {
            stmt.bindString(11, receiveTime);
        }
        String busiNo = entity.getBusiNo();
        if (busiNo != null) {
            stmt.bindString(12, busiNo);
        }
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(14, updateTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL MID yields a null key, not an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Reads column offset + i into field i, where offset is this table's first column in the
        // cursor (0 for a plain select). isNull is checked first so that a NULL column becomes
        // null rather than whatever getInt or getString returns for NULL.
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setJumpurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsgType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReceiveTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBusiNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected String updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // The key is the mid already on the entity, so the SQLite row id from the insert is not
        // needed and the entity is not changed.
        return entity.getMid();
    }

    @Override
    public String getKey(MessageEntity entity) {
        // Returns null for a null entity as well as for a message whose mid was never set.
        return entity != null ? entity.getMid() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
