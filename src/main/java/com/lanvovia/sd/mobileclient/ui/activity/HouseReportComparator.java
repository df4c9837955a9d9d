package com.lanvovia.sd.mobileclient.ui.activity;

import com.lanvovia.sd.mobileclient.model.AppFlowInfo;

import java.util.Comparator;

/**
 * 比较
 */
class HouseReportComparator implements Comparator {
    final HouseReportActivity activity;

    HouseReportComparator(HouseReportActivity activity) {
        this.activity = activity;
    }

    /**
     * 比较两个对象
     */
    public int compareDescending(AppFlowInfo flowInfo1, AppFlowInfo flowInfo2) {
        return Math.round((flowInfo2.getFlow() - flowInfo1.getFlow()));
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareDescending((AppFlowInfo) arg0, (AppFlowInfo) arg1);
    }
}
