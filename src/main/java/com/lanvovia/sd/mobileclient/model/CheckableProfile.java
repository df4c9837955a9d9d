/*
 * Adds a selection flag to a message record, used through isChecked and setChecked. The conversion
 * helpers read only their argument, never this instance's own fields, so any instance can convert
 * any MessageEntity. They copy mid, id, title, status, category, content, jumpurl, mobile,
 * msgType, readTime and receiveTime. They leave busiNo, createTime and updateTime null in the
 * copy, and a null argument throws NullPointerException.
 */
package com.lanvovia.sd.mobileclient.model;

import com.lanvovia.sd.mobileclient.db.dao.model.MessageEntity;

public class CheckableProfile extends MessageEntity {

	/**
	 * Starts false in every new instance, including the copies made by toCheckable.
	 */
	private boolean mMsgIsSelect = false;
	
	/**
	 * Builds a new Message with the eleven listed fields copied one by one from msg.
	 */
	private MessageEntity cloneMsg(MessageEntity msg){
		MessageEntity tmp  = new MessageEntity();
		tmp.setMid(msg.getMid());
		tmp.setId(msg.getId());
		tmp.setTitle(msg.getTitle());
		// Copies the Integer reference as is, so a null status stays null in the copy.
		tmp.setStatus(msg.getStatus());
		tmp.setCategory(msg.getCategory());
		tmp.setContent(msg.getContent());
		tmp.setJumpurl(msg.getJumpurl());
		tmp.setMobile(msg.getMobile());
		tmp.setMsgType(msg.getMsgType());
		tmp.setReadTime(msg.getReadTime());
		tmp.setReceiveTime(msg.getReceiveTime());
		return tmp;
	}
	
	/**
	 * Same eleven fields as cloneMsg, but into a new CheckableProfile whose selection flag is false.
	 */
	private CheckableProfile cloneMsgDetailByMsg(MessageEntity msg){
		CheckableProfile tmp  = new CheckableProfile();
		tmp.setMid(msg.getMid());
		tmp.setId(msg.getId());
		tmp.setTitle(msg.getTitle());
		tmp.setStatus(msg.getStatus());
		tmp.setCategory(msg.getCategory());
		tmp.setContent(msg.getContent());
		tmp.setJumpurl(msg.getJumpurl());
		tmp.setMobile(msg.getMobile());
		tmp.setMsgType(msg.getMsgType());
		tmp.setReadTime(msg.getReadTime());
		tmp.setReceiveTime(msg.getReceiveTime());
		return tmp;
	}
	
	/**
	 * toMessageEntity and copyProfile do the same thing and return a plain MessageEntity without
	 * the selection flag.
	 */
	public MessageEntity toMessageEntity(MessageEntity msg){
		return cloneMsg(msg);
	}

	public MessageEntity copyProfile(MessageEntity msg){
		return cloneMsg(msg);
	}
	
	public CheckableProfile toCheckable(MessageEntity msg) {
		return cloneMsgDetailByMsg(msg);
	}
	
	public boolean isChecked(){
		return mMsgIsSelect;
	}

	public void setChecked(boolean select) {
		mMsgIsSelect = select;
	}
}
