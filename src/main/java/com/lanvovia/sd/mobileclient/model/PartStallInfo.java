package com.lanvovia.sd.mobileclient.model;

/**
 * Instalment details kept as given strings. Amounts and dates are neither parsed nor checked.
 */
public class PartStallInfo {
	private String name;
	private String subName;
	private String curMonthIsPar;
	private String nextTimeDate;
	private String time;// 当前期数
	private String totalMoney;
	private String startDate;
	private String endDate;
	private String everyMoney;

	public String getCurMonthIsPar() {
		return curMonthIsPar;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getEveryMoney() {
		return everyMoney;
	}
	
	public String getName() {
		return name;
	}
	
	public String getNextTimeDate() {
		return nextTimeDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getSubName() {
		return subName;
	}

	public String getTime() {
		return time;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setCurMonthIsPar(String curMonthIsPar) {
		this.curMonthIsPar = curMonthIsPar;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setEveryMoney(String everyMoney) {
		this.everyMoney = everyMoney;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The parameter name differs, but the value goes to nextTimeDate.
	 */
	public void setNextTimeDate(String nextTime) {
		this.nextTimeDate = nextTime;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
}
