/*
 * Persists FlowCountBean records in a twelve-column SQLite table whose text primary key
 * PACKAGE_NAME_COUNT_TIME identifies a row, using greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. bindValues copies an entity's fields into a prepared insert or
 * update statement, and readEntity copies a cursor row back; both walk the columns in the order of
 * Properties. The key is taken from the entity itself rather than from SQLite's row id, so callers
 * must set it before inserting; getKey and updateKeyAfterInsert only read it back. Traffic figures
 * are Float on the entity and REAL in the table.
 */
package com.lanvovia.sd.mobileclient.db.dao.localdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoSession;
import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table T_FLOW_COUNT: traffic per app and count time
 */
public class FlowCountBeanDao extends AbstractDao<FlowCountBean, String> {

    public static final String TABLENAME = "T_FLOW_COUNT";

    /**
     * Ordinals must match the column order in createTable and the offsets in readEntity, and
     * bindValues uses ordinal + 1 as the 1-based parameter index, so AppTxFlow at ordinal 4 is
     * parameter 5 and cursor column offset + 4. Column names here, such as APP_TX_WIF_INCREM, must
     * match createTable character for character.
     */
    public static class Properties {
        public final static Property PackageNameCountTime = new Property(0, String.class, "packageNameCountTime", true, "PACKAGE_NAME_COUNT_TIME");
        public final static Property AppId = new Property(1, Integer.class, "appId", false, "APP_ID");
        public final static Property AppIcon = new Property(2, String.class, "appIcon", false, "APP_ICON");
        public final static Property AppName = new Property(3, String.class, "appName", false, "APP_NAME");
        public final static Property AppTxFlow = new Property(4, Float.class, "appTxFlow", false, "APP_TX_FLOW");
        public final static Property AppRxFlow = new Property(5, Float.class, "appRxFlow", false, "APP_RX_FLOW");
        public final static Property AppTxIncremWifiFlow = new Property(6, Float.class, "appTxIncremWifiFlow", false, "APP_TX_WIF_INCREM");
        public final static Property AppTxIncremMobileFlow = new Property(7, Float.class, "appTxIncremMobileFlow", false, "APP_TX_MOBILE_INCREM");
        public final static Property AppRxIncremWifiFlow = new Property(8, Float.class, "appRxIncremWifiFlow", false, "APP_RX_WIFI_INCREM");
        public final static Property AppRxIncremMobileFlow = new Property(9, Float.class, "appRxIncremMobileFlow", false, "APP_RX_MOBILE_INCREM");
        public final static Property AppCountTime = new Property(10, String.class, "appCountTime", false, "APP_COUNT_TIME");
        public final static Property PackageName = new Property(11, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public FlowCountBeanDao(DaoConfig config) {
        super(config);
    }

    public FlowCountBeanDao(DaoConfig config, LocalDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The TEXT PRIMARY KEY makes the key column unique, so inserting a second row with the
        // same key string fails with a constraint error unless the insert replaces the existing
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"T_FLOW_COUNT\" (" +
                "\"PACKAGE_NAME_COUNT_TIME\" TEXT PRIMARY KEY," +
                "\"APP_ID\" INTEGER," +
                "\"APP_ICON\" TEXT," +
                "\"APP_NAME\" TEXT," +
                "\"APP_TX_FLOW\" REAL," +
                "\"APP_RX_FLOW\" REAL," +
                "\"APP_TX_WIF_INCREM\" REAL," +
                "\"APP_TX_MOBILE_INCREM\" REAL," +
                "\"APP_RX_WIFI_INCREM\" REAL," +
                "\"APP_RX_MOBILE_INCREM\" REAL," +
                "\"APP_COUNT_TIME\" TEXT," +
                "\"PACKAGE_NAME\" TEXT);");
    }

    /**
     * With ifExists false, dropping a table that does not exist raises an SQLite error; with true
     * the statement does nothing.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"T_FLOW_COUNT\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FlowCountBean entity) {
        // Clearing the previous bindings is what turns a null field into a NULL column. Each null
        // check below skips its bind, and without the clear a reused statement would keep the
        // previous entity's value for that parameter.
        stmt.clearBindings();
        String packageNameCountTime = entity.getPackageNameCountTime();
        if (packageNameCountTime != null) {
            stmt.bindString(1, packageNameCountTime);
        }
        Integer appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(2, appId);
        }
        String appIcon = entity.getAppIcon();
        if (appIcon != null) {
            stmt.bindString(3, appIcon);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(4, appName);
        }
        Float appTxFlow = entity.getAppTxFlow();
        if (appTxFlow != null) {
            // The Float is widened to double for the REAL column, and readEntity narrows it back
            // with getFloat. So 0.1f is stored as 0.10000000149011612 and read back as exactly
            // 0.1f.
            stmt.bindDouble(5, appTxFlow);
        }
        Float appRxFlow = entity.getAppRxFlow();
        if (appRxFlow != null) {
            stmt.bindDouble(6, appRxFlow);
        }
        Float appTxIncremWifiFlow = entity.getAppTxIncremWifiFlow();
        if (appTxIncremWifiFlow != null) {
            stmt.bindDouble(7, appTxIncremWifiFlow);
        }
        Float appTxIncremMobileFlow = entity.getAppTxIncremMobileFlow();
        if (appTxIncremMobileFlow != null) {
            stmt.bindDouble(8, appTxIncremMobileFlow);
        }
        Float appRxIncremWifiFlow = entity.getAppRxIncremWifiFlow();
        if (appRxIncremWifiFlow != null) {
            stmt.bindDouble(9, appRxIncremWifiFlow);
        }
        Float appRxIncremMobileFlow = entity.getAppRxIncremMobileFlow();
        if (appRxIncremMobileFlow != null) {
            stmt.bindDouble(10, appRxIncremMobileFlow);
        }
        String appCountTime = entity.getAppCountTime();
        if (appCountTime != null) {
            stmt.bindString(11, appCountTime);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(12, packageName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than an empty string, so a row without a key
        // reads back with a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FlowCountBean readEntity(Cursor cursor, int offset) {
        FlowCountBean entity = new FlowCountBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FlowCountBean entity, int offset) {
        // offset is the index of this table's first column in the cursor, 0 for a plain select of
        // the table. Field i is read from offset + i, and a NULL column becomes a null field.
        entity.setPackageNameCountTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAppIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppTxFlow(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setAppRxFlow(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setAppTxIncremWifiFlow(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setAppTxIncremMobileFlow(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setAppRxIncremWifiFlow(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setAppRxIncremMobileFlow(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setAppCountTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPackageName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected String updateKeyAfterInsert(FlowCountBean entity, long rowId) {
        // The row id SQLite returns is not used because the key is the text column, so the entity
        // is left unchanged and its own key is reported.
        return entity.getPackageNameCountTime();
    }

    @Override
    public String getKey(FlowCountBean entity) {
        return entity != null ? entity.getPackageNameCountTime() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
