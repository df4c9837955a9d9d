/*
 * Schedules a timer that animates one CustomerInfo's count, firing at once and then every 60 ms.
 * The result is 1 once the timer is scheduled, or 0 if scheduling throws.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import java.util.Timer;

import com.lanvovia.sd.mobileclient.task.AsyncTaskBase;

class ProgressTask extends AsyncTaskBase {
	final PkgBalanceAdapter adapter;
	ProgressTask(PkgBalanceAdapter val) {
		adapter = val;
	}
	
	@Override
	protected Object runInBackground(Object... params) {
        Integer result = 0;
    	try {
			Timer timer = new Timer();
			timer.schedule(new ProgressTimerTask(this, params, timer), 0, 6 * 10);
    		result = 1;
    	} catch (Exception e) {
    	}
        return result;
	}
	@Override
	protected void onResult(Object result) {
		
    }
}
