/*
 * Singleton that reads ChildrenMenu rows through the shared DatabaseManager session. findById
 * looks up one row by numeric id. getMenus filters rows by config id and by the installed app's
 * versionCode, then orders them by sortOrder using MenuItemComparator.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.db.DatabaseManager;
import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;
import com.lanvovia.sd.mobileclient.db.dao.filedao.ChildrenMenuDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

public final class ChildrenMenuManager {
    private static ChildrenMenuManager instance;

    private ChildrenMenuManager() {
    }

    public static synchronized ChildrenMenuManager getInstance() {
        if (instance == null) {
            instance = new ChildrenMenuManager();
        }
        return instance;
    }

    private void sortMenus(List list) {
        Collections.sort(list, new MenuItemComparator(this));
    }

    /**
     * Returns null for a null or empty id, or when no row matches. When several rows match, the
     * first is returned.
     */
    public  ChildrenMenu findById(String id) {
        ChildrenMenu childrenMenu = null;
        if (!TextUtils.isEmpty(id)) {
            QueryBuilder qb = DatabaseManager.getSession().getChildrenMenuDao().queryBuilder();
            // The id is trimmed, parsed as a long and narrowed to int before the query. A
            // non-numeric id makes Long.valueOf throw NumberFormatException.
            qb.where(ChildrenMenuDao.Properties.Id.eq(Integer.valueOf(Long.valueOf(id.trim()).intValue())));
            List<ChildrenMenu> list = qb.list();
            if (list.size() >= 1) {
                childrenMenu = list.get(0);
            }
        }
        return childrenMenu;
    }

    public List getMenus(int cfgId) {
        int versionCode = 0;
        try {
            // If the package lookup throws, versionCode stays 0, so the filter below then excludes
            // MenuVersion 0 instead.
            versionCode = MainApplication.getInstance().getPackageManager().getPackageInfo(MainApplication
                    .getInstance().getPackageName(), 1).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        QueryBuilder qb = DatabaseManager.getSession().getChildrenMenuDao().queryBuilder();
        // Both conditions must hold: SysCfg equals cfgId and MenuVersion differs from the running
        // versionCode.
        qb.where(ChildrenMenuDao.Properties.SysCfg.eq(cfgId), ChildrenMenuDao.Properties.MenuVersion.notEq(versionCode));
        List<ChildrenMenu> list = qb.list();
        // Sorts in place by ascending sortOrder before returning the same list.
        sortMenus(list);
        return list;
    }
}
