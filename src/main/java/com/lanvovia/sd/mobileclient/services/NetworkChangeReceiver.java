/*
 * Reacts to connectivity broadcasts for SdcmccFlowCountService by booking the traffic counted so
 * far to the network that was active before a switch. When there is no active network, nothing
 * happens.
 */
package com.lanvovia.sd.mobileclient.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {

	final SdcmccFlowCountService service;

	public NetworkChangeReceiver(SdcmccFlowCountService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) service
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			int networkTypeTmp = activeNetInfo.getType();
			// Acts only on a real change of type. A value of -1 means no traffic has been saved
			// yet, so there is no earlier network to credit. The old networkType must still be in
			// place while saveTrafficOnSwitch runs, because it decides which totals get the delta,
			// so it is updated only after the timer restarts.
			if (service.networkType != networkTypeTmp
					&& service.networkType != -1) {
				service.stopTimer();
				try {
					service.saveTrafficOnSwitch(  networkTypeTmp);
				} catch (Exception e) {
					Log.e(SdcmccFlowCountService.TAG,
							e.toString());
				}
				service.startTimer();
				service.networkType = networkTypeTmp;
			}
		}
	}
}
