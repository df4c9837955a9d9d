/*
 * Adds to a MsgType the newest MessageEntity of its type and an unread count. toMsgType can strip
 * an instance back to a plain MsgType carrying only name, order and type id.
 */
package com.lanvovia.sd.mobileclient.model;

import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;
import com.lanvovia.sd.mobileclient.db.dao.model.MsgType;

public class MessageBean extends MsgType {
	private MessageEntity msg; // 分类消息组的最后一条消息
	private int unReadMsgNumByType;// 分类消息组中未读消息总数

	/**
	 * Copies from the argument, not from this, and leaves out the latest message and unread count.
	 */
	public MsgType toMsgType(MessageBean mtm) {
		MsgType msgType = new MsgType();
		msgType.setName(mtm.getName());
		msgType.setOrder(mtm.getOrder());
		msgType.setTypeId(mtm.getTypeId());
		return msgType;
	}

	public MessageEntity getLatestMessage() {
		return msg;
	}

	public int getMsgCount() {
		return unReadMsgNumByType;
	}

	public void setLatestMessage(MessageEntity msg) {
		this.msg = msg;
	}

	public void setUnreadCount(int unReadMsgNumByType) {
		this.unReadMsgNumByType = unReadMsgNumByType;
	}

	/**
	 * getMsgType and getMsgTypeId both return getTypeId.
	 */
	public String getMsgType() { return getTypeId(); }
	public String getMsgTypeId() { return getTypeId(); }
	public String getTitle() { return getTypeName(); }
	/**
	 * A null sort throws NullPointerException on unboxing, and intValue keeps only the low 32
	 * bits: 4294967297L becomes 1.
	 */
	public void setSort(Long sort) { setOrder(sort.intValue()); }
}
