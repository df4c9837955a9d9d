/*
 * Background step of AppFlowSeqActivity's range loading: sets each flowList row's icon by looking
 * it up through its uid, then sends what code 100041 to the activity's handler so the rows are
 * shown on the UI thread.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.lanvovia.sd.mobileclient.model.AppFlowInfo;

import java.util.List;

class LoadAppIconsThread extends Thread {

	final AppFlowSeqActivity activity;
	LoadAppIconsThread(AppFlowSeqActivity appFlowSeqActivity) {
		this.activity = appFlowSeqActivity;
	}

	@Override
	public void run() {
		super.run();
		for (AppFlowInfo info : (List<AppFlowInfo>) activity.flowList) {
			int uid = info.getUid();
			Drawable icon = activity.getAppIcon(uid);
			info.setIcon(icon);
		}
		Message msg = new Message();
		msg.what = 100041;
		activity.handler.sendMessage(msg);
	}
}
