/*
 * Timer job that, on each run, clears all stored flow-count records if any exist and then has the
 * service record every app's traffic again. Any exception is only logged, so the timer keeps
 * running.
 */
package com.lanvovia.sd.mobileclient.services;

import android.util.Log;

import com.lanvovia.sd.mobileclient.db.manager.FlowCountRepository;

import java.util.TimerTask;

class FlowCountTask extends TimerTask {

	final SdcmccFlowCountService service;

	FlowCountTask(SdcmccFlowCountService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			if (FlowCountRepository.getInstance(service).countRecords() > 0) {
				FlowCountRepository.getInstance(service).clearFlowCounts();
			}
			service.saveAllTraffic();
		} catch (Exception e) {
			Log.e(SdcmccFlowCountService.TAG, e.toString());
		}

	}

}
