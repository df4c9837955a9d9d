package com.lanvovia.sd.mobileclient.db.manager;

import com.lanvovia.sd.mobileclient.db.DatabaseManager;
import com.lanvovia.sd.mobileclient.db.dao.filedao.MainMenuDao;
import com.lanvovia.sd.mobileclient.db.dao.model.MainMenu;

import java.util.List;

/**
 * The tabs of the bottom bar (MainMenu rows of ecmcc.db), in menu sort order.
 */
public class MenuDao {
    private static MenuDao instance;

    public static synchronized MenuDao getInstance() {
        if (instance == null) {
            instance = new MenuDao();
        }
        return instance;
    }

    public List<MainMenu> getMenus() {
        return DatabaseManager.getSession().getMainMenuDao().queryBuilder().orderAsc(MainMenuDao.Properties.MenuSort).list();
    }
}
