/*
 * Receives the binding result for PushServiceHelper. On connect it stores the service proxy in the
 * helper and, depending on the helper's sqlExsit flag, either registers the app and applies its
 * notification settings or removes its notification. On disconnect it clears the proxy.
 */
package com.service.pushservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class PushServiceConnection implements ServiceConnection{
	final PushServiceHelper owner;

	PushServiceConnection(PushServiceHelper service) {
		this.owner = service;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder boundService) {
		owner.service = PushServiceStub.asInterface(boundService);

		try {
			if (owner.sqlExsit) {
				owner.service.registerPush(owner.appKey, owner.screenSize, owner.channel, owner.packageName, owner.appPackageName);
				if (null != owner.remoteViews) {
					owner.service.showCustomNotification(owner.appPackageName, owner.remoteViews);
				}
				owner.service.setNotificationFlags(owner.appPackageName, owner.flag);
				
			} else {
				owner.service.removeNotification(owner.appPackageName);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		owner.service = null;
	}
}
