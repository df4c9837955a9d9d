/*
 * Steps a CustomerInfo's count toward a target over ten timer ticks and asks the adapter to redraw
 * after each one. It cancels the timer on the eleventh tick.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import java.util.Timer;
import java.util.TimerTask;

import com.lanvovia.sd.mobileclient.model.CustomerInfo;

class ProgressTimerTask extends TimerTask {
	final ProgressTask task;
	private final Timer timer;
	private final Object[] args;
	int tickCount = 0;
	ProgressTimerTask(ProgressTask val, Object[] params, Timer source) {
		task = val; args = params; timer = source;
	}
	public void run() {
		tickCount += 1;
		if (tickCount <= 10) {
			final CustomerInfo info = (CustomerInfo) args[0];
			// Ticks 1 to 9 set tenths with integer division, e.g. target 57 gives 5, 10, up to 45;
			// tick 10 sets exactly 57.
			if (tickCount <= 9)
				info.setCount(((Integer) args[1]) / 10 * tickCount);
			else if (tickCount == 10)
				info.setCount((Integer) args[1]);
			task.adapter.refreshHandler.sendEmptyMessage(0);
		} else {
			timer.cancel();
		}
	}
}
