/*
 * Maps BisType objects to the seven-column T_BIS_TYPE table through greenDAO's AbstractDao. Static
 * methods create and drop the schema, bindValues fills statements for writes, and readEntity and
 * readKey rebuild objects from cursor rows. Apart from the int key YID, the numeric columns use
 * Integer. A missing sort, version or usability value is therefore written as NULL and comes back
 * as null rather than 0.
 */
package com.lanvovia.sd.mobileclient.db.dao.filedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.FileDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.BisType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_BIS_TYPE: business types
 */
public class BisTypeDao extends AbstractDao<BisType, Long> {

    public static final String TABLENAME = "T_BIS_TYPE";

    /**
     * Ordinals 0 to 6 follow the CREATE TABLE column order; bind index is ordinal plus one and
     * cursor index is offset plus ordinal.
     */
    public static class Properties {
        public final static Property Yid = new Property(0, int.class, "yid", true, "YID");
        public final static Property YName = new Property(1, String.class, "yName", false, "Y_NAME");
        public final static Property YDes = new Property(2, String.class, "yDes", false, "Y_DES");
        public final static Property YSort = new Property(3, Integer.class, "ySort", false, "Y_SORT");
        public final static Property YIcon = new Property(4, String.class, "yIcon", false, "Y_ICON");
        public final static Property Version = new Property(5, Integer.class, "version", false, "VERSION");
        public final static Property A_usable = new Property(6, Integer.class, "a_usable", false, "A_USABLE");
    }

    public BisTypeDao(DaoConfig config) {
        super(config);
    }

    public BisTypeDao(DaoConfig config, FileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // YID as INTEGER PRIMARY KEY is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"T_BIS_TYPE\" (" +
                "\"YID\" INTEGER PRIMARY KEY," +
                "\"Y_NAME\" TEXT," +
                "\"Y_DES\" TEXT," +
                "\"Y_SORT\" INTEGER," +
                "\"Y_ICON\" TEXT," +
                "\"VERSION\" INTEGER," +
                "\"A_USABLE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_BIS_TYPE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BisType entity) {
        // Clearing first guarantees that each null field skipped below is written as NULL rather
        // than a value left from a previous bind.
        stmt.clearBindings();
        // YID comes from a primitive getter and is always bound, so it decides which row the
        // entity occupies.
        stmt.bindLong(1, entity.getYid());
        String yName = entity.getYName();
        if (yName != null) {
            stmt.bindString(2, yName);
        }
        String yDes = entity.getYDes();
        if (yDes != null) {
            stmt.bindString(3, yDes);
        }
        // Example: a type whose ySort is null skips index 4, so Y_SORT is stored as NULL and
        // readEntity gives back null at offset + 3.
        Integer ySort = entity.getYSort();
        if (ySort != null) {
            stmt.bindLong(4, ySort);
        }
        String yIcon = entity.getYIcon();
        if (yIcon != null) {
            stmt.bindString(5, yIcon);
        }
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
        Integer a_usable = entity.getA_usable();
        if (a_usable != null) {
            stmt.bindLong(7, a_usable);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BisType readEntity(Cursor cursor, int offset) {
        BisType entity = new BisType();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BisType entity, int offset) {
        // Only YID is read without an isNull check; as the rowid alias it cannot be NULL.
        entity.setYid(cursor.getInt(offset + 0));
        entity.setYName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYDes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYSort(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setYIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setA_usable(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(BisType entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity; the int cast keeps only its low
        // 32 bits.
        entity.setYid((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(BisType entity) {
        // A null entity gives a null key; otherwise the int key is widened to Long.
        return entity != null ? (long) entity.getYid() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows in-place updates of type rows.
        return true;
    }
}
