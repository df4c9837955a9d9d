/*
 * Handles a package-removed broadcast that is not part of an upgrade. It builds a
 * PushServiceHelper from the stored screen size, the user's phone number and the DeviceInfo
 * settings, then binds it. The helper's send-on-connect flag follows the saved push switch.
 */
package com.lanvovia.sd.mobileclient.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.service.pushservice.PushServiceHelper;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.DeviceInfo;

public class UninstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			// EXTRA_REPLACING is true when the removal is the first half of an update, so updates
			// are skipped.
			boolean isUp = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
			if (!isUp) {
				String phone = MainApplication.getInstance().getUserPhone();
				SharedPreferences sharedPreferences = context.getSharedPreferences("mobile_resolution", Context.MODE_PRIVATE);
				// Width and height read as 0 if the resolution was never saved.
				int width = sharedPreferences.getInt("width", 0);
				int height = sharedPreferences.getInt("height", 0);

				PushServiceHelper pushServiceHelper = new PushServiceHelper(context,
						width, height, TextUtils.isEmpty(phone)?"":phone,
						DeviceInfo.getAppKey(), DeviceInfo.getChannel(), DeviceInfo.getStatusCode(), DeviceInfo.getRemoteViews());
				
				SharedPreferences pushSetPreferences = context.getSharedPreferences("push_xml", Context.MODE_PRIVATE);
				
				if (pushSetPreferences != null) {
					// Push is treated as on unless the user has stored false.
					boolean pushState = pushSetPreferences.getBoolean("push_state", true);
					pushServiceHelper.setSendOnConnect(pushState);
				}
				
				pushServiceHelper.bind();
			}
		}
	}

}
