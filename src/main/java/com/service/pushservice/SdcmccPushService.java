/*
 * Long-running Android service that serves the push binder and drives periodic work. onCreate
 * registers receivers for system events, the task broadcast, the notification action and
 * connectivity changes. It then sets a repeating wake-up alarm that sends the task broadcast every
 * 10 seconds. onDestroy unregisters those receivers, cancels the alarm and starts the service
 * again. Callers that bind receive a PushDataStore built with this service.
 */
package com.service.pushservice;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.service.log.Logger;

import java.util.HashMap;
import java.util.List;

public class SdcmccPushService extends Service {

	private final String prefsName = "network_info";
	private final String stateKey = "network_state";
	public Context appContext;
	SharedPreferences networkPrefs;
	SharedPreferences.Editor prefsEditor;
	public SystemEventReceiver systemEventReceiver;
	HashMap sessionMap = new HashMap();
	HashMap clientMap = new HashMap();
	DatabaseHelper dbHelper = null;
	/**
	 * Created with the service itself during construction, before onCreate has set appContext.
	 */
	private PushServiceStub binder = new PushDataStore(this);
	private TaskReceiver taskReceiver;
	private ConnectionChangeReceiver networkReceiver;
	PendingIntent taskPendingIntent;
	private BroadcastReceiver notiReceiver = new NotificationReceiver(this);

	public SdcmccPushService() {
	}

	public static boolean isServiceRunning(Context context) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// Compares each running service's class name with this class and scans the whole list,
		// even after a match.
		List serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		Logger.debug("sdcmcc_push", "servicelist.size() = " + serviceList.size());

		if (serviceList.size() <= 0) {
			return false;
		} else {
			for (int i = 0; i < serviceList.size(); i++) {
				if (((ActivityManager.RunningServiceInfo) serviceList.get(i)).service.getClassName().equals(SdcmccPushService.class.getName()))
					isRunning = true;
			}
		}

		return isRunning;
	}

	private void restartService() {
		Intent intent = new Intent();
		intent.setClass(this, SdcmccPushService.class);
		startService(intent);
	}

	final void scheduleTask() {
		Logger.debug("sdcmcc_push", "-->schaduleTask");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The first alarm fires 5 seconds from now and then repeats every 10 seconds of wall-clock
		// time, waking the device. taskPendingIntent must be set first, as onCreate does before
		// calling.
		long l = System.currentTimeMillis() + 5000;
		am.setRepeating(AlarmManager.RTC_WAKEUP, l, 10000, taskPendingIntent);
		Logger.debug("sdcmcc_push", "schaduleTask-->");
	}

	final void cancelTask() {
		Logger.debug("sdcmcc_push", "-->cancelTask");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Cancels any alarm whose PendingIntent matches taskPendingIntent.
		am.cancel(taskPendingIntent);
		Logger.debug("sdcmcc_push", "cancelTask-->");
	}

	public void registerConnectivityReceiver() {
		// Notify the service while connectivity drops or is restored
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug("sdcmcc_push", "onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this.getApplicationContext();

		Logger.debug("sdcmcc_push", "onCreate");
		if (systemEventReceiver == null) {
			systemEventReceiver = new SystemEventReceiver();
			this.registerReceiver(systemEventReceiver, SystemEventReceiver.getIntentFilter());
		}

		taskReceiver = new TaskReceiver();
		registerReceiver(taskReceiver, new IntentFilter("com.service.pushservice.task"));
		registerReceiver(notiReceiver, new IntentFilter("com.service.pushservice.NOTI_ACTION"));
		// The alarm's intent uses the same action as the taskReceiver filter, so each alarm is
		// delivered to taskReceiver.
		Intent it = new Intent("com.service.pushservice.task");
		taskPendingIntent = PendingIntent.getBroadcast(this, 0, it, 0);
		scheduleTask();

		// Network Connectivity Receiver
		networkReceiver = new ConnectionChangeReceiver(this);
		registerConnectivityReceiver();
		// Opens the private preferences file network_info and keeps its editor for later writes.
		networkPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		prefsEditor = networkPrefs.edit();
	}

	@Override
	public void onDestroy() {
		Logger.debug("sdcmcc_push", "onDestroy");

		try {
			if (systemEventReceiver != null) {
				unregisterReceiver(systemEventReceiver);

				systemEventReceiver = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// These three are unregistered without a guard; unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, so this relies on
		// onCreate having completed.
		unregisterReceiver(notiReceiver);
		unregisterReceiver(taskReceiver);
		unregisterReceiver(networkReceiver);
		cancelTask();
		super.onDestroy();
		// Starts the service again right after it is destroyed, so stopping it leads to a new
		// instance.
		restartService();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// For apps targeting current SDKs, Service.onStartCommand returns START_STICKY, which asks
		// the system to recreate the service after it is killed.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.debug("sdcmcc_push", "onUnbind");
		return super.onUnbind(intent);
	}
}
