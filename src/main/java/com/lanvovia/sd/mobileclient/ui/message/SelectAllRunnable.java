/*
 * Sets every item's checked flag to one value, stores it in allSelected and sends 4194235 so
 * updateUi shows the select-all icon to match. With an empty list only allSelected changes.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import com.lanvovia.sd.mobileclient.model.CheckableProfile;

import java.util.List;

/**
 * Description: 选择和不选全部
 */
class SelectAllRunnable implements Runnable {
	final MsgCenterDetailActivity activity;

	private boolean selected = false;

	public SelectAllRunnable(MsgCenterDetailActivity activity, boolean selected) {
		this.activity = activity;
		this.selected = selected;
	}

	@Override
	public void run() {
		List<CheckableProfile> profiles = activity.detailAdapter.getData();
		for (CheckableProfile p : profiles) {
			p.setChecked(selected);
		}
		activity.allSelected = selected;
		activity.handler.sendEmptyMessage(4194235);
	}
}
