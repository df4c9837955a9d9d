/*
 * Holds one free-resource entry as four strings, written by setters and returned unchanged by
 * getters.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 	免费资源使用情况
 *
 */
public class FreeResItem {
	
	private String Name;
	private String totalNum;
	private String surplusNum;
	private String expireDate;
	
	
	
	public String getExpireDate() {
		return expireDate;
	}


	public String getName() {
		return Name;
	}


	public String getSurplus() {
		return surplusNum;
	}


	public String getTotal() {
		return totalNum;
	}


	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}


	public void setName(String name) {
		Name = name;
	}


	/**
	 * The setter name differs from the getter: setRemainNum fills the field getSurplus returns.
	 */
	public void setRemainNum(String surplusNum) {
		this.surplusNum = surplusNum;
	}


	/**
	 * setShareNum fills the field getTotal returns.
	 */
	public void setShareNum(String totalNum) {
		this.totalNum = totalNum;
	}
	
	

}
