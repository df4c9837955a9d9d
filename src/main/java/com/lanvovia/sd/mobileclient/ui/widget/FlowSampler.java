/*
 * Background loop for FlowChartView. Each pass reads the connection flag and a byte total, sleeps
 * one second, then stores the kilobytes moved during the sleep in currentFlow. Unless touching is
 * set, it appends that value, capped at 10, to samples, drops the oldest once 61 are held,
 * refreshes timeText and posts message 4660 for a redraw. An interrupt during the sleep restores
 * the interrupt flag and ends the loop.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import com.lanvovia.sd.mobileclient.services.NetworkTrafficHelper;

class FlowSampler implements Runnable {
	
	final FlowChartView owner;
	
	FlowSampler(FlowChartView chartView) {
		owner = chartView;
	}
	
	@Override
	public void run() {
		while (true) {
			owner.wifiConnected = NetworkTrafficHelper.getInstance(owner.context).isMobileConnected();
			owner.lastTotalFlow = owner.getAppTotalFlow();
			owner.timeText = owner.getTime();
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}
			
			// Integer division gives whole kilobytes: 5,120 bytes in the second gives 5, and
			// anything under 1,024 gives 0.
			owner.currentFlow = (owner.getAppTotalFlow() - owner.lastTotalFlow) / 1024;
			owner.lastTotalFlow = owner.getAppTotalFlow();
			if (!owner.touching) {
				// Removing the oldest entry when size is 61 or more keeps at most 61 entries after
				// the add, one per x step from 0 to 60.
				if (-1 + owner.samples.size() >= owner.sampleCount) {
					owner.samples.remove(0);
				}

				if (owner.currentFlow <= 10) {
					owner.samples.add(Integer.valueOf(owner.currentFlow));
				} else {
					owner.samples.add(Integer.valueOf(10));
				}
				owner.timeText = owner.getTime();
				owner.handler.sendEmptyMessage(4660);
			}
		}
	}
}
