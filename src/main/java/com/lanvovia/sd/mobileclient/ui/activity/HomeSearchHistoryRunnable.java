/*
 * Reloads the search keywords from the local history table, highest id first, into the activity's
 * results list and then signals the handler to refresh the empty view.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import com.lanvovia.sd.mobileclient.db.dao.model.History;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.HistoryDao;

import java.util.List;

class HomeSearchHistoryRunnable implements Runnable {
    final HomeSearchActivity activity;

    HomeSearchHistoryRunnable(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<History> tempList = LocalDaoManager.getDaoSession().getHistoryDao().queryBuilder()
                .orderDesc(HistoryDao.Properties.Id).list();
        activity.results.clear();
        synchronized (activity.results) {
            for (History history : tempList) {
                String name = history.getKeyword();
                activity.results.add(name);
            }
            // The search-mode area is shown only when at least one keyword was loaded.
            activity.setSearchModeVisible(activity.results.size() == 0 ? false : true);

            // Code 10222 makes HomeSearchHandler call resetEmptyView.
            activity.handler.sendEmptyMessage(10222);
        }

    }

}
