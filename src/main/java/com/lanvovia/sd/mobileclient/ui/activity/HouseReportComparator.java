/*
 * Orders AppFlowInfo entries by flow, largest first.
 */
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
        // Second minus first, rounded: flows 3 and 5 give 2, so the entry with 5 sorts ahead.
        return Math.round((flowInfo2.getFlow() - flowInfo1.getFlow()));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDescending((AppFlowInfo) o1, (AppFlowInfo) o2);
    }
}
