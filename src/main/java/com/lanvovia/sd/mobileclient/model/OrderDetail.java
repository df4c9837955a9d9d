/*
 * Holds nine instalment strings behind accessors named unlike the fields they touch. Each getter
 * and setter pair reads and writes the same single field, so setPrice and getPrice both use
 * startDate, and setType and getType both use curMonthIsPar.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * Instalment details kept as given strings. Amounts and dates are neither parsed nor checked.
 */
public class OrderDetail {
	private String name;
	private String subName;
	private String curMonthIsPar;
	private String nextTimeDate;
	private String time;// 当前期数
	private String totalMoney;
	private String startDate;
	private String endDate;
	private String everyMoney;

	public String getType() {
		return curMonthIsPar;
	}

	/**
	 * getStatus returns endDate and getRemark returns everyMoney.
	 */
	public String getStatus() {
		return endDate;
	}

	public String getRemark() {
		return everyMoney;
	}
	
	public String getOrderId() {
		return name;
	}
	
	public String getCode() {
		return nextTimeDate;
	}

	public String getPrice() {
		return startDate;
	}

	public String getProductName() {
		return subName;
	}

	/**
	 * getEndTime gives time, the current period number, while getStartTime gives totalMoney, so
	 * pair each getter with the setter of the same name.
	 */
	public String getEndTime() {
		return time;
	}

	public String getStartTime() {
		return totalMoney;
	}

	public void setType(String curMonthIsPar) {
		this.curMonthIsPar = curMonthIsPar;
	}

	public void setStatus(String endDate) {
		this.endDate = endDate;
	}

	public void setRemark(String everyMoney) {
		this.everyMoney = everyMoney;
	}

	public void setOrderId(String name) {
		this.name = name;
	}

	/**
	 * The parameter name differs, but the value goes to nextTimeDate.
	 */
	public void setCode(String nextTime) {
		this.nextTimeDate = nextTime;
	}

	public void setPrice(String startDate) {
		this.startDate = startDate;
	}

	public void setProductName(String subName) {
		this.subName = subName;
	}

	public void setEndTime(String time) {
		this.time = time;
	}

	public void setStartTime(String totalMoney) {
		this.totalMoney = totalMoney;
	}
}
