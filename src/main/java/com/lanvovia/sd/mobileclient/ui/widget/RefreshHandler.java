/*
 * Receives message 4660 from FlowSampler and invalidates the chart on the handler's thread. Any
 * other message is ignored.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final FlowChartView owner;

	RefreshHandler(FlowChartView chartView) {
		owner = chartView;
	}

	public void handleMessage(Message message) {
		if (message.what == 4660)
			owner.invalidate();
	}
}
