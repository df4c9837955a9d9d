/*
 * One payment row of six strings. setChannel, setMoney and setTime fill payMode, payMoney and
 * payTime, which getPayMode, getPayMoney and getPayTime return.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 充值记录实体类
 *
 */
public class RechargeRecord {
	private String payMode; // 缴费方式
	private String payMoney; // 缴费金额
	private String accountMonth; // 账期
	private String state; // 处理状态
	private String payType; // 缴费类型
	private String payTime; // 缴费时间
    public String getAccountMonth() {
		return accountMonth;
	}
	public String getPayMode() {
		return payMode;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPayType() {
		return payType;
	}
	public String getState() {
		return state;
	}
	public void setAccountMonth(String accountMonth) {
		this.accountMonth = accountMonth;
	}
	public void setChannel(String payMode) {
		this.payMode = payMode;
	}
	public void setMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Prints field names, not accessor names; a field never set appears as the text null.
	 */
	@Override
	public String toString() {
		return "RechargeRecord [payMode=" + payMode + ", payMoney="
				+ payMoney + ", accountMonth=" + accountMonth + ", state="
				+ state + ", payType=" + payType + ", payTime=" + payTime + "]";
	}
	
	
	
}
