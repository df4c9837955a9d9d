/*
 * This is a long-running service that schedules work with alarms and timers. onCreate registers
 * receivers for config, alarm, notification and connectivity broadcasts, builds alarmIntent for
 * the task broadcast and arms a first alarm under two seconds away. loadPushTasks reads a saved
 * JSON config and either starts one Timer per task time or re-arms the alarm within half an hour.
 * onDestroy unregisters the receivers, cancels the alarm and starts the service again.
 */
package com.welrolix.pushservice;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	HashMap<String, PushTaskEntry> taskMap = new HashMap<String, PushTaskEntry>();
	HashMap<String, Integer> taskCounts = new HashMap<String, Integer>();
	PushTaskHolder pendingTask = null;
	private TaskReceiver taskReceiver;
	private BroadcastReceiver notiReceiver;
	private ConfigReceiver scheduleReceiver;
	private String pushSwitch;
	private PendingIntent alarmIntent;

	/**
	 * context is set by the second constructor or, when the system creates the service, in
	 * onCreate. loadPushTasks dereferences it, so it must be set first.
	 */
	public Context context;

	private ServiceBinderBase binder;

	private NetworkReceiver networkReceiver;
	SharedPreferences networkInfoPrefs;
	SharedPreferences.Editor networkInfoEditor;

	/**
	 * The system instantiates a service with this no-argument constructor. The binder and the
	 * notification receiver are created here so that onBind and onCreate can use them.
	 */
	public PushService() {
		new ArrayList<>();
		binder = new PushBinder(this);
		notiReceiver = new NotiReceiver();
	}

	public PushService(Context context) {
		new ArrayList<>();
		binder = new PushBinder(this);
		notiReceiver = new NotiReceiver();
		this.context = context;
	}

	/**
	 * Integer.MAX_VALUE removes the limit on how many running services are listed. A service is
	 * matched by its fully qualified class name, and an empty list returns false.
	 */
	public static boolean isServiceRunning(Context mContext) {
		boolean IsRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		Log.d("PushService", "servicelist.size() = " + serviceList.size());
		if (serviceList.size() <= 0) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(
					PushService.class.getName())) {
				IsRunning = true;
				break;
			}
		}
		return IsRunning;
	}

	/**
	 * This arms a one-shot RTC_WAKEUP alarm that fires alarmIntent after a delay under 2000 ms.
	 * Setting an alarm with the same PendingIntent replaces any earlier one, so this method and
	 * requestTask override each other.
	 */
	final void scheduleTask() {
		Log.d("PushService", "-->schaduleTask");
		try {
			AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
			Random tick = new Random(2 * 1000);
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
					+ tick.nextInt(2 * 1000), alarmIntent);

			Log.d("PushService", "schaduleTask-->");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	final void cancelTask() {
		Log.d("PushService", "-->cancelTask");
		AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
		am.cancel(alarmIntent);
		Log.d("PushService", "cancelTask-->");
	}

	/**
	 * This works like scheduleTask, but the delay is under 30 * 60 * 1000 = 1,800,000 ms, which is
	 * half an hour.
	 */
	final void requestTask() {
		Log.d("PushService", "-->requestTask");
		try {
			AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
			Random tick = new Random(30 * 60 * 1000);
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
					+ tick.nextInt(30 * 60 * 1000), alarmIntent);

			Log.d("PushService", "requestTask-->");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public final void loadPushTasks() {
		// 从文件中读取保存的推送任务
		SharedPreferences sharedPreferences = context.getSharedPreferences("sd_time", Context.MODE_PRIVATE);

		// A missing entry returns the string null, and parsing is skipped. A stored config without
		// pushSwitch, or set to 1 without taskList, throws a JSONException, which is printed and
		// ends the load.
		String pushInfo = sharedPreferences.getString("push", "null");
		if (!"null".equals(pushInfo)) {
			try {
				JSONObject job = new JSONObject(pushInfo);
				pushSwitch = job.getString("pushSwitch");
				if ("1".equals(pushSwitch)) {
					//【开启】
					JSONArray jsArr = job.getJSONArray("taskList");
					// Each entry gets its own Timer thread. A pushTime that does not match
					// yyyy-MM-dd HH:mm:ss is skipped, and a time already past makes the Timer run
					// the task at once.
					for (int i = 0; i < jsArr.length(); i++) {
						JSONObject jsObj = null;

						jsObj = jsArr.getJSONObject(i);
						String pushTime = jsObj.getString("pushTime");
						PushTimerTask timerTask = new PushTimerTask(this);
						//格式化pushTime时间
						DateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = formatter.parse(pushTime);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						if (date != null) {
							(new Timer()).schedule(timerTask, date); //在date时间执行
						}
					}
				} else {
					//【关闭】
					requestTask();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("PushService", "onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context replaces any context passed to a constructor and outlives this
		// service.
		context = this.getApplicationContext();
		Log.d("PushService", "onCreate");

		//注册控制意图
		if (scheduleReceiver == null) {
			scheduleReceiver = new ConfigReceiver();
			this.registerReceiver(scheduleReceiver, ConfigReceiver
					.createFilter());
		}

		//任务时间到了之后的任务意图 设置的闹钟定时任务 意图接收器 监听系统闹钟广播
		taskReceiver = new TaskReceiver();
		// This action matches the broadcast wrapped in alarmIntent, so each alarm that fires
		// reaches taskReceiver. alarmIntent is built before scheduleTask, which needs it.
		this.registerReceiver(taskReceiver, new IntentFilter(
				"com.service.pushservice.task"));
		//任务处理
		this.registerReceiver(notiReceiver, new IntentFilter(
				"com.service.pushservice.NOTI_ACTION"));
		//PendingIntent pending意图的操作，是当前service,内容为一个叫"com.service.pushservice.task"的意图
		alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(
				"com.service.pushservice.task"), 0);

		//启动Alarm
		scheduleTask();

		//监听网络状态
		Log.d("PushService", "----onCreate77777777777777");
		// --------网络状态检测波动处理--------起始----------
		Log.d("PushService", "----onCreate8888888888888888888");

		networkReceiver = new NetworkReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		this.registerReceiver(networkReceiver, intentFilter);

		// --------网络状态检测波动处理--------结束-----------
		networkInfoPrefs = getSharedPreferences("network_info", 0);
		// The network-info preferences and their editor are opened last in onCreate, so both are
		// null until onCreate finishes.
		networkInfoEditor = networkInfoPrefs.edit();

	}

	@Override
	public void onDestroy() {
		// Only scheduleReceiver is null-checked and cleared. onCreate registers the other three
		// every time, so they are unregistered without a check.
		Log.d("PushService", "onDestroy");
		try {
			if (scheduleReceiver != null) {
				this.unregisterReceiver(scheduleReceiver);
				scheduleReceiver = null;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		this.unregisterReceiver(notiReceiver);
		this.unregisterReceiver(taskReceiver);
		this.unregisterReceiver(networkReceiver);
		cancelTask();
		super.onDestroy();

		// Starting itself after super.onDestroy makes the system create a fresh instance, which
		// runs onCreate and registers every receiver and the alarm again.
		Intent localIntent = new Intent();
		localIntent.setClass(this, PushService.class); // 销毁时重新启动Service
		this.startService(localIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d("PushService", "onUnbind");
		return super.onUnbind(intent);
	}
}
