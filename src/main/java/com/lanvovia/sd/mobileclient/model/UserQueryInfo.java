/*
 * Holds one queried user's details as plain strings, filled through setters and read back through
 * getters; nothing is parsed or checked, so any field never set stays null, except monthDay.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 查询用户信息
 */
public class UserQueryInfo {

	private String name;
	private String mobile;
	private String city;
	private String netTime;
	private String creditLine;
	private String creditLevel;
	private String brand;
	/**
	 * Starts as 无 rather than null, so a reader gets text even when no month day was set.
	 */
	private String monthDay = "无";
	private String combo;
	private String payMode;
	
	public String getBrand() {
		return brand;
	}
	public String getCity() {
		return city;
	}
	public String getCombo() {
		return combo;
	}
	public String getCreditLevel() {
		return creditLevel;
	}
	public String getCreditLine() {
		return creditLine;
	}
	public String getMobile() {
		return mobile;
	}
	public String getMonthDay() {
		return monthDay;
	}
	public String getName() {
		return name;
	}
	public String getNetTime() {
		return netTime;
	}
	public String getPayMode() {
		return payMode;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCombo(String combo) {
		this.combo = combo;
	}
	public void setCreditLevel(String creditLevel) {
		this.creditLevel = creditLevel;
	}
	public void setCreditLine(String creditLine) {
		this.creditLine = creditLine;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setMonthDay(String monthDay) {
		this.monthDay = monthDay;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNetTime(String netTime) {
		this.netTime = netTime;
	}
	/**
	 * The only way to write payMode; callers set the pay mode through this method, named
	 * setRemark.
	 */
	public void setRemark(String payMode) {
		this.payMode = payMode;
	}
	@Override
	public String toString() {
		// Lists every field except payMode; the combo entry follows its comma with no space.
		return "UserQueryInfo [name=" + name + ", mobile=" + mobile
				+ ", city=" + city + ", netTime=" + netTime + ", creditLine="
				+ creditLine + ", creditLevel=" + creditLevel + ", brand="
				+ brand + ", monthDay=" + monthDay + ",combo=" + combo
				+ "]";
	}
	
	
}
