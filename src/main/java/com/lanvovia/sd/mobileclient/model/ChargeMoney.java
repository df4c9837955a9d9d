package com.lanvovia.sd.mobileclient.model;

public class ChargeMoney {

	/**
	 * Value of type that marks a self-defined amount; no other type value is named here.
	 */
	public static final int TYPE_SELF_DEFINE = 1;

	private int id;
	/**
	 * money is a whole int, while realPayMoney and discount are doubles.
	 */
	private int money;
	private double realPayMoney;
	private double discount;
	private int type;
	private int isShowPage;

	public double getDiscount() {
		return discount;
	}

	public int getId() {
		return id;
	}
	public int getMoney() {
		return money;
	}
	public double getRealPayMoney() {
		return realPayMoney;
	}
	/**
	 * getShowPage and setShowPage work on isShowPage, which is an int, not a boolean.
	 */
	public int getShowPage() {
		return isShowPage;
	}
	public int getType() {
		return type;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setRealPayMoney(double realpaymoney) {
		this.realPayMoney = realpaymoney;
	}

	public void setShowPage(int isshowpage) {
		this.isShowPage = isshowpage;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ChargeMoney [id=" + id + ", money=" + money + ", realPayMoney=" + realPayMoney + ", discount=" + discount + ", type=" + type + ", isShowPage=" + isShowPage + "]";
	}

}
