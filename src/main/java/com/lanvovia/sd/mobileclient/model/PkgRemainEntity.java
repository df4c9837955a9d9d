package com.lanvovia.sd.mobileclient.model;

import java.util.ArrayList;
import java.util.List;

public class PkgRemainEntity {
	
	private String feelTime;
	/**
	 * Both lists start empty rather than null; only the setters can make them null.
	 */
	private List<PkgBalanceEntity> mListPkgBalance = new ArrayList<PkgBalanceEntity>();
	private List<List<PkgBalanceDetailEntity>> mListPkgBalanceDetail = new ArrayList<List<PkgBalanceDetailEntity>>();
	
	public String getFeelTime() {
		return feelTime;
	}

	/**
	 * Returns the live list, not a copy; the lock is held only while the field is read.
	 */
	public List<List<PkgBalanceDetailEntity>> getListPkgBalanceDetail() {
		synchronized (mListPkgBalanceDetail) {
			return mListPkgBalanceDetail;	
		}
	}	

	public List<PkgBalanceEntity> getmListPkgBalance() {
		// 同步处理
		synchronized (mListPkgBalance) {
			return mListPkgBalance;
		}
	}

	public void setFeelTime(String feelTime) {
		this.feelTime = feelTime;
	}

	public void setListPkgBalance(List<PkgBalanceEntity> mListPkgBalance) {
		this.mListPkgBalance = mListPkgBalance;
	}

	public void setListPkgBalanceDetail(
			List<List<PkgBalanceDetailEntity>> mListPkgBalanceDetail) {
		this.mListPkgBalanceDetail = mListPkgBalanceDetail;
	}
}
