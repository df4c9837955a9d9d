/*
 * Main-looper handler for MsgCenterDetailActivity that turns the codes sent by its runnables into
 * UI work: every code first dismisses the loading dialog, 101224 also shows a toast, and 101123
 * and 101224 both re-send 4194235, which runs updateUi.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;

class DetailHandler extends Handler {

	final MsgCenterDetailActivity activity;

	public DetailHandler(MsgCenterDetailActivity activity, Looper mainLooper) {
		super(mainLooper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoading();
		switch (msg.what) {
			case 101123:
				activity.handler.sendEmptyMessage(4194235);
				break;
			case 101224:
				MainApplication.getInstance().showToast("删除成功！");
				activity.dismissLoading();
				activity.handler.sendEmptyMessage(4194235);
				break;
			case 4194235:
				activity.updateUi();
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
