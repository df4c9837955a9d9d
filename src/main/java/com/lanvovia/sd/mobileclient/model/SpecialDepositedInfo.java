/*
 * A plain record of six strings. Setter names differ from getter names, so use the mapping below.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 特殊费用抵扣
 */
public class SpecialDepositedInfo {
	private String disableDate;  // 失效日期
	private String effDate;  // 生效日期
	private String toAccounTime;  //转入账户时长
	private String toAccountMoney;  // 转入账户金额
	private String typeName;  // 费用类型
	private String useSurplus;   // 可用余额
	
	public String getDisabledDate() {
		return disableDate;
	}
	public String getEffectiveDate() {
		return effDate;
	}
	public String getToAccountTime() {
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
	/**
	 * setExpireDate pairs with getDisabledDate, setEffectDate with getEffectiveDate, setGetDate
	 * with getToAccountTime, setGetAmount with getToAccountMoney, setPaymentName with getTypeName,
	 * and setRemain with getUseSurplus.
	 */
	public void setExpireDate(String disableDate) {
		this.disableDate = disableDate;
	}
	public void setEffectDate(String effDate) {
		this.effDate = effDate;
	}
	public void setGetDate(String toAccounTime) {
		this.toAccounTime = toAccounTime;
	}
	public void setGetAmount(String toAccountMoney) {
		this.toAccountMoney = toAccountMoney;
	}
	public void setPaymentName(String typeName) {
		this.typeName = typeName;
	}
	public void setRemain(String useSurplus) {
		this.useSurplus = useSurplus;
	}
	
	

}
