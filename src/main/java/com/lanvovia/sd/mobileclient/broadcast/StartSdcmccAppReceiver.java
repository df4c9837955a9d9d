/*
 * Starts SdcmccFlowCountService on any broadcast it receives, unless NetworkTrafficHelper reports
 * that a service with that class name is already running. Whether it starts the service or finds
 * it running, it logs that state.
 */
package com.lanvovia.sd.mobileclient.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvovia.sd.mobileclient.services.NetworkTrafficHelper;
import com.lanvovia.sd.mobileclient.services.SdcmccFlowCountService;

public class StartSdcmccAppReceiver extends BroadcastReceiver{ 

	@Override
	public void onReceive(Context context, Intent intent) {
		// The check goes by the service's full class name, which must stay in step with
		// SdcmccFlowCountService's package and name.
		boolean serviceRunning = NetworkTrafficHelper.getInstance(context).isServiceRunning("com.lanvovia.sd.mobileclient.services.SdcmccFlowCountService");
		if (!serviceRunning) {
			Log.e("SdcmccFlowCountService", "SdcmccFlowCountService is not running");
			context.startService(new Intent(context,SdcmccFlowCountService.class));  
		}else {
			Log.e("SdcmccFlowCountService", "SdcmccFlowCountService is running");
		}
	} 
}
