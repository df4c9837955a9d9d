/*
 * Maps MainMenu objects to the eight-column T_MAIN_MENU table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues and readEntity translate between entity
 * fields and statement parameters or cursor columns, in the order of the Properties ordinals.
 * readKey, getKey and updateKeyAfterInsert handle the int ID key. NEED_LOGIN is stored as TEXT,
 * not as a number.
 */
package com.lanvovia.sd.mobileclient.db.dao.filedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.FileDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.MainMenu;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_MAIN_MENU: tabs of the bottom bar
 */
public class MainMenuDao extends AbstractDao<MainMenu, Long> {

    public static final String TABLENAME = "T_MAIN_MENU";

    public static class Properties {
        /**
         * Ordinal n maps to bind index n + 1 and to cursor column offset + n; Id is the only
         * primary-key property.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "ID");
        public final static Property MenuName = new Property(1, String.class, "menuName", false, "MENU_NAME");
        public final static Property MenuSort = new Property(2, Integer.class, "menuSort", false, "MENU_SORT");
        public final static Property MenuActivity = new Property(3, String.class, "menuActivity", false, "MENU_ACTIVITY");
        public final static Property MenuIcon = new Property(4, String.class, "menuIcon", false, "MENU_ICON");
        public final static Property NeedLogin = new Property(5, String.class, "needLogin", false, "NEED_LOGIN");
        public final static Property Version = new Property(6, Integer.class, "version", false, "VERSION");
        public final static Property A_usable = new Property(7, Integer.class, "a_usable", false, "A_USABLE");
    }

    public MainMenuDao(DaoConfig config) {
        super(config);
    }

    public MainMenuDao(DaoConfig config, FileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY, so SQLite uses it as the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"T_MAIN_MENU\" (" +
                "\"ID\" INTEGER PRIMARY KEY," +
                "\"MENU_NAME\" TEXT," +
                "\"MENU_SORT\" INTEGER," +
                "\"MENU_ACTIVITY\" TEXT," +
                "\"MENU_ICON\" TEXT," +
                "\"NEED_LOGIN\" TEXT," +
                "\"VERSION\" INTEGER," +
                "\"A_USABLE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the drop throws if the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_MAIN_MENU\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MainMenu entity) {
        // Clearing first means any field left null below is stored as NULL.
        stmt.clearBindings();
        // The primitive id is always bound, so the entity's own id decides its row.
        stmt.bindLong(1, entity.getId());
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(2, menuName);
        }
        Integer menuSort = entity.getMenuSort();
        if (menuSort != null) {
            stmt.bindLong(3, menuSort);
        }
        String menuActivity = entity.getMenuActivity();
        if (menuActivity != null) {
            stmt.bindString(4, menuActivity);
        }
        String menuIcon = entity.getMenuIcon();
        if (menuIcon != null) {
            stmt.bindString(5, menuIcon);
        }
        // needLogin is a String, so a null value is stored as NULL and readEntity restores it as
        // null, not as an empty or default value.
        String needLogin = entity.getNeedLogin();
        if (needLogin != null) {
            stmt.bindString(6, needLogin);
        }
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(7, version);
        }
        Integer a_usable = entity.getA_usable();
        if (a_usable != null) {
            stmt.bindLong(8, a_usable);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MainMenu readEntity(Cursor cursor, int offset) {
        MainMenu entity = new MainMenu();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MainMenu entity, int offset) {
        // ID is read without an isNull check because the rowid alias cannot hold NULL; every other
        // column is checked with isNull first.
        entity.setId(cursor.getInt(offset + 0));
        entity.setMenuName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuSort(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMenuActivity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMenuIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNeedLogin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setA_usable(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(MainMenu entity, long rowId) {
        // Narrows the rowid to int for the entity, keeping only its low 32 bits.
        entity.setId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(MainMenu entity) {
        // A null entity gives a null key; otherwise the int id is widened to Long.
        return entity != null ? (long) entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update tab rows in place.
        return true;
    }
}
