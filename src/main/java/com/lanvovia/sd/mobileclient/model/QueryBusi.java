/*
 * Carries a business's effect type and open-state flag as raw strings; each setter stores exactly
 * what it gets, null included.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 保存对应业务的状态
 */
public class QueryBusi {
	//业务生效方式
	private String effType;
	//记录某个业务状态的标识
	private String isOpen;

	public String getEffType() {
		return effType;
	}
	public String getIsOpen() {
		return isOpen;
	}
	public void setEffType(String effType) {
		this.effType = effType;
	}
	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}


}
