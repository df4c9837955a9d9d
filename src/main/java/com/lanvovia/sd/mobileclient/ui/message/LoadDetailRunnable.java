/*
 * Reloads the detail activity's messages from the database, then sends 4194235 so its handler
 * calls updateUi.
 */
package com.lanvovia.sd.mobileclient.ui.message;

class LoadDetailRunnable implements Runnable {
	final MsgCenterDetailActivity activity;

	LoadDetailRunnable(MsgCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.queryMessages();
		activity.handler.sendEmptyMessage(4194235);
	}
}
