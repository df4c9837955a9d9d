package com.lanvovia.sd.mobileclient.ui.activity.flow;

import com.lanvovia.sd.mobileclient.model.AppFlowInfo;

import java.util.Comparator;

@SuppressWarnings({ "rawtypes", "unchecked" })
class FlowItemComparator implements Comparator {

	final AppFlowSeqActivity activity;
	FlowItemComparator(AppFlowSeqActivity appFlowSeqActivity) {
		this.activity = appFlowSeqActivity;
	}

	// Sorts by traffic in descending order, so the largest user comes first. Equal traffic returns
	// 0, so Collections.sort keeps their original order.
	public int compareByTraffic(AppFlowInfo obj1, AppFlowInfo obj2) {
		int result = 0;
		if (obj1.getTraffic() > obj2.getTraffic()) {
			result = -1;
		} else if (obj1.getTraffic() < obj2.getTraffic()) {
			result = 1;
		}
		return result;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		AppFlowInfo obj1 = (AppFlowInfo) lhs;
		AppFlowInfo obj2 = (AppFlowInfo) rhs;
		return compareByTraffic(obj1, obj2);
	}
}
