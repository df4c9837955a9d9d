/*
 * A long-running service that registers receivers for push messages, notifications, a periodic
 * task action and connectivity changes, and fires the task action with a repeating alarm. onCreate
 * registers the receivers, builds the PendingIntent and schedules the alarm. onDestroy unregisters
 * them, cancels the alarm and starts the service again. isServiceRunning lets callers check
 * whether it is already up.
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
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class PushService extends Service {

	public Context context;
	
	/**
	 * The alarm's broadcast intent and TaskReceiver's filter both use this action, so each alarm
	 * firing reaches TaskReceiver.
	 */
	private static final String action = "com.service.pushservice.task";
	private static final String TAG = "PushService";

	HashMap<String, PushTask> taskMap = new HashMap<String, PushTask>();
	HashMap<String, Integer> stateMap = new HashMap<String, Integer>();
	TaskState state = null;

	public static boolean isServiceRunning(Context con) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns true on the first entry whose class name matches this class, and false for an
		// empty list or no match.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		Log.d(TAG, "servicelist.size() = " + serviceList.size());
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(PushService.class.getName())) {
				isRunning = true;
				return isRunning;
			}
		}
		return isRunning;
	}

	private PendingIntent pi;
	private PushReceiver pushReceiver;
	private TaskReceiver taskReceiver;
	private NetworkChangeReceiver networkReceiver;
	SharedPreferences networkPrefs;
	SharedPreferences.Editor prefsEditor;

	final void scheduleTask() {
		Log.d(TAG, "-->schaduleTask");
		AlarmManager am = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
		// First firing 5000 ms from now, then every 1000 * 900 = 900000 ms (15 minutes). It also
		// wakes the device. onCreate must build pi before calling this.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000, 1000 * 900, pi);
		Log.d(TAG, "schaduleTask-->");
	}

	final void cancelTask() {
		Log.d(TAG, "-->cancelTask");
		AlarmManager am = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
		am.cancel(pi);
		Log.d(TAG, "cancelTask-->");
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind");
		return binder;
	}

	private PushCallback binder = new PushBinder(this);

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		Log.d(TAG, "onCreate");
		if (pushReceiver == null) {
			pushReceiver = new PushReceiver();
			registerReceiver(pushReceiver, PushReceiver.getIntentFilter()); // 注册广播
		}
		taskReceiver = new TaskReceiver();
		registerReceiver(taskReceiver, new IntentFilter(action));
		registerReceiver(notiReceiver, new IntentFilter("com.service.pushservice.NOTI_ACTION")); // 注册广播
		pi = PendingIntent.getBroadcast(this, 0, new Intent(action), 0);
		scheduleTask();

		networkReceiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter); // 注册网络变更广播

		networkPrefs = getSharedPreferences("network_info", MODE_PRIVATE);
		prefsEditor = networkPrefs.edit();
	}

	/**
	 * Field initialisers run at construction, so this receiver exists when onCreate registers it.
	 */
	private BroadcastReceiver notiReceiver = new NotificationReceiver(); // 定义了消息通知的广播接收器

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		try {
			if (pushReceiver != null) {
				unregisterReceiver(pushReceiver);
				pushReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		unregisterReceiver(notiReceiver);
		unregisterReceiver(taskReceiver);
		unregisterReceiver(networkReceiver);
		cancelTask();
		super.onDestroy();
		// After teardown, the service starts itself again with an explicit intent.
		Intent intent = new Intent();
		intent.setClass(this, PushService.class);
		startService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base implementation returns START_STICKY for current targets, so the system
		// recreates the service if its process is killed.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d(TAG, "onUnbind");
		return super.onUnbind(intent);
	}
}
