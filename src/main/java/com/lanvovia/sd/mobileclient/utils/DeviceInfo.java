/*
 * Supplies what the push service needs to identify this app: a fixed app key, the channel read
 * through AppUtils.getMetaData under the key "channel", the notification icon, and the
 * notification layout with its title, content and time view ids.
 */
package com.lanvovia.sd.mobileclient.utils;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.service.pushservice.CustomRemoteViews;

/**
 * 本应用在推送服务中的身份: appKey、渠道、通知图标和通知布局
 */
public class DeviceInfo {

	public static String getAppKey() {
		return "APP_KEY_PLACEHOLDER";
	}

	public static String getChannel() {
		return AppUtils.getMetaData(MainApplication.getInstance(), "channel");
	}

	/** 通知图标 */
	public static int getStatusCode() {
		return R.drawable.title_icon;
	}

	public static CustomRemoteViews getRemoteViews() {
		return new CustomRemoteViews(R.layout.push_notification, R.id.title, R.id.content, R.id.receive_time);
	}
}
