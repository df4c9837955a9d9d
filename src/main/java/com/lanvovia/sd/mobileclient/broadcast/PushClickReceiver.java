/*
 * Reacts when a push notification is tapped. The receiver takes the NOTI_ACTION broadcast, reads
 * the serialized PushMessageModel from the "messages" extra and passes it to handleMessage.
 * handleMessage opens http(s) links in an in-app web view and otherwise starts the message-centre
 * activity inside this app. For channel "3" messages, the receiver then marks the content id as
 * read and asks the message list to refresh.
 */
package com.lanvovia.sd.mobileclient.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.service.pushservice.PushMessageModel;
import com.lanvovia.sd.mobileclient.utils.LogUtils;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

public class PushClickReceiver extends BroadcastReceiver {

	private static final String tag = PushClickReceiver.class.getSimpleName();

	public void handleMessage(Context context, PushMessageModel pushMessageModel) {
		if (pushMessageModel != null) {
			String className = pushMessageModel.getJumpClientClass();
			// 跳转类固定为消息中心
			className = "com.lanvovia.sd.mobileclient.ui.message.MsgCenterActivity";
			String url = pushMessageModel.getContentLink();
			if (!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))) {// 如果是http协议则内部打开
				WebViewLauncher.startWebView(context, "活动", url, false);
			} else {
				if (TextUtils.isEmpty(className)) {
					className = "com.zy.xinhang.mobileclient.ui.message.MsgCenterActivity";
				}
				String packageName = context.getPackageName();
				ComponentName componentName = new ComponentName(packageName, className);
				Intent intent = new Intent();
				// A non-null link that does not start with "http" is passed as the intent's data
				// URI.
				if (url != null && !url.startsWith("http")) {
					intent.setData(Uri.parse(url));
				}
				// NEW_TASK is needed because the activity is started from the application context,
				// not from an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("messages", pushMessageModel);
				intent.setComponent(componentName);
                context.getApplicationContext().startActivity(intent);
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null && action.equals("com.service.pushservice.new.NOTI_ACTION")) {
			LogUtils.d(tag, "pushClickReceiver-----");
			PushMessageModel pushMessageModel = (PushMessageModel) intent.getSerializableExtra("messages");
			LogUtils.d(tag, "messageModel---" + pushMessageModel);

			handleMessage(context, pushMessageModel);

			if (pushMessageModel != null) {
				LogUtils.d(tag, "messageModel.getChannel()---" + pushMessageModel.getChannel());
				// Only channel "3" messages are marked as read here.
				if (pushMessageModel.getChannel().equals("3")) {

					// 将消息标记为已读
					String contentID = pushMessageModel.getContentId();// 消息id
					String idString = "msg_" + pushMessageModel.getTime();

					// 判断消息id是否为空
					if (contentID != null) {
						// Sets the stored status to 1. The refresh broadcast is sent only when at
						// least one row changed.
						long count = MessageDbUtils.updateMessageStatus(contentID, 1);
						if (count > 0) {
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
