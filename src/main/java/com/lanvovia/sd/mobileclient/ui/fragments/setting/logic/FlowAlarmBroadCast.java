/*
 * Receives the data-usage alarms set by AlarmScheduler in the same way as CharAlarmBroadCast. It
 * checks the action against the index extra, sends a usage query when the user's <phone>_warn
 * preference is true, then cancels this alarm and schedules the next slot or a new day. The reply
 * reaches FlowWarnHandler, which compares remaining data with the saved threshold and calls
 * showFlowWarning. The notification manager is fetched on every receive because FlowWarnHandler
 * warns only when it is set.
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
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.ui.resolver.GprsUsageHandler;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FlowAlarmBroadCast extends BroadcastReceiver {
	Handler handler = new FlowWarnHandler(this);

	Context context;

	private Notification notification;
	private RemoteViews remoteViews;
	/**
	 * Package-visible because FlowWarnHandler reads it; set in onReceive.
	 */
	NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// Set before any query, so FlowWarnHandler's non-null check passes for replies to this
		// receiver.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String action = intent.getAction();
		// A missing extra gives -1; the action must end in this same index, or the whole block is
		// skipped.
		int flowReqCode = intent.getIntExtra("flowReqCode", -1);
		boolean isNextDay = intent.getBooleanExtra("isNextDay", false);
		if (!TextUtils.isEmpty(action)
				&& action
						.equals("com.zy.xinhang.mobileclient.ui.fragments.setting.logic.flow_alarm_util_"
								+ flowReqCode)) {
			String phone = MainApplication.getInstance().getUserPhone();
			if (!TextUtils.isEmpty(phone)) {
				Object isWarnObj = PreferenceHelper.getInstance(context).get(
						phone + "_warn");
				if (isWarnObj instanceof Boolean) {
					boolean isWarn = (Boolean) isWarnObj;
					if (isWarn) {
						LogUtils.d("AlarmUtil",
								"=========FlowAlarmBroadCast===========");
						requestFlow();
					}
				}
			}

			// The request code is offset by FLOW_REQ_BASE_CODE to match scheduleFlowAlarm's
			// PendingIntent; without the offset the cancel would target a different PendingIntent
			// and leave the alarm set.
			AlarmScheduler.getInstance(context)
					.cancelFlowAlarm(
							flowReqCode + AlarmScheduler.FLOW_REQ_BASE_CODE,
							"com.zy.xinhang.mobileclient.ui.fragments.setting.logic.flow_alarm_util_"
									+ flowReqCode);
			// After the last slot, which is tomorrow's first time, the list is rebuilt from the
			// stored strings; otherwise the next index is scheduled, so index 0 firing leads to 1.
			if (isNextDay) {
				AlarmScheduler.getInstance(context).scheduleFlowAlarms();
			} else {
				AlarmScheduler.getInstance(context).scheduleFlowAlarm(
						++flowReqCode);
			}
		}
	}

	private void requestFlow() {
		String param = "jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"queryTotalAndUsedGprsNew\",\"flushFlag\":\"@1\"},\"dynamicDataNodeName\":\"queryGprs_node\"}]";
		param = RequestUtils.formatArgs(param, "0");
		// GprsUsageHandler is given handler, which is how FlowWarnHandler receives the usage
		// reply.
		ActionRequester.get(context, param, new GprsUsageHandler(handler));
	}

	/**
	 * 显示流量不足提醒
	 * 
	 * @param flow
	 */
	final void showFlowWarning(String flow) {
		// In normal use onReceive has already set this; the lookup here covers calls made before
		// that.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// Built once per receiver instance and reused, with the same layout as the balance
		// warning.
		if (notification == null) {
			remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.mobile_char_warn_notity);
			PendingIntent pend = PendingIntent.getActivity(context, 0,
					new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
			notification = new Notification(R.drawable.icon, "流量不足提醒",
					System.currentTimeMillis());
			notification.contentView = remoteViews;
			notification.contentIntent = pend;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		// flow is the raw threshold text, such as 50M or 20%, appended as given.
		remoteViews.setTextViewText(R.id.mobile_warn_tv, "您当前时间段内剩余流量已不足"
				+ flow);
		// ID 2 is distinct from the balance warning's ID 1.
		notificationManager.notify(2, notification);
		String phone = MainApplication.getInstance().getUserPhone();
		if (!TextUtils.isEmpty(phone)) {
			// The _flow_notitied key is separate from the balance chain's _notitied key, so each
			// warning type is limited to once a day on its own.
			PreferenceHelper.getInstance(context).put(
					phone + "_" + getToday() + "_flow_notitied", true);
		}
	}

	final String getToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String today = sdf.format(date);
		return today;
	}
}
