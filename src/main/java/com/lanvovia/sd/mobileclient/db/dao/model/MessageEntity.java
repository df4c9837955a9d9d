/*
 * Holds one message record as plain fields: the mid and id identifiers, title, content, a nullable
 * Integer status, jumpurl, category, mobile, msgType, and several times kept as text. It can be
 * filled through a constructor or through setters. The alias accessors near the end (setLink,
 * getUrl, getTime, getReadFlag, setReadFlag) reach the same fields as the plain getters and
 * setters, so a change made under either name shows through both.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

public class MessageEntity {

	private String mid;
	private String id;
	private String title;
	private String content;
	/**
	 * Boxed, so it stays null until a constructor or setter gives it a value; getReadFlag depends
	 * on it being set.
	 */
	private Integer status;
	private String jumpurl;
	private String category;
	private String readTime;
	private String mobile;
	private String msgType;
	private String receiveTime;
	private String busiNo;
	private String createTime;
	private String updateTime;

	public MessageEntity() {
	}

	public MessageEntity(String mid) {
		this.mid = mid;
	}

	/**
	 * Fills eleven fields and leaves busiNo, createTime and updateTime null; only their own
	 * setters write them.
	 */
	public MessageEntity(String mid, String id, String title, String content, Integer status, String jumpurl, String category, String readTime, String mobile, String msgType, String receiveTime) {
		this.mid = mid;
		this.id = id;
		this.title = title;
		this.content = content;
		this.status = status;
		this.jumpurl = jumpurl;
		this.category = category;
		this.readTime = readTime;
		this.mobile = mobile;
		this.msgType = msgType;
		this.receiveTime = receiveTime;
	}

	public String getCategory() {
		return category;
	}
	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getJumpurl() {
		return jumpurl;
	}

	public String getMid() {
		return mid;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsgType() {
		return msgType;
	}
	public String getReadTime() {
		return readTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}
	public Integer getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setCategory(String category) {
		this.category = category;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBusiNo() {
		return busiNo;
	}

	public void setBusiNo(String busiNo) {
		this.busiNo = busiNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Writes jumpurl, just as setJumpurl does; getUrl below reads the same field back.
	 */
	public void setLink(String link) {
		this.jumpurl = link;
	}

	public String getUrl() {
		return jumpurl;
	}

	/**
	 * Returns receiveTime, the same value as getReceiveTime.
	 */
	public String getTime() {
		return receiveTime;
	}

	/**
	 * Unboxes status to int, so it throws NullPointerException when status is null. For example,
	 * new MessageEntity("m1").getReadFlag() throws, while after setReadFlag(1) it returns 1.
	 */
	public int getReadFlag() {
		return status;
	}

	public void setReadFlag(int readFlag) {
		this.status = readFlag;
	}
}
