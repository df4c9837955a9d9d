/*
 * Pairs a title string with a list of SingleValue rows and a list of CustomerInfo lists, both
 * starting empty and replaceable as a whole.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
	
	/**
	 * Returned by getTitle and written by setFeelTime.
	 */
	private String feelTime;
	private List<SingleValue> mListPkgBalance = new ArrayList<SingleValue>();
	private List<List<CustomerInfo>> mListPkgBalanceDetail = new ArrayList<List<CustomerInfo>>();
	
	public String getTitle() {
		return feelTime;
	}

	public List<List<CustomerInfo>> getTags() {
		// The lock is held only while the reference is read, and the caller gets the live list,
		// not a copy.
		synchronized (mListPkgBalanceDetail) {
			return mListPkgBalanceDetail;	
		}
	}	

	public List<SingleValue> getItems() {
		// 同步处理
		synchronized (mListPkgBalance) {
			return mListPkgBalance;
		}
	}

	public void setFeelTime(String feelTime) {
		this.feelTime = feelTime;
	}

	/**
	 * Replaces the whole list; a null argument is stored and later returned by getItems.
	 */
	public void setItems(List<SingleValue> mListPkgBalance) {
		this.mListPkgBalance = mListPkgBalance;
	}

	public void setTags(
			List<List<CustomerInfo>> mListPkgBalanceDetail) {
		this.mListPkgBalanceDetail = mListPkgBalanceDetail;
	}
}
