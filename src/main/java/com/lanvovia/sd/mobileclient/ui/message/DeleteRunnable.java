/*
 * Deletes the checked messages of MsgCenterDetailActivity, reloads the list, recomputes
 * allSelected and signals its handler; with nothing checked it only asks for a UI refresh.
 */
package com.lanvovia.sd.mobileclient.ui.message;

/**
 * Description: 删除消息线程
 */
class DeleteRunnable implements Runnable {

	final MsgCenterDetailActivity activity;

	DeleteRunnable(MsgCenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.checkSelection()) {
			activity.deleteSelected();
			activity.queryMessages();
			activity.allSelected = activity.isAllSelected();
			activity.handler.sendEmptyMessage(101224);
		} else {
			activity.handler.sendEmptyMessage(4194235);
		}
	}
}
