/*
 * Turns a list of daily reminder times (HH:mm:ss) into millisecond timestamps and keeps one
 * AlarmManager wake-up pending at a time for two separate chains: a balance chain received by
 * CharAlarmBroadCast and a data-usage chain received by FlowAlarmBroadCast. start*Alarms builds
 * the list (today's times plus tomorrow's first), picks the first slot after the current time and
 * schedules it. Each receiver, when its alarm fires, cancels that alarm and calls schedule*Alarm
 * with the next index, or schedule*Alarms to rebuild for the new day after the last slot. The
 * single shared instance holds both lists between these calls, so the receivers rely on
 * start*Alarms having run in the same process.
 */
package com.lanvovia.sd.mobileclient.ui.fragments.setting.logic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmScheduler {
	/**
	 * Timestamps stored as Long: today's entries in input order, then tomorrow's first time, so a
	 * filled list has at least two entries; indexes into it are the request codes carried by the
	 * alarm intents.
	 */
	private List charAlarmTimes = new ArrayList();
	private List flowAlarmTimes = new ArrayList();
	/**
	 * Added to a flow index to form its PendingIntent request code; cancelFlowAlarm must be passed
	 * the same sum to match a scheduled alarm.
	 */
	public static final int FLOW_REQ_BASE_CODE = 7777;
	/**
	 * The last times passed to buildCharAlarmTimes, kept by reference so scheduleCharAlarms can
	 * rebuild the list for a new day.
	 */
	List charTimeStrings = new ArrayList();
	List flowTimeStrings = new ArrayList();
	private static AlarmScheduler instance = null;
	private Context context;
	private static final String TAG = AlarmScheduler.class.getSimpleName();

	/**
	 * Creates the shared instance lazily; the context from the first call is kept for the
	 * instance's whole life, and later context arguments are ignored.
	 */
	public static AlarmScheduler getInstance(Context context) {
		if (instance == null) {
			instance = new AlarmScheduler(context);
		}
		return instance;
	}

	private AlarmScheduler(Context context) {
		this.context = context;
	}

	/**
	 * @return 今天的日期（yyyy-MM-dd）
	 */
	private String getTodayDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String today = sdf.format(date);
		return today;
	}

	/**
	 * 
	 * @return 明天的日期（yyyy-MM-dd），出错时为null
	 */
	private String getTomorrowDate() {
		// Today's date string is parsed back so the calendar starts at midnight, then one day is
		// added, which also rolls over month and year ends; on failure null is returned, and
		// parseTime then yields 0 for it.
		Calendar cal = Calendar.getInstance();
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateTomorrow = null;
		try {
			cal.setTime(sdf.parse(getTodayDate()));
			cal.add(Calendar.DATE, 1);
			dateTomorrow = sdf.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateTomorrow;
	}

	/**
	 * 根据给定日期和时间转化为long型
	 * 
	 * @param date
	 *            yyyy-MM-dd
	 * @param time
	 *            HH:mm:ss
	 * @return 毫秒时间戳，解析失败时为0
	 */
	private long parseTime(String date, String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stays 0 when the text does not parse, so callers get 0 instead of an exception; parsing
		// uses the device's default time zone.
		long timmp = 0;
		try {
			Date dtime = sdf.parse(date + " " + time);
			timmp = dtime.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timmp;
	}

	/**
	 * 
	 * @param flowTimes
	 *            每天的提醒时间（HH:mm:ss）
	 */
	private void buildFlowAlarmTimes(List flowTimes) {
		// A null or empty list leaves both the stored strings and the previous timestamps
		// unchanged.
		if (flowTimes != null && !flowTimes.isEmpty()) {
			this.flowTimeStrings = flowTimes;
			flowAlarmTimes.clear();
			// For 08:00:00 and 20:00:00 the list becomes today 08:00, today 20:00, tomorrow 08:00
			// (size 3); the times must be in ascending order because startFlowAlarms compares
			// neighbouring entries.
			int orgiSize = flowTimes.size();
			/**
			 * 今天的各个提醒时间
			 */
			for (int i = 0; i < orgiSize; i++) {
				String time = (String) flowTimes.get(i);
				String date = getTodayDate();
				long singleAlarmTime = parseTime(date, time);
				flowAlarmTimes.add(singleAlarmTime);
			}

			/**
			 * 明天的第一个提醒时间
			 */
			for (int i = 0; i < orgiSize; i++) {
				// Only the i == 0 pass adds anything, so exactly one entry, tomorrow's first time,
				// is appended.
				if (i == 0) {
					String time = (String) flowTimes.get(0);
					long singleAlarmTime = parseTime(getTomorrowDate(), time);
					flowAlarmTimes.add(singleAlarmTime);
				}
			}
		}
	}

	/**
	 * 
	 * @param charTimes
	 *            每天的提醒时间（HH:mm:ss）
	 */
	private void buildCharAlarmTimes(List charTimes) {
		// Builds the balance-chain list the same way buildFlowAlarmTimes builds the flow list.
		if (charTimes != null && !charTimes.isEmpty()) {
			charTimeStrings = charTimes;
			charAlarmTimes.clear();
			int orgiSize = charTimes.size();
			/**
			 * 今天的各个提醒时间
			 */
			for (int i = 0; i < orgiSize; i++) {
				String time = (String) charTimes.get(i);
				String date = getTodayDate();
				long singleAlarmTime = parseTime(date, time);
				charAlarmTimes.add(singleAlarmTime);
			}

			/**
			 * 明天的第一个提醒时间
			 */
			for (int i = 0; i < orgiSize; i++) {
				if (i == 0) {
					String time = (String) charTimes.get(0);
					long singleAlarmTime = parseTime(getTomorrowDate(), time);
					charAlarmTimes.add(singleAlarmTime);
				}
			}
		}
	}

	/**
	 * Called by CharAlarmBroadCast after the last slot (tomorrow's first time) fires: it rebuilds
	 * from the stored strings with the new day's date and schedules index 1, the entry after the
	 * one that just fired; if no strings were stored, nothing is scheduled.
	 */
	public void scheduleCharAlarms() {
		buildCharAlarmTimes(charTimeStrings);
		scheduleCharAlarm(1);
	}

	/**
	 * Flow counterpart of scheduleCharAlarms.
	 */
	public void scheduleFlowAlarms() {
		buildFlowAlarmTimes(flowTimeStrings);
		scheduleFlowAlarm(1);
	}

	public void scheduleFlowAlarm(int flowReqCode) {
		// flowReqCode must be a valid index into flowAlarmTimes; the action carries the index so
		// FlowAlarmBroadCast can check it against the extra.
		if (flowAlarmTimes == null || flowAlarmTimes.isEmpty()) {
			return;
		}
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, FlowAlarmBroadCast.class);
		intent.setAction("com.zy.xinhang.mobileclient.ui.fragments.setting.logic.flow_alarm_util_"
				+ flowReqCode);
		intent.putExtra("flowReqCode", flowReqCode);
		// The last index is tomorrow's first time, so its receiver must rebuild the list rather
		// than advance; with size 3, index 2 carries isNextDay true.
		if (flowReqCode == flowAlarmTimes.size() - 1) {
			intent.putExtra("isNextDay", true);
			LogUtils.d("AlarmUtil", "flow isNextDay =true");
		} else {
			intent.putExtra("isNextDay", false);
			LogUtils.d("AlarmUtil", "flow isNextDay =false");
		}
		// FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, and set
		// with the same PendingIntent replaces any earlier alarm for it.
		PendingIntent pi = PendingIntent.getBroadcast(context, flowReqCode
				+ FLOW_REQ_BASE_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		LogUtils.d(TAG, "start flow alarm time =" + flowAlarmTimes.get(flowReqCode));
		am.set(AlarmManager.RTC_WAKEUP, (long) flowAlarmTimes.get(flowReqCode),
				pi);
	}

	/**
	 * reqCode and action must equal those used by scheduleCharAlarm, or the PendingIntent does not
	 * match and the alarm stays set.
	 */
	public void cancelCharAlarm(int reqCode, String action) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, CharAlarmBroadCast.class);
		intent.setAction(action);
		PendingIntent pi = PendingIntent.getBroadcast(context, reqCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
	}

	public void startFlowAlarms(List flowTimes) {
		buildFlowAlarmTimes(flowTimes);
		if (flowAlarmTimes == null || flowAlarmTimes.isEmpty()) {
			return;
		}
		// 现在的时间戳
		long curTime = System.currentTimeMillis();
		LogUtils.d(TAG, "flow curTime =" + curTime);
		// Trace for size 3 [08:00, 20:00, tomorrow 08:00]: at 06:00 the first test holds on every
		// pass, giving 0; at 12:00 pass 0 finds 08:00 < now ≤ 20:00, giving 1; at 21:00 the
		// last-slot test and pass 1 both give 2, which schedules tomorrow's first time with
		// isNextDay.
		int orgiSize = flowAlarmTimes.size();
		int flowReqCode = 0;
		// 计算出启动的时间
		for (int i = 0; i < orgiSize - 1; i++) {
			if (curTime <= (long) flowAlarmTimes.get(0)) {
				flowReqCode = 0;
				continue;
			}
			if ((long) flowAlarmTimes.get(i) < curTime
					&& curTime <= (long) flowAlarmTimes.get(i + 1)) {
				flowReqCode = i + 1;
				continue;
			}
			// 当大于今日的最后一个时间，并且Lest大于当前的时间
			if (curTime > (long) flowAlarmTimes.get(orgiSize - 2)
					&& curTime < (long) flowAlarmTimes.get(orgiSize - 1)) {
				flowReqCode = orgiSize - 1;
				continue;
			}
		}
		LogUtils.d(TAG, "flowReqCode =" + flowReqCode);
		scheduleFlowAlarm(flowReqCode);
	}

	public void cancelFlowAlarm(int flowReqCode, String action) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, FlowAlarmBroadCast.class);
		intent.setAction(action);
		PendingIntent pi = PendingIntent.getBroadcast(context,
				flowReqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
	}

	public void scheduleCharAlarm(int charReqCode) {
		if (charAlarmTimes == null || charAlarmTimes.isEmpty()) {
			return;
		}
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, CharAlarmBroadCast.class);
		intent.setAction("com.zy.xinhang.mobileclient.ui.fragments.setting.logic.char_alarm_util_"
				+ charReqCode);
		intent.putExtra("charReqCode", charReqCode);
		if (charReqCode == charAlarmTimes.size() - 1) {
			intent.putExtra("isNextDay", true);
			LogUtils.d("AlarmUtil", "char isNextDay =true");
		} else {
			intent.putExtra("isNextDay", false);
			LogUtils.d("AlarmUtil", "char isNextDay =false");
		}
		// An out-of-range index sets no alarm.
		if (charReqCode < charAlarmTimes.size()) {
			PendingIntent pi = PendingIntent.getBroadcast(context, charReqCode,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			am.set(AlarmManager.RTC_WAKEUP,
					(long) charAlarmTimes.get(charReqCode), pi);
		}
	}

	/**
	 * Picks the slot the same way startFlowAlarms does, over the balance timestamps; here the
	 * request code is the bare index, with no base offset.
	 */
	public void startCharAlarms(List charTimes) {
		buildCharAlarmTimes(charTimes);
		if (charAlarmTimes == null || charAlarmTimes.isEmpty()) {
			return;
		}
		// 现在的时间戳
		long curTime = System.currentTimeMillis();
		LogUtils.d(TAG, "char curTime =" + curTime);
		int orgiSize = charAlarmTimes.size();
		int charReqCode = 0;
		// 计算出启动的时间
		for (int i = 0; i < orgiSize - 1; i++) {
			if (curTime <= (long) charAlarmTimes.get(0)) {
				charReqCode = 0;
				continue;
			}
			if ((long) charAlarmTimes.get(i) < curTime
					&& curTime <= (long) charAlarmTimes.get(i + 1)) {
				charReqCode = i + 1;
				continue;
			}
			// 当大于今日的最后一个时间，并且Lest大于当前的时间
			if (curTime > (long) charAlarmTimes.get(orgiSize - 2)
					&& curTime < (long) charAlarmTimes.get(orgiSize - 1)) {
				charReqCode = orgiSize - 1;
				continue;
			}
		}
		LogUtils.d(TAG, "charReqCode =" + charReqCode);
		scheduleCharAlarm(charReqCode);
	}
}
