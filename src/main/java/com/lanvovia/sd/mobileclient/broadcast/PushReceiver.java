/*
 * Receives push-service message broadcasts and keeps those whose channel matches this app's
 * channel. It stamps the message's category type with the receive time. A message is stored only
 * if its content id is not already saved. Only when that insert reports a positive result does it
 * show a notification and broadcast a message-list refresh. The notification's tap intent is the
 * NOTI_ACTION broadcast, carrying the same model under "messages", which PushClickReceiver
 * handles.
 */
package com.lanvovia.sd.mobileclient.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.service.pushservice.PushMessageModel;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.utils.DeviceInfo;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushReceiver extends BroadcastReceiver {

	private static final String tag = PushReceiver.class.getSimpleName();

	private void showNotification(Context context, PushMessageModel pushMessageModel) {
		if (pushMessageModel != null) {
			String content = pushMessageModel.getContent();
			String contentId = new String(pushMessageModel.getContentId());
			String appPackage = pushMessageModel.getPackageName();
			String jumpClientClass = pushMessageModel.getJumpClientClass();
			String contentlink = pushMessageModel.getContentLink();

			LogUtils.d(tag, "showNotification pushMessageModel = " + pushMessageModel.toString());

			if (content != null) {

				LogUtils.d(tag, "contentId = " + contentId);
				// The content id's hash is both the notification id and the PendingIntent request
				// code. The same id therefore replaces its earlier notification, and
				// FLAG_UPDATE_CURRENT swaps in the new extras.
				int notifyId = contentId.hashCode();

				LogUtils.d(tag, "appPackage = " + appPackage);
				LogUtils.d(tag, "jumpClientClass = " + jumpClientClass);

				LogUtils.d(tag, "contentlink = " + contentlink);

				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);

				Intent i = new Intent();

				i.putExtra("messages", pushMessageModel);
				// The tap broadcast is limited to the package named in the message, and its action
				// matches the one PushClickReceiver accepts.
				i.setPackage(appPackage);
				i.setAction("com.service.pushservice.new.NOTI_ACTION");
				PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId,
						i, PendingIntent.FLAG_UPDATE_CURRENT);

				// The message time is treated as epoch milliseconds and shown as hour:minute in
				// the device's default time zone, e.g. "13:05".
				long time = Long.valueOf(pushMessageModel.getTime());
				SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
				String dateStr = sdf2.format(new Date(time));

				Notification notification = new Notification();
				notification.icon = R.drawable.title_icon;

				// The layout is loaded from appPackage, so that package must contain
				// push_notification with its content and receive_time views.
				RemoteViews views = new RemoteViews(appPackage, R.layout.push_notification);
				
				views.setTextViewText(R.id.content, content);
				views.setTextViewText(R.id.receive_time, dateStr);

				notification.contentView = views;
				notification.contentIntent = contentIntent;
				// 0x10 is Notification.FLAG_AUTO_CANCEL, which dismisses the notification once it
				// is tapped.
				notification.flags |= 0x00000010;

				LogUtils.d(tag, "notifyId = " + notifyId);
				notificationManager.notify(notifyId, notification);
			}

		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("GFH", "action=========================" + action);
		if (action != null && action.equals("com.service.pushservice.messages")) {
			LogUtils.d(tag, "===========receiver push message broadcast====================");
			PushMessageModel pushMessageModel = (PushMessageModel) intent.getSerializableExtra("messages");

			if (pushMessageModel != null) {
				String pushChannel = pushMessageModel.getChannel();
				// Messages for other channels are dropped without being stored or shown.
				if (pushChannel.equals(DeviceInfo.getChannel())) {
					String contentLink = pushMessageModel.getUrl();
					// The url field wins. The content link is used only when url is null or empty.
					if (contentLink == null || contentLink.equals("")) {
						contentLink = pushMessageModel.getContentLink();
					}

					String contentId = pushMessageModel.getContentId();// 消息id
					String content = pushMessageModel.getContent();// 消息描述信息
					String idString = "msg_" + pushMessageModel.getTime();
					String contentTitle = pushMessageModel.getContentTitle();// 消息标题
					String phoneString = pushMessageModel.getTelNumber() != null ? pushMessageModel.getTelNumber() : "";// 手机号码
					String phoneShowText = pushMessageModel.getMsgCategory();
					// 判断消息id是否为空
					if (contentId != null) {
						// 先根据消息类别获取消息类型
						MsgType msgType = MessageDbUtils.getMsgTypeById(phoneShowText);
						// The category's receive time is updated even when the message itself
						// turns out to be a duplicate.
						if (msgType != null) {
							// 记录收到消息的时间
							msgType.setReceiveTime(System.currentTimeMillis());
							// 保存分类时间
							LocalDaoManager.getDaoSession().getMsgTypeDao().insertOrReplace(msgType);
						}

						// 消息已存在，不通知，不显示
						if (!MessageDbUtils.messageExists(null, contentId)) {
							long l = MessageDbUtils.insertMessage(phoneString, phoneShowText, contentTitle, content,
									"pushN", 0, contentId, contentLink, pushMessageModel.getTime());
							if ((l > 0)) {
								// 显示通知
								showNotification(context, pushMessageModel);
								// 更新消息列表
								Intent refreshIntent = new Intent("com.sdcmcc.message_refresh");
								context.sendBroadcast(refreshIntent);

							}
						}

					}

				}
			}
		}
	}

}
