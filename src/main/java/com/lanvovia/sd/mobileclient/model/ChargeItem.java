/*
 * Holds one top-up option: an id, a whole-number face amount, a real pay amount and a discount as
 * doubles, a type and a display flag as int. Alias accessors at the end reach the same four fields
 * under other names, so a value set through one name is read through any of the others.
 */
package com.lanvovia.sd.mobileclient.model;

public class ChargeItem {

	/**
	 * A value that the int type field can hold; nothing in this class compares against it.
	 */
	public static final int TYPE_SELF_DEFINE = 1;

	private int id;
	private int money;
	/**
	 * Read through getPrice, getPayAmount, getMinus and getTotal, and written through
	 * setPayAmount, setMinus and setTotal.
	 */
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
	public double getPrice() {
		return realPayMoney;
	}
	/**
	 * getRecommendFlag and setShowInPage work on isShowPage, which is an int, not a boolean.
	 */
	public int getRecommendFlag() {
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

	public void setPayAmount(double realpaymoney) {
		this.realPayMoney = realpaymoney;
	}

	public void setShowInPage(int isshowpage) {
		this.isShowPage = isshowpage;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * getAmount and getFaceValue return money, as getMoney does; setFaceValue and setInputAmount
	 * write it, as setMoney does.
	 */
	public int getAmount() { return money; }
	public int getFaceValue() { return money; }
	public void setFaceValue(int money) { this.money = money; }
	public void setInputAmount(int money) { this.money = money; }
	public double getPayAmount() { return realPayMoney; }
	public double getMinus() { return realPayMoney; }
	public void setMinus(double realPayMoney) { this.realPayMoney = realPayMoney; }
	public double getTotal() { return realPayMoney; }
	public void setTotal(double realPayMoney) { this.realPayMoney = realPayMoney; }
	/**
	 * getSalePrice and getPresent both return discount.
	 */
	public double getSalePrice() { return discount; }
	public double getPresent() { return discount; }
	/**
	 * Returns type, the same value as getType.
	 */
	public int getChargeType() { return type; }

	@Override
	public String toString() {
		return "ChargeItem [id=" + id + ", money=" + money + ", realPayMoney=" + realPayMoney + ", discount=" + discount + ", type=" + type + ", isShowPage=" + isShowPage + "]";
	}

}
