package com.lanvovia.sd.mobileclient.model;

import com.lanvovia.sd.mobileclient.db.dao.model.Message;
import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;

public class UiMsgTypeModel extends MsgType {
	private Message msg; // 分类消息组的最后一条消息
	private int unReadMsgNumByType;// 分类消息组中未读消息总数

	/**
	 * Copies only name, order and type id into a new MsgType; the last message and unread count
	 * are dropped. It reads the argument, not this.
	 */
	public MsgType getMessageTypeFromUiType(UiMsgTypeModel mtm) {
		MsgType msgType = new MsgType();
		msgType.setName(mtm.getName());
		msgType.setOrder(mtm.getOrder());
		msgType.setTypeId(mtm.getTypeId());
		return msgType;
	}

	public Message getMsg() {
		return msg;
	}

	public int getUnReadMsgNumByType() {
		return unReadMsgNumByType;
	}

	public void setMsg(Message msg) {
		this.msg = msg;
	}

	public void setUnReadMsgNumByType(int unReadMsgNumByType) {
		this.unReadMsgNumByType = unReadMsgNumByType;
	}
}
