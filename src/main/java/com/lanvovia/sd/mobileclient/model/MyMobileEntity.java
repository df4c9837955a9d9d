package com.lanvovia.sd.mobileclient.model;

public class MyMobileEntity {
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

	public MyMobileEntity() {
	}

	/**
	 * Copies only the first seven fields. msgUnReadRows, toelectricCouponsUrl and toScoreZoneUrl
	 * stay null in the new object.
	 */
	public MyMobileEntity(MyMobileEntity result) {
		this.startLevel = result.getStartLevel();
		this.balance = result.getBalance();
		this.score = result.getScore();
		this.usedflow = result.getUsedflow();
		this.userAge = result.getUserAge();
		this.currMonth = result.getCurrMonth();
		this.toLlbZoneUrl = result.getToLlbZoneUrl();
	}

	public String getBalance() {
		return balance;
	}

	public String getCurrMonth() {
		return currMonth;
	}

	public String getMsgUnReadRows() {
		return msgUnReadRows;
	}

	public String getScore() {
		return score;
	}

	public String getStartLevel() {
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

	public String getUsedflow() {
		return usedflow;
	}

	public String getUserAge() {
		return userAge;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCurrMonth(String currMonth) {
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

	public void setUsedflow(String usedflow) {
		this.usedflow = usedflow;
	}

	public void setUserAge(String userAge) {
		this.userAge = userAge;
	}

	/**
	 * For logging. It leaves out msgUnReadRows and the coupon and score-zone links. Null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		return "=====startlevel ="+startLevel+
				"==================balance="+balance+" scroce=  "+score+"  usedflow===" + usedflow+
				"========usedage=="+userAge
				+ "=============currmonth="+currMonth+"======"+toLlbZoneUrl;
	}

}
