/*
 * Stores a list of MessageBean as MsgType rows, updating rows whose id already exists and
 * inserting the rest, then sends 1013 so MsgCenterActivity reloads from the database.
 */
package com.lanvovia.sd.mobileclient.ui.message;

import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;
import com.lanvovia.sd.mobileclient.db.dao.local.LocalDaoManager;
import com.lanvovia.sd.mobileclient.model.MessageBean;
import com.lanvovia.sd.mobileclient.utils.MessageDbUtils;

import java.util.List;

/**
 * Description: 保存消息类型列表
 */
class SaveMessagesRunnable implements Runnable {

	final MsgCenterActivity activity;
	private final List messages;

	SaveMessagesRunnable(MsgCenterActivity activity, List messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public void run() {
		for (MessageBean m : (List<MessageBean>) messages) {
			MsgType msgType = m.toMsgType(m);
			// Beans that convert to null are skipped; the loop does not stop on them.
			if (null != msgType) {
				if (MessageDbUtils.getMsgTypeById(msgType.getId()) != null) {
					LocalDaoManager.getDaoSession().getMsgTypeDao().update(msgType);
				} else {
					LocalDaoManager.getDaoSession().getMsgTypeDao().insertOrReplace(msgType);
				}
			}
		}
		// 保存完成后重新加载本地列表
		activity.handler.sendEmptyMessage(1013);
	}
}
