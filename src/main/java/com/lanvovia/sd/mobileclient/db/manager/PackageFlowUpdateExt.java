/*
 * Overwrites the flow figures of an existing flow-count row as a background Runnable, putting the
 * wifi and roaming values into the Ext fields rather than the ordinary ones. Mobile and total
 * still go to the same fields that PackageFlowUpdate sets. The row is found by exact match on
 * PackageNameCountTime, and nothing is written when none matches.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import com.lanvovia.sd.mobileclient.db.dao.model.FlowCountBean;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.db.dao.localdao.FlowCountBeanDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

class PackageFlowUpdateExt implements Runnable {

    final FlowCountRepository cache;
    private final String packageName;
    private final float mobileFlow;
    private final float wifiFlow;
    private final float totalFlow;
    private final float roamFlow;

    PackageFlowUpdateExt(FlowCountRepository cache,String packageName, float mobileFlow, float wifiFlow, float totalFlow, float roamFlow) {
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
            FlowCountBean od = flowCountBeans.get(0);
            if (od != null) {
                od.setMobileFlow(mobileFlow);
                // Writing wifiFlow into the Ext field leaves the ordinary wifi field as it was
                // stored.
                od.setWifiFlowExt(wifiFlow);
                od.setTotalFlow(totalFlow);
                // Roaming goes to the Ext field too, so the ordinary roam figure is kept
                // unchanged.
                od.setRoamFlowExt(roamFlow);
                // The loaded entity keeps its key, so insertOrReplace replaces the first matching
                // row rather than adding one.
                LocalDaoManager.getDaoSession().getFlowCountBeanDao().insertOrReplace(od);
            }
        }
    }
}
