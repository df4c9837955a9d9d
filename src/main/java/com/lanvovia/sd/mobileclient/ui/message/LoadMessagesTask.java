/*
 * Reads the message type summaries stored for the current user's phone and copies them into
 * MsgCenterActivity's messages list, then refreshes adapter2. The RequestCallback passed in goes
 * to the AsyncTaskBase constructor.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import android.util.Log;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.MessageBean;
import com.lanvovia.sd.mobileclient.task.AsyncTaskBase;
import com.lanvovia.sd.mobileclient.task.RequestCallback;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;

import java.util.List;

/**
 * Description: 加载消息列表
 */
public class LoadMessagesTask extends AsyncTaskBase{

	final MsgCenterActivity activity;

	public LoadMessagesTask(MsgCenterActivity activity, RequestCallback callback) {
		super(callback);
		this.activity = activity;
	}
	@Override
	protected Object runInBackground(Object... params) {
		final List<MessageBean> listMsgModle = MessageDbUtils.getMsgTypeSummaries(MainApplication
				                                                                          .getInstance
						                                                                    ().getUserPhone());
		// The list is handed to onResult, which updates the adapter's items on the UI thread.
		return listMsgModle;
	}

	@Override
	protected void onResult(Object o) {
		List<MessageBean> listMsgModle = (List<MessageBean>) o;
		// Locks the same list that adapter2 was built on while it is replaced.
		synchronized (activity.messages) {
			Log.i("GFH", "listMsgModle大小=" + listMsgModle.size());

			// An empty result leaves the list as it was: with 3 types shown and 0 read, the 3
			// stay, and adapter2 is still refreshed below.
			if (listMsgModle.size() > 0) {
                activity.messages.clear();
                activity.messages.addAll(listMsgModle);
            }
		}
		activity.adapter2.refresh();
	}
}
