/*
 * Deletes, as a background Runnable, every flow-count row whose count-time column contains the
 * month key from the shared FlowCountRepository. The key is escaped for LIKE and wrapped in %
 * wildcards, so a row matches when the key appears anywhere in its count time. All matches are
 * removed in one transaction.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

class AppFlowCleaner implements Runnable {

    final FlowCountRepository cache;

    AppFlowCleaner(FlowCountRepository cache) {
        this.cache=cache;
    }

    @Override
    public void run() {
        QueryBuilder queryBuilder = LocalDaoManager.getDaoSession().getFlowCountBeanDao().queryBuilder();
        String time = cache.buildMonthKey();
        List<FlowCountBean> flowCountBeans = new ArrayList<FlowCountBean>();

        flowCountBeans = queryBuilder
                .where(new WhereCondition.StringCondition(FlowCountBeanDao.Properties.AppCountTime.columnName + " LIKE ? ESCAPE '/'", "%" + cache.escapeLike(time) + "%")).list();
        // The delete is skipped when nothing matched, so a month with no rows costs only the
        // query.
        if (flowCountBeans != null && !flowCountBeans.isEmpty()){
            LocalDaoManager.getDaoSession().getFlowCountBeanDao().deleteInTx(flowCountBeans);
        }
    }
}
