/*
 * Handles load replies for ScoreMActivity: every message first dismisses loadingDialog, then 99999
 * and 88888 show application-wide toasts, 2 passes msg.obj to showIntegral, and 1 or any other
 * code changes nothing further.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

class ScoreMHandler extends Handler {
	ScoreMHandler(ScoreMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		int i = msg.what;
		// Dismissing up front closes the dialog on every outcome, including ignored codes.
		DialogUtils.dismissDialog(activity.loadingDialog);
		if (i == 99999) {
			MainApplication.getInstance().showToast("请检查网络设置");
		} else if (i == 88888) {
			MainApplication.getInstance().showToast("网络异常");
		} else if (i == 1) {
		} else if (i == 2) {
			activity.showIntegral(msg.obj);
		}
	}

	final ScoreMActivity activity;
}
