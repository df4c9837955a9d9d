/*
 * Main-thread half of the icon loading: on what code 100041, which LoadAppIconsThread sends after
 * setting every icon, it passes the activity's sorted flowList to the adapter and hides the
 * loading layout.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressWarnings({ "rawtypes", "unchecked" })
class AppFlowSeqHandler extends Handler {

	final AppFlowSeqActivity activity;
	AppFlowSeqHandler(AppFlowSeqActivity appFlowSeqActivity) {
		this.activity = appFlowSeqActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100041:
				activity.adapter.setItems(activity.flowList);
				activity.loadingLayout4.setVisibility(View.GONE);
				break;
		}
	}
}
