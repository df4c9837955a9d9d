/*
 * Receives the balance-chain alarms set by AlarmScheduler. When the signed-in user's <phone>_warn
 * preference is true, it sends a balance query whose reply reaches CharWarnHandler, which calls
 * showBalanceWarning if the balance is below the saved threshold. Whether or not reminders are on,
 * it then cancels the alarm that fired and asks AlarmScheduler for the next slot, so the chain
 * keeps running. A per-day flag in preferences limits the warning to once a day.
 */
package com.lanvovia.sd.mobileclient.ui.fragments.setting.logic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.ui.resolver.RealTimeCallsHandler;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CharAlarmBroadCast extends BroadcastReceiver {
	/**
	 * Built with this receiver so the reply handler can call showBalanceWarning and read context.
	 */
	Handler handler = new CharWarnHandler(this);

	Context context;

	private Notification notification;
	private RemoteViews remoteViews;
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		// The action must end with this same index; on a mismatch both the query and the
		// rescheduling are skipped.
		int charReqCode = intent.getIntExtra("charReqCode", -1);
		boolean isNextDay = intent.getBooleanExtra("isNextDay", false);
		if (!TextUtils.isEmpty(action)
				&& action
						.equals("com.zy.xinhang.mobileclient.ui.fragments.setting.logic.char_alarm_util_"
								+ charReqCode)) {
			String phone = MainApplication.getInstance().getUserPhone();
			if (!TextUtils.isEmpty(phone)) {
				Object isWarnObj = PreferenceHelper.getInstance(context).get(
						phone + "_warn");
				if (isWarnObj instanceof Boolean) {
					boolean isWarn = (Boolean) isWarnObj;
					if (isWarn) {
						LogUtils.d("AlarmUtil",
								"========CharAlarmBroadCast============");
						requestBalance();
					}
				}
			}

			// Cancels with the index and action the scheduler used, then either rebuilds for the
			// new day after the last slot or schedules the next index.
			AlarmScheduler.getInstance(context)
					.cancelCharAlarm(
							charReqCode,
							"com.zy.xinhang.mobileclient.ui.fragments.setting.logic.char_alarm_util_"
									+ charReqCode);
			if (isNextDay) {
				AlarmScheduler.getInstance(context).scheduleCharAlarms();
			} else {
				AlarmScheduler.getInstance(context).scheduleCharAlarm(
						++charReqCode);
			}
		}
	}

	private void requestBalance() {
		String param = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"getBalance\",\"busiNum\":\"HFYE\"},\"dynamicDataNodeName\":\"getBalance_node\"}]";
		// The RealTimeCallsHandler is given handler, which is how CharWarnHandler receives the
		// balance reply.
		ActionRequester.get(context, param, new RealTimeCallsHandler(handler));
	}

	/**
	 * 显示余额不足提醒
	 * 
	 * @param balance
	 */
	final void showBalanceWarning(float balance) {
		// Created on the first warning; the notification and its RemoteViews are reused by later
		// calls on the same receiver instance.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (notification == null) {
			remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.mobile_char_warn_notity);
			PendingIntent pend = PendingIntent.getActivity(context, 0,
					new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
			notification = new Notification(R.drawable.icon, "余额不足提醒",
					System.currentTimeMillis());
			notification.contentView = remoteViews;
			notification.contentIntent = pend;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		// The figure shown is whatever the caller passes; CharWarnHandler passes the configured
		// threshold, so the text reads as below that amount.
		remoteViews.setTextViewText(R.id.mobile_warn_tv, "您当前话费余额已不足"
				+ balance + "元，请尽快充值！");
		// ID 1 keeps this separate from the flow warning's ID 2, so each one replaces only its own
		// earlier notification.
		notificationManager.notify(1, notification);
		String phone = MainApplication.getInstance().getUserPhone();
		if (!TextUtils.isEmpty(phone)) {
			// Marks today for this phone, so CharWarnHandler skips further warnings until the date
			// string changes.
			PreferenceHelper.getInstance(context).put(
					phone + "_" + getToday() + "_notitied", true);
		}
	}

	final String getToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String today = sdf.format(date);
		return today;
	}

}
