/*
 * Maps ChildrenMenu objects to the eighteen-column T_CHILDREN_MENU table through greenDAO's
 * AbstractDao. Its key ID is a primitive long, unlike the int-keyed DAOs beside it, so rowids pass
 * through without narrowing. Every other column is a String or Integer and may be absent:
 * bindValues leaves nulls unbound, and readEntity turns NULL back into null. The Properties
 * ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor
 * offsets (offset plus ordinal) must stay aligned whenever a column is added or moved.
 */
package com.lanvovia.sd.mobileclient.db.dao.filedao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.FileDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_CHILDREN_MENU: menus of the home grid
 */
public class ChildrenMenuDao extends AbstractDao<ChildrenMenu, Long> {

    public static final String TABLENAME = "T_CHILDREN_MENU";

    /**
     * Ordinals 0 to 17 follow the CREATE TABLE order exactly, and Id is the only primary-key
     * property.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property MenuTitle = new Property(2, String.class, "menuTitle", false, "MENU_TITLE");
        public final static Property MenuType = new Property(3, Integer.class, "menuType", false, "MENU_TYPE");
        public final static Property MenuAction = new Property(4, String.class, "menuAction", false, "MENU_ACTION");
        public final static Property MenuIcon = new Property(5, String.class, "menuIcon", false, "MENU_ICON");
        public final static Property MenuSort = new Property(6, Integer.class, "menuSort", false, "MENU_SORT");
        public final static Property MenuVersion = new Property(7, Integer.class, "menuVersion", false, "MENU_VERSION");
        public final static Property SysCfg = new Property(8, Integer.class, "sysCfg", false, "SYS_CFG");
        public final static Property UserCfg = new Property(9, Integer.class, "userCfg", false, "USER_CFG");
        public final static Property ApkDownUrl = new Property(10, String.class, "apkDownUrl", false, "APK_DOWN_URL");
        public final static Property ApkPackage = new Property(11, String.class, "apkPackage", false, "APK_PACKAGE");
        public final static Property ApkStartactivity = new Property(12, String.class, "apkStartactivity", false, "APK_STARTACTIVITY");
        public final static Property ApkVersion = new Property(13, Integer.class, "apkVersion", false, "APK_VERSION");
        public final static Property ApkSize = new Property(14, Integer.class, "apkSize", false, "APK_SIZE");
        public final static Property ApkUpdateinfo = new Property(15, String.class, "apkUpdateinfo", false, "APK_UPDATEINFO");
        public final static Property Version = new Property(16, Integer.class, "version", false, "VERSION");
        public final static Property A_usable = new Property(17, Integer.class, "a_usable", false, "A_USABLE");
    }

    public ChildrenMenuDao(DaoConfig config) {
        super(config);
    }

    public ChildrenMenuDao(DaoConfig config, FileDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes the statement fail when the table already exists; passing true
        // makes repeated creation harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID INTEGER PRIMARY KEY is the rowid alias, so an inserted entity's id becomes its rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"T_CHILDREN_MENU\" (" +
                "\"ID\" INTEGER PRIMARY KEY," +
                "\"NAME\" TEXT," +
                "\"MENU_TITLE\" TEXT," +
                "\"MENU_TYPE\" INTEGER," +
                "\"MENU_ACTION\" TEXT," +
                "\"MENU_ICON\" TEXT," +
                "\"MENU_SORT\" INTEGER," +
                "\"MENU_VERSION\" INTEGER," +
                "\"SYS_CFG\" INTEGER," +
                "\"USER_CFG\" INTEGER," +
                "\"APK_DOWN_URL\" TEXT," +
                "\"APK_PACKAGE\" TEXT," +
                "\"APK_STARTACTIVITY\" TEXT," +
                "\"APK_VERSION\" INTEGER," +
                "\"APK_SIZE\" INTEGER," +
                "\"APK_UPDATEINFO\" TEXT," +
                "\"VERSION\" INTEGER," +
                "\"A_USABLE\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing ifExists false makes the drop throw when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_CHILDREN_MENU\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChildrenMenu entity) {
        // Clearing before binding stops a null field from inheriting a value bound for an earlier
        // entity on the same cached statement.
        stmt.clearBindings();
        // The long id is always bound at index 1, with no null case.
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String menuTitle = entity.getMenuTitle();
        if (menuTitle != null) {
            stmt.bindString(3, menuTitle);
        }
        // Each Integer is unboxed by bindLong only after its null check, so a null field never
        // raises a NullPointerException here.
        Integer menuType = entity.getMenuType();
        if (menuType != null) {
            stmt.bindLong(4, menuType);
        }
        String menuAction = entity.getMenuAction();
        if (menuAction != null) {
            stmt.bindString(5, menuAction);
        }
        String menuIcon = entity.getMenuIcon();
        if (menuIcon != null) {
            stmt.bindString(6, menuIcon);
        }
        Integer menuSort = entity.getMenuSort();
        if (menuSort != null) {
            stmt.bindLong(7, menuSort);
        }
        Integer menuVersion = entity.getMenuVersion();
        if (menuVersion != null) {
            stmt.bindLong(8, menuVersion);
        }
        Integer sysCfg = entity.getSysCfg();
        if (sysCfg != null) {
            stmt.bindLong(9, sysCfg);
        }
        Integer userCfg = entity.getUserCfg();
        if (userCfg != null) {
            stmt.bindLong(10, userCfg);
        }
        // Indexes 11 to 16 carry the APK download URL, package, start activity, version, size and
        // update info, each bound only when set.
        String apkDownUrl = entity.getApkDownUrl();
        if (apkDownUrl != null) {
            stmt.bindString(11, apkDownUrl);
        }
        String apkPackage = entity.getApkPackage();
        if (apkPackage != null) {
            stmt.bindString(12, apkPackage);
        }
        String apkStartactivity = entity.getApkStartactivity();
        if (apkStartactivity != null) {
            stmt.bindString(13, apkStartactivity);
        }
        Integer apkVersion = entity.getApkVersion();
        if (apkVersion != null) {
            stmt.bindLong(14, apkVersion);
        }
        Integer apkSize = entity.getApkSize();
        if (apkSize != null) {
            stmt.bindLong(15, apkSize);
        }
        String apkUpdateinfo = entity.getApkUpdateinfo();
        if (apkUpdateinfo != null) {
            stmt.bindString(16, apkUpdateinfo);
        }
        // VERSION and A_USABLE take the last two parameters, 17 and 18, matching ordinals 16 and
        // 17.
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(17, version);
        }
        Integer a_usable = entity.getA_usable();
        if (a_usable != null) {
            stmt.bindLong(18, a_usable);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChildrenMenu readEntity(Cursor cursor, int offset) {
        ChildrenMenu entity = new ChildrenMenu();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChildrenMenu entity, int offset) {
        // The id is read as a long with no null check; as the rowid alias that column cannot be
        // NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // For Integer columns the isNull test must come first, because getInt on NULL returns 0
        // and would lose the difference between unset and zero.
        entity.setMenuType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMenuAction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenuIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMenuVersion(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSysCfg(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUserCfg(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Example: with offset 0, APK_DOWN_URL is cursor column 10 and APK_UPDATEINFO column 15;
        // with offset 3 they shift to 13 and 18.
        entity.setApkDownUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setApkPackage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApkStartactivity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setApkVersion(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setApkSize(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setApkUpdateinfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVersion(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setA_usable(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
    }

    @Override
    protected Long updateKeyAfterInsert(ChildrenMenu entity, long rowId) {
        // The rowid is a long like the key, so it is stored without a cast.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChildrenMenu entity) {
        // A null entity gives a null key; otherwise the long id is boxed unchanged.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows menu rows to be updated in place.
        return true;
    }
}
