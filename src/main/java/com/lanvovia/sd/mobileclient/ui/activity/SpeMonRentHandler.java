/*
 * Applies list replies to SpeMonRentActivity: 99999 and 88888 set loadingLayout to ERROR, and 2
 * treats msg.obj as a List, showing FINISH and handing the items to the adapter, or NO_RESULT when
 * the list is empty.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

class SpeMonRentHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Object obj = msg.obj;
		// Any what value other than 99999, 88888 and 2 leaves the loading state as it was.
		if (what == 99999) {
			activity.loadingLayout.setLoadingState(LoadState.ERROR);
		} else if (what == 88888) {
			activity.loadingLayout.setLoadingState(LoadState.ERROR);
		} else if (what == 2) {
			List list = (List) obj;
			if (!AppUtils.isListEmpty(list)) {
				activity.loadingLayout.setLoadingState(LoadState.FINISH);
				activity.adapter.setItems(list);
			} else {
				activity.loadingLayout.setLoadingState(LoadState.NO_RESULT);
			}
		}
	}

	SpeMonRentHandler(SpeMonRentActivity activity) {
		this.activity = activity;
	}

	final SpeMonRentActivity activity;
}
