/*
 * Shows a toast on ShareActivity for each of the codes 1000, 1001 and 1002; any other what value
 * is ignored after the base Handler runs.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShareHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1000:
			activity.showToast("分享成功");
			break;
		case 1001:
			activity.showToast("分享失败");
			break;
		case 1002:
			activity.showToast("分享取消");
			break;
		default:
			break;
		}
	}

	ShareHandler(ShareActivity activity) {
		this.activity = activity;
	}

	final ShareActivity activity;
}
