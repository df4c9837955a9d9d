/*
 * Maps BusinessEntity objects to rows of the T_BIS SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity into a prepared insert
 * or update statement, and readKey and the readEntity overloads rebuild keys and entities from
 * cursor rows. Four things share one column order: the Properties ordinals, the CREATE TABLE
 * column list, the bind indexes and the cursor offsets. Adding or moving a column therefore means
 * changing all four together. After an insert, updateKeyAfterInsert writes the new rowid back into
 * the int key.
 */
package com.lanvovia.sd.mobileclient.db.dao.filedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.FileDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_BIS: businesses of the catalogue
 */
public class BisDao extends AbstractDao<BusinessEntity, Long> {

    public static final String TABLENAME = "T_BIS";

    /**
     * Each ordinal equals the column's position in createTable, so its bind index is ordinal plus
     * one and its cursor index is offset plus ordinal; only Bid is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Bid = new Property(0, int.class, "bid", true, "B_ID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "S_ID");
        public final static Property BName = new Property(2, String.class, "bName", false, "B_NAME");
        public final static Property BImage = new Property(3, String.class, "bImage", false, "B_IMAGE");
        public final static Property BDes = new Property(4, String.class, "bDes", false, "B_DES");
        public final static Property BIntroduce = new Property(5, String.class, "bIntroduce", false, "B_INTRODUCE");
        public final static Property BRate = new Property(6, String.class, "bRate", false, "B_RATE");
        public final static Property BEffect = new Property(7, String.class, "bEffect", false, "B_EFFECT");
        public final static Property PtlName = new Property(8, String.class, "ptlName", false, "PTL_NAME");
        public final static Property VName = new Property(9, String.class, "vName", false, "V_NAME");
        public final static Property BType = new Property(10, String.class, "bType", false, "B_TYPE");
        public final static Property Brand = new Property(11, String.class, "brand", false, "BRAND");
        public final static Property City = new Property(12, String.class, "city", false, "CITY");
        public final static Property Fbfid = new Property(13, int.class, "fbfid", false, "B_F_ID");
        public final static Property BSort = new Property(14, int.class, "bSort", false, "B_SORT");
        public final static Property BSort1 = new Property(15, int.class, "bSort1", false, "B_SORT1");
        public final static Property BSort2 = new Property(16, int.class, "bSort2", false, "B_SORT2");
        public final static Property BSort3 = new Property(17, int.class, "bSort3", false, "B_SORT3");
        public final static Property Version = new Property(18, int.class, "version", false, "VERSION");
        public final static Property A_usable = new Property(19, int.class, "a_usable", false, "A_USABLE");
    }

    public BisDao(DaoConfig config) {
        super(config);
    }

    public BisDao(DaoConfig config, FileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // B_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"T_BIS\" (" +
                "\"B_ID\" INTEGER PRIMARY KEY," +
                "\"S_ID\" TEXT," +
                "\"B_NAME\" TEXT," +
                "\"B_IMAGE\" TEXT," +
                "\"B_DES\" TEXT," +
                "\"B_INTRODUCE\" TEXT," +
                "\"B_RATE\" TEXT," +
                "\"B_EFFECT\" TEXT," +
                "\"PTL_NAME\" TEXT," +
                "\"V_NAME\" TEXT," +
                "\"B_TYPE\" TEXT," +
                "\"BRAND\" TEXT," +
                "\"CITY\" TEXT," +
                "\"B_F_ID\" INTEGER," +
                "\"B_SORT\" INTEGER," +
                "\"B_SORT1\" INTEGER," +
                "\"B_SORT2\" INTEGER," +
                "\"B_SORT3\" INTEGER," +
                "\"VERSION\" INTEGER," +
                "\"A_USABLE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_BIS\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BusinessEntity entity) {
        // A reused statement keeps its old bindings; clearing first means every null field skipped
        // below is stored as NULL instead of the value bound for an earlier entity.
        stmt.clearBindings();
        // The key is a primitive int and is always bound, so the entity's own id, 0 if never set,
        // becomes the row's rowid.
        stmt.bindLong(1, entity.getBid());
        // Getter names differ from the column names here: getCode feeds S_ID, getName feeds
        // B_NAME, getImageUrl feeds B_IMAGE, and so on down to getCity for CITY. readEntity fills
        // the same columns back through setSid, setBName and the other setters named after the
        // columns.
        String sid = entity.getCode();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
        String bName = entity.getName();
        if (bName != null) {
            stmt.bindString(3, bName);
        }
        String bImage = entity.getImageUrl();
        if (bImage != null) {
            stmt.bindString(4, bImage);
        }
        String bDes = entity.getDescription();
        if (bDes != null) {
            stmt.bindString(5, bDes);
        }
        String bIntroduce = entity.getDetail();
        if (bIntroduce != null) {
            stmt.bindString(6, bIntroduce);
        }
        String bRate = entity.getLabel();
        if (bRate != null) {
            stmt.bindString(7, bRate);
        }
        String bEffect = entity.getEffectType();
        if (bEffect != null) {
            stmt.bindString(8, bEffect);
        }
        String ptlName = entity.getType();
        if (ptlName != null) {
            stmt.bindString(9, ptlName);
        }
        String vName = entity.getScope();
        if (vName != null) {
            stmt.bindString(10, vName);
        }
        String bType = entity.getBType();
        if (bType != null) {
            stmt.bindString(11, bType);
        }
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(12, brand);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
        // The trailing int columns are primitives and are always bound, so they never hold NULL
        // when written here; getCbId supplies B_F_ID, which readEntity returns through setFbfid.
        stmt.bindLong(14, entity.getCbId());
        stmt.bindLong(15, entity.getBSort());
        stmt.bindLong(16, entity.getBSort1());
        stmt.bindLong(17, entity.getBSort2());
        stmt.bindLong(18, entity.getBSort3());
        stmt.bindLong(19, entity.getVersion());
        stmt.bindLong(20, entity.getA_usable());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, otherwise the value as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BusinessEntity readEntity(Cursor cursor, int offset) {
        BusinessEntity entity = new BusinessEntity();
        // Delegates to the three-argument overload so that both read paths fill fields
        // identically.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BusinessEntity entity, int offset) {
        // offset is the cursor index of B_ID, which lets the same code read rows whose columns
        // start later in a wider cursor; with offset 0, CITY is column 12, and with offset 5 it is
        // column 17.
        entity.setBid(cursor.getInt(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBDes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBIntroduce(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBRate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBEffect(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPtlName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrand(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Primitive int columns use getInt with no isNull check, so a NULL stored in any of them
        // is read as 0.
        entity.setFbfid(cursor.getInt(offset + 13));
        entity.setBSort(cursor.getInt(offset + 14));
        entity.setBSort1(cursor.getInt(offset + 15));
        entity.setBSort2(cursor.getInt(offset + 16));
        entity.setBSort3(cursor.getInt(offset + 17));
        entity.setVersion(cursor.getInt(offset + 18));
        entity.setA_usable(cursor.getInt(offset + 19));
    }

    @Override
    protected Long updateKeyAfterInsert(BusinessEntity entity, long rowId) {
        // Stores the rowid SQLite chose as the new key; the int cast keeps only the low 32 bits,
        // so a rowid above 2147483647 would wrap.
        entity.setBid((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(BusinessEntity entity) {
        // A null entity yields a null key; otherwise the int id is widened, for example 42 becomes
        // 42L.
        return entity != null ? (long) entity.getBid() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table in place.
        return true;
    }
}
