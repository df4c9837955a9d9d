/*
 * Holds one subscriber's account summary as text: phone, monthUsed, userAgent, star, brand,
 * remainMoney, a mail count and an unread-message count. The constructor fills the first six
 * fields, and the setters change any field afterwards. Nothing is parsed or checked, so callers
 * convert numbers themselves.
 */
package com.lanvovia.sd.mobileclient.model;

public class MyMobilePersonalInfo {
	/**
	 * The fields have package access, so classes in this package can read or write them directly,
	 * bypassing the accessors.
	 */
	String phone;
	String monthUsed;
	String userAgent;// 在网时长                     
	String star;
	String brand;
	String remainMoney;
	String mailNumCount;// 邮件
	String msgUnreadRows;// 未读短信

	/**
	 * mailNumCount and msgUnreadRows are not parameters and stay null until their setters are
	 * called.
	 */
	public MyMobilePersonalInfo(String phone, String monthUsed,
			String userAgent, String star, String brand, String remainMoney) {

		super();
		this.phone = phone;
		this.monthUsed = monthUsed;
		this.userAgent = userAgent;
		this.star = star;
		this.brand = brand;
		this.remainMoney = remainMoney;

	}
	public String getBrand() {
		return brand;
	}

	public String getMailNumCount() {
		return mailNumCount;
	}
	public String getMonthUsed() {
		return monthUsed;
	}
	public String getMsgUnreadRows() {
		return msgUnreadRows;
	}
	public String getPhone() {
		return phone;
	}
	public String getRemainMoney() {
		return remainMoney;
	}
	public String getStar() {
		return star;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setMailNumCount(String mailNumCount) {
		this.mailNumCount = mailNumCount;
	}
	public void setMonthUsed(String monthUsed) {
		this.monthUsed = monthUsed;
	}
	public void setMsgUnreadRows(String msgUnreadRows) {
		this.msgUnreadRows = msgUnreadRows;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRemainMoney(String remainMoney) {
		this.remainMoney = remainMoney;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
}
