/*
 * Orders AppFlowInfo rows by traffic, largest first, for sorting the activity's flowList; equal
 * traffic compares as 0, and Collections.sort is stable, so tied rows keep their order.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import com.lanvovia.sd.mobileclient.model.AppFlowInfo;

import java.util.Comparator;

@SuppressWarnings({ "rawtypes", "unchecked" })
class FlowItemComparator implements Comparator {

	final AppFlowSeqActivity activity;
	FlowItemComparator(AppFlowSeqActivity appFlowSeqActivity) {
		this.activity = appFlowSeqActivity;
	}

	public int compareByTraffic(AppFlowInfo lhs, AppFlowInfo rhs) {
		int result = 0;
		// For example, 500 against 200 gives -1, which puts lhs first.
		if (lhs.getTraffic() > rhs.getTraffic()) {
			result = -1;
		} else if (lhs.getTraffic() < rhs.getTraffic()) {
			result = 1;
		}
		return result;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByTraffic((AppFlowInfo) lhs, (AppFlowInfo) rhs);
	}
}
