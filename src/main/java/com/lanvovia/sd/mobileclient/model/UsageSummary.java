/*
 * Holds ten account-summary strings, such as balance, points, used flow and zone links, filled
 * through setters or copied from another instance. Several accessors are named unlike their
 * fields: getMonthFee and setCurrentMonth use currMonth, getFlow and setUsedFlow use usedflow,
 * getAge and setUsedAge use userAge, and getStarLevel and setStartLevel use startLevel.
 */
package com.lanvovia.sd.mobileclient.model;

public class UsageSummary {
	private String startLevel;
	private String balance;// 账户余额，欠费
	private String score;// 积分

	private String usedflow;
	private String userAge;
	private String currMonth;
	private String toLlbZoneUrl;// 跳转流量币专区的链接
	private String msgUnReadRows;
	private String toelectricCouponsUrl;
	private String toScoreZoneUrl; //积分兑换专区的链接

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public UsageSummary() {
	}

	/**
	 * Copies only the first seven fields. msgUnReadRows, toelectricCouponsUrl and toScoreZoneUrl
	 * stay null in the new object.
	 */
	public UsageSummary(UsageSummary result) {
		// Reads through the source's getters, so a null source throws NullPointerException before
		// any field is set.
		this.startLevel = result.getStarLevel();
		this.balance = result.getBalance();
		this.score = result.getScore();
		this.usedflow = result.getFlow();
		this.userAge = result.getAge();
		this.currMonth = result.getMonthFee();
		// Sharing the String references is enough because String is immutable.
		this.toLlbZoneUrl = result.getToLlbZoneUrl();
	}

	public String getBalance() {
		return balance;
	}

	public String getMonthFee() {
		return currMonth;
	}

	public String getMsgUnReadRows() {
		return msgUnReadRows;
	}

	public String getScore() {
		return score;
	}

	public String getStarLevel() {
		return startLevel;
	}

	public String getToLlbZoneUrl() {
		return toLlbZoneUrl;
	}

	public String getToScoreZoneUrl() {
		return toScoreZoneUrl;
	}

	public String getToelectricCouponsUrl() {
		return toelectricCouponsUrl;
	}

	public String getFlow() {
		return usedflow;
	}

	public String getAge() {
		return userAge;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCurrentMonth(String currMonth) {
		this.currMonth = currMonth;
	}

	public void setMsgUnReadRows(String msgUnReadRows) {
		this.msgUnReadRows = msgUnReadRows;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * The parameter is spelled starLevel, but the value goes to startLevel.
	 */
	public void setStartLevel(String starLevel) {
		this.startLevel = starLevel;
	}

	public void setToLlbZoneUrl(String toLlbZoneUrl) {
		this.toLlbZoneUrl = toLlbZoneUrl;
	}

	public void setToScoreZoneUrl(String toScoreZoneUrl) {
		this.toScoreZoneUrl = toScoreZoneUrl;
	}

	public void setToelectricCouponsUrl(String toelectricCouponsUrl) {
		this.toelectricCouponsUrl = toelectricCouponsUrl;
	}

	public void setUsedFlow(String usedflow) {
		this.usedflow = usedflow;
	}

	public void setUsedAge(String userAge) {
		this.userAge = userAge;
	}

	/**
	 * For logging. It leaves out msgUnReadRows and the coupon and score-zone links. Null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		// Reads the fields directly rather than through the getters.
		return "=====startlevel ="+startLevel+
				"==================balance="+balance+" scroce=  "+score+"  usedflow===" + usedflow+
				"========usedage=="+userAge
				+ "=============currmonth="+currMonth+"======"+toLlbZoneUrl;
	}

}
