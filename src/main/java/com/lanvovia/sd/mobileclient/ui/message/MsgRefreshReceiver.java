/*
 * Reloads MsgCenterActivity's local message types whenever the refresh broadcast it was registered
 * for arrives; a receiver registered this way gets onReceive on the main thread.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Description: 消息刷新接受器
 */
class MsgRefreshReceiver extends BroadcastReceiver {

	final MsgCenterActivity activity;

	MsgRefreshReceiver(MsgCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadMessages();
	}
}
