package com.lanvovia.sd.mobileclient.model;

/**
 * 特殊费用抵扣
 */
public class SpecalFund {
	/**
	 * Dates and amounts are kept as strings; effective and expiry dates are not compared or
	 * checked here.
	 */
	private String disableDate;  // 失效日期
	private String effDate;  // 生效日期
	private String toAccounTime;  //转入账户时长
	private String toAccountMoney;  // 转入账户金额
	private String typeName;  // 费用类型
	private String useSurplus;   // 可用余额
	
	public String getDisableDate() {
		return disableDate;
	}
	public String getEffDate() {
		return effDate;
	}
	public String getToAccounTime() {
		return toAccounTime;
	}
	public String getToAccountMoney() {
		return toAccountMoney;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getUseSurplus() {
		return useSurplus;
	}
	public void setDisableDate(String disableDate) {
		this.disableDate = disableDate;
	}
	public void setEffDate(String effDate) {
		this.effDate = effDate;
	}
	public void setToAccounTime(String toAccounTime) {
		this.toAccounTime = toAccounTime;
	}
	public void setToAccountMoney(String toAccountMoney) {
		this.toAccountMoney = toAccountMoney;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setUseSurplus(String useSurplus) {
		this.useSurplus = useSurplus;
	}
	
	

}
