/*
 * Overwrites the mobile, wifi, total and roaming figures of an existing flow-count row, then saves
 * it with insertOrReplace as a background Runnable. The row is found by exact match on its
 * PackageNameCountTime column. When no row matches, nothing is written, so this never creates a
 * new record.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class PackageFlowUpdate implements Runnable {

    final FlowCountRepository cache;
    private final String packageName;
    private final float mobileFlow;
    private final float wifiFlow;
    private final float totalFlow;
    private final float roamFlow;

    PackageFlowUpdate(FlowCountRepository cache,String packageName, float mobileFlow, float wifiFlow, float totalFlow, float roamFlow) {
        this.cache=cache;
        this.packageName = packageName;
        this.mobileFlow = mobileFlow;
        this.wifiFlow = wifiFlow;
        this.totalFlow = totalFlow;
        this.roamFlow = roamFlow;
    }

    @Override
    public void run() {
        QueryBuilder queryBuilder = LocalDaoManager.getDaoSession().getFlowCountBeanDao().queryBuilder();
        List<FlowCountBean> flowCountBeans = new ArrayList<FlowCountBean>();

        flowCountBeans = queryBuilder
                .where(FlowCountBeanDao.Properties.PackageNameCountTime.eq(packageName)).list();
        if (flowCountBeans != null && !flowCountBeans.isEmpty()) {
            // Only the first matching row is updated; any further rows with the same key keep
            // their old figures.
            FlowCountBean od = flowCountBeans.get(0);
            if (od != null) {
                od.setMobileFlow(mobileFlow);
                od.setWifiFlow(wifiFlow);
                od.setTotalFlow(totalFlow);
                od.setRoamFlow(roamFlow);
                // insertOrReplace writes the whole entity back, replacing the stored row because
                // the loaded entity carries its existing key.
                LocalDaoManager.getDaoSession().getFlowCountBeanDao().insertOrReplace(od);
            }
        }
    }
}
