package com.lanvovia.sd.mobileclient.model;

import com.lanvovia.sd.mobileclient.db.dao.model.Message;

/**
 * Message plus a selection flag that starts false.
 */
public class MsgDetail extends Message {

	private boolean mMsgIsSelect = false;
	
	/**
	 * Builds a new Message with the ten listed fields copied one by one from msg.
	 */
	private Message cloneMsg(Message msg){
		Message tmp  = new Message();
		tmp.setMid(msg.getMid());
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
	 * Same ten fields as cloneMsg, but into a new MsgDetail whose selection flag is false.
	 */
	private MsgDetail cloneMsgDetailByMsg(Message msg){
		MsgDetail tmp  = new MsgDetail();
		tmp.setMid(msg.getMid());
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
	 * Uses only the argument, never this object's own fields.
	 */
	public Message getMsg(Message msg){
		return cloneMsg(msg);
	}
	
	public MsgDetail getMsgByMessage(Message msg) {
		return cloneMsgDetailByMsg(msg);
	}
	
	public boolean getMsgIsSelect(){
		return mMsgIsSelect;
	}

	public void setmMsgIsSelect(boolean select) {
		mMsgIsSelect = select;
	}
}
