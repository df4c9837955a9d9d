package com.lanvovia.sd.mobileclient.ui.message;

class MarkReadRunnable implements Runnable {

	final MsgCenterDetailActivity activity;

	MarkReadRunnable(MsgCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With no selection, this still sends the refresh message so that the handler closes the
		// dialog.
		if (activity.checkSelection()) {
			activity.markSelectedRead();
			activity.queryMessages();
			// This is recomputed after the reload so the select-all icon matches the remaining
			// rows.
			activity.allSelected = activity.isAllSelected();
			activity.handler.sendEmptyMessage(101123);
		} else {
			//取消进度条显示
			activity.handler.sendEmptyMessage(4194235);
		}
	}
}
