/*
 * Main-looper handler of MsgCenterActivity that maps message codes to its actions: saving a
 * delivered list, reloading local data, refreshing the list, requesting types, showing or hiding
 * the loading dialog, and showing error toasts.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.http.RequestUtils;

class MsgHandler extends Handler {

	final MsgCenterActivity activity;

	public MsgHandler(MsgCenterActivity activity, Looper mainLooper) {
		super(mainLooper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1011:
				activity.saveData(msg.obj);
				break;
			case 1013:
				activity.loadMessages();
				break;
			case 4194235:
				activity.refreshList();
				// After a refresh, an empty list with a network connection queues 2097117, which
				// requests the types from the server again.
				if ((activity.messages.size() == 0) && RequestUtils.isNetworkConnected()) {
					activity.handler.sendEmptyMessage(2097117);
				}
				break;
			case 2097117:
				activity.requestMessageTypes();
				break;
			case 268431086:
				activity.showLoading();
				break;
			case 134215543:
				activity.dismissLoading();
				break;
			case 1012:
				MainApplication.getInstance().showToast("解析出错！");
				break;
			case 88888:
				MainApplication.getInstance().showToast("网络错误！");
				break;
			case 99999:
				MainApplication.getInstance().showToast("网络超时！");
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
