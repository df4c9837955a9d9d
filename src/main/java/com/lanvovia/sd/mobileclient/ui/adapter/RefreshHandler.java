/*
 * Turns any message, such as a progress timer tick, into notifyDataSetChanged on the adapter, run
 * on the handler's looper thread.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final PkgBalanceAdapter adapter;
	RefreshHandler(PkgBalanceAdapter val) {
		adapter = val;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		adapter.notifyDataSetChanged();
	}
}
