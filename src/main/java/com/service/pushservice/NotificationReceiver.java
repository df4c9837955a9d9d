/*
 * Handles a push notification click broadcast by starting the activity named by the message's
 * package and class, and passes the message on as the messages extra.
 */
package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class NotificationReceiver extends BroadcastReceiver
{
	final SdcmccPushService service;
	NotificationReceiver(SdcmccPushService service)
	{
		super();
		this.service = service;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if (action.equals("com.service.pushservice.NOTI_ACTION"))
		{
					// 按消息中的包名和类名启动目标页面
					PushMessageModel messageReceived = (PushMessageModel)intent.getSerializableExtra("messages");
					if(messageReceived != null)
					{
						String pushClientClass = messageReceived.getJumpClientClass();
						String contentLink = messageReceived.getContentLink();
						String pkname = messageReceived.getPackageName();
						// An explicit package-and-class component, so the target activity may
						// belong to another app.
						ComponentName componentName = new ComponentName(pkname, pushClientClass);  
						Intent intents = new Intent();
						if(contentLink != null && !contentLink.startsWith("http")){
							intents.setData(Uri.parse(contentLink));
						}
						// NEW_TASK is required because the activity is started from the
						// application context rather than from an activity.
						intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intents.setAction("com.service.pushservice.NOTI_ACTION");
						intents.putExtra("messages", messageReceived);
						intents.setComponent(componentName); 
						context.getApplicationContext().startActivity(intents);
					}
		}
	}
}
