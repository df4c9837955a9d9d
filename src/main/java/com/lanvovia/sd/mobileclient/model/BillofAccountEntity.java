package com.lanvovia.sd.mobileclient.model;

import java.util.List;

/**
 * There is no constructor besides the implicit one, so every field is null until its setter runs.
 */
public class BillofAccountEntity {
	private List<MonthBalanceEntity> monthBalanceEntityList;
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
	private List<BillTypeEntity> mBillTypeEntry;
	/**
	 * mAllBillTypeEntry holds lists of BillTypeEntity; mBillTypeEntry holds a single such list.
	 */
	private List<List<BillTypeEntity>> mAllBillTypeEntry;
	private List<String>mListYm;
	private List<String> mMonthFeels;
	public String getDiscountFee() {
		return discountFee;
	}

	public String getFactFee() {
		return factFee;
	}

	public String getFeeltime() {
		return feeltime;
	}

	/**
	 * The block locks on the list itself, so setListBillEntry must have been given a non-null list
	 * before this is called.
	 */
	public List<BillTypeEntity> getListBillEntry() {
		synchronized (this.mBillTypeEntry) {
			return mBillTypeEntry;
		}

	}

	public List<MonthBalanceEntity> getMonthBalanceEntityList() {
		return monthBalanceEntityList;
	}

	/**
	 * Paired with setMonthYm; there is no setMonthList.
	 */
	public List<String> getMonthList() {
		return mListYm;
	}

	public String getMonthUsed() {
		return monthUsed;
	}

	public String getRemain() {
		return remain;
	}

	public String getSetYm() {
		return setYm;
	}

	public String getSyzk() {
		return syzk;
	}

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
	 * Locks on mAllBillTypeEntry, so setmAllBillTypeEntry must have been given a non-null list
	 * first.
	 */
	public List<List<BillTypeEntity>> getmAllBillTypeEntry() {
		synchronized (mAllBillTypeEntry) {
			return mAllBillTypeEntry;
		}
	}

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
	 * Capitalisation differs from getFeeltime, so the two names do not match each other.
	 */
	public void setFeelTime(String feeltime) {
		this.feeltime = feeltime;
	}

	/**
	 * Stores the reference passed in, so later changes to that list show through getListBillEntry.
	 */
	public void setListBillEntry(List<BillTypeEntity> mBillTypeEntry) {
		this.mBillTypeEntry = mBillTypeEntry;
	}

	public void setMonthBalanceEntityList(List<MonthBalanceEntity> monthBalanceEntityList) {
		this.monthBalanceEntityList = monthBalanceEntityList;
	}

	public void setMonthUsed(String monthUsed) {
		this.monthUsed = monthUsed;
	}

	public void setMonthYm(List<String> mListYm) {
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

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public void setTrdff(String trdff) {
		this.trdff = trdff;
	}

	public void setYhjm(String yhjm) {
		this.yhjm = yhjm;
	}

	public void setmAllBillTypeEntry(List<List<BillTypeEntity>> mAllBillTypeEntry) {
		this.mAllBillTypeEntry = mAllBillTypeEntry;
	}

	public void setmMonthFeels(List<String> mMonthFeels) {
		this.mMonthFeels = mMonthFeels;
	}

	
}
