package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * When the user unlocks the phone, makes sure the push service is started, not only bound.
 */
public class SystemEventReceiver extends BroadcastReceiver {

	public static IntentFilter getIntentFilter() {
		return new IntentFilter(Intent.ACTION_USER_PRESENT);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, SdcmccPushService.class));
	}
}
