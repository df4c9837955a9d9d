/*
 * Reacts to connectivity broadcasts for the push service by saving the current connected state
 * under network_state. When the network returns after a saved disconnect, it cancels the push task
 * and schedules it again. The saved flag defaults to true, so a connected broadcast with no saved
 * state does not reschedule.
 */
package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.service.log.Logger;

public class ConnectionChangeReceiver extends BroadcastReceiver
{
	final SdcmccPushService service;
	public ConnectionChangeReceiver(SdcmccPushService service)
	{
		super();
		this.service = service;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		Logger.debug("acme_push", "ConnectionChangeReceiver --- action :" + action);
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			if (NetworkUtil.isNetworkConnected(context))
			{
				boolean isConnected = service.networkPrefs.getBoolean("network_state",true);
				if (isConnected == false)
				{
					// Cancelling first keeps a second schedule from being added beside an existing
					// one.
					service.cancelTask();
					service.scheduleTask();
				}
				service.prefsEditor.putBoolean("network_state",true);
				service.prefsEditor.commit();
			}else{
				service.prefsEditor.putBoolean("network_state",false);
				service.prefsEditor.commit();
			}
		}
	}
}
