/*
 * Acts as the client-side handle for the push service in this app's own package: the constructor
 * starts the service if the check reports it is not running, bind connects, and each push method
 * forwards to the remote interface. Every forwarding method does nothing until onServiceConnected
 * has set service, and does nothing again after a disconnect. The package-private fields are read
 * by PushServiceConnection when binding completes, so setSendOnConnect must be called before bind
 * to affect the first connection.
 */
package com.service.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.service.log.Logger;

public class PushServiceHelper {
	
	IPushService service = null;
	
	private Intent serviceIntent = new Intent("com.sdcmcc.pushService");
	private Context context;
	private ServiceConnection serviceConnection;
	private boolean isBindSuccessful;
	
	boolean sqlExsit = true;
	String screenSize;
	String channel;
	String appKey;
	String packageName;
	String appPackageName;
	CustomRemoteViews remoteViews;
	int flag;
	
	public PushServiceHelper(Context context, int screenWidth, int screenHeight, String appKey, String channel, String packageName, int flag, CustomRemoteViews remoteViews) {
		
		this.context = context;
		this.appKey = appKey;
		this.channel = channel;
		this.packageName = packageName;
		// The screen size is sent as width*height text, for example 720*1280.
		this.screenSize = String.valueOf(screenWidth) + "*" + String.valueOf(screenHeight);
		this.appPackageName = this.context.getPackageName();
		this.remoteViews = remoteViews;
		this.flag = flag;
		
		// Limits the intent to this app's own package, so the service started and bound is the one
		// packaged with this app.
		serviceIntent.setPackage(this.context.getPackageName());
		boolean isMyServiceExisted = SdcmccPushService.isServiceRunning(this.context
				.getApplicationContext());
		Logger.debug("PushServiceHelper", "isMyServiceExisted = " + isMyServiceExisted);
		if (!isMyServiceExisted) {
			this.context.startService(serviceIntent);
		}
		
		serviceConnection = new PushServiceConnection(this);
		
	}
	
	public void bind() {
		if (null != context) {
			isBindSuccessful = context.getApplicationContext().bindService(serviceIntent,
					serviceConnection, Context.BIND_AUTO_CREATE);// 绑定至一个Service
			Logger.debug("PushServiceHelper", "isBindSuccessful = " + isBindSuccessful);
		}
	}
	
	public void unbind() {
		// Unbinding happens only when bindService reported success.
		if (isBindSuccessful && null != context) {
			context.getApplicationContext().unbindService(serviceConnection);// 去除绑定
		}
	}
	
	/**
	 * Calls unregisterPush, passing msg in the appKey position together with the stored screen
	 * size, channel and package names.
	 */
	public void pushRegister(String msg) {
		try {
			if (null != service) {
				service.unregisterPush(msg, screenSize, channel, packageName, appPackageName);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void pushRegisterDetail(String appKey, String screensize, String channel,
			String appPackage, String packname) {
		if (null != service) {
			try {
				service.registerPush(appKey, screensize, channel, appPackage, packname);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Chooses what the next onServiceConnected does: true registers and applies the notification
	 * settings, and false removes this app's notification.
	 */
	public void setSendOnConnect(boolean sqlExsit) {
		this.sqlExsit = sqlExsit;
	}
	
	public void pushStatus(String notificationId, int flags) {
		if (null != service) {
			try {
				service.setNotificationFlags(notificationId, flags);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void pushRemoteViews(String notificationId, CustomRemoteViews customRemoteViews) {
		if (null != service) {
			try {
				service.showCustomNotification(notificationId, customRemoteViews);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void pushAck(String notificationId) {
		if (null != service) {
			try {
				service.removeNotification(notificationId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
}
