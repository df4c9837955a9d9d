/*
 * Gathers one account's bill figures as text (fees, balance, discounts, used amount, fee period)
 * together with lists of consume items and month labels. Setters store each list reference as
 * given, and the getters hand back that same reference. Several accessor pairs have names that do
 * not match their fields: setRemain/getBalance, setMonthFeel/getTotalFee, setFeelTime/getFeePeriod
 * and setFeeDetails/getConsumeSummaries. The two list getters lock on the list itself, so their
 * setters must run before them.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.List;

public class AccountBill {
	private List<ShortCode> monthBalanceEntityList;
	/**
	 * All money and period values are kept as unparsed strings; nothing here checks or converts
	 * them.
	 */
	private String factFee;
	private String syzk;
	private String remain;
	private String setYm;
	private String discountFee;
	private String totalFee;
	private String yhjm;
	private String monthUsed;
	private String trdff;
	private String feeltime;
	/**
	 * Written by setFeeItems and read by getConsumeItems; it is also the object that
	 * getConsumeItems locks on.
	 */
	private List<BillConsumeItem> mBillTypeEntry;
	/**
	 * mAllBillTypeEntry holds lists of BillConsumeItem; mBillTypeEntry holds a single such list.
	 */
	private List<List<BillConsumeItem>> mAllBillTypeEntry;
	private List<String>mListYm;
	private List<String> mMonthFeels;
	public String getDiscountFee() {
		return discountFee;
	}

	public String getFactFee() {
		return factFee;
	}

	public String getFeePeriod() {
		return feeltime;
	}

	/**
	 * The block locks on the list itself, so setFeeItems must have been given a non-null list
	 * before this is called.
	 */
	public List<BillConsumeItem> getConsumeItems() {
		synchronized (this.mBillTypeEntry) {
			return mBillTypeEntry;
		}

	}

	public List<ShortCode> getMonthBalanceEntityList() {
		return monthBalanceEntityList;
	}

	/**
	 * Paired with setMonths.
	 */
	public List<String> getMonths() {
		return mListYm;
	}

	public String getMonthUsed() {
		return monthUsed;
	}

	/**
	 * Reads remain, which setRemain writes; there is no setBalance.
	 */
	public String getBalance() {
		return remain;
	}

	public String getSetYm() {
		return setYm;
	}

	public String getSyzk() {
		return syzk;
	}

	/**
	 * Reads totalFee, which setMonthFeel writes; there is no setTotalFee.
	 */
	public String getTotalFee() {
		return totalFee;

	}

	public String getTrdff() {
		return trdff;
	}

	public String getYhjm() {
		return yhjm;
	}

	/**
	 * Synchronizing on a null field throws NullPointerException, so setFeeDetails must have been
	 * given a list first. The lock is released on return, so code that later walks the returned
	 * list does not hold it.
	 */
	public List<List<BillConsumeItem>> getConsumeSummaries() {
		synchronized (mAllBillTypeEntry) {
			return mAllBillTypeEntry;
		}
	}

	/**
	 * Reads mMonthFeels, which is separate from the totalFee that setMonthFeel writes.
	 */
	public List<String> getmMonthFeels() {
		return mMonthFeels;

	}

	public void setDiscountFee(String discountFee) {
		this.discountFee = discountFee;
	}

	public void setFactFee(String factFee) {
		this.factFee = factFee;
	}

	/**
	 * Read back through getFeePeriod.
	 */
	public void setFeelTime(String feeltime) {
		this.feeltime = feeltime;
	}

	/**
	 * Stores the reference passed in, so later changes to that list show through getConsumeItems.
	 */
	public void setFeeItems(List<BillConsumeItem> mBillTypeEntry) {
		this.mBillTypeEntry = mBillTypeEntry;
	}

	public void setMonthBalanceEntityList(List<ShortCode> monthBalanceEntityList) {
		this.monthBalanceEntityList = monthBalanceEntityList;
	}

	public void setMonthUsed(String monthUsed) {
		this.monthUsed = monthUsed;
	}

	public void setMonths(List<String> mListYm) {
		this.mListYm = mListYm;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setSetYm(String setYm) {
		this.setYm = setYm;
	}

	public void setSyzk(String syzk) {
		this.syzk = syzk;
	}

	/**
	 * Despite the name, this sets totalFee, read back by getTotalFee, and leaves mMonthFeels
	 * alone.
	 */
	public void setMonthFeel(String totalFee) {
		this.totalFee = totalFee;
	}

	public void setTrdff(String trdff) {
		this.trdff = trdff;
	}

	public void setYhjm(String yhjm) {
		this.yhjm = yhjm;
	}

	/**
	 * Keeps the reference given. That list is also the lock for getConsumeSummaries, so replacing
	 * it changes which object later calls lock on.
	 */
	public void setFeeDetails(List<List<BillConsumeItem>> mAllBillTypeEntry) {
		this.mAllBillTypeEntry = mAllBillTypeEntry;
	}

	public void setmMonthFeels(List<String> mMonthFeels) {
		this.mMonthFeels = mMonthFeels;
	}

	
}
