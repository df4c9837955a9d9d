/*
 * Holds one usage entry as text: a name, left, total, used and remain amounts, a unit, a progress
 * count, a level, a used rate and a group of jz values. Many accessor names differ from the fields
 * they touch, so a maintainer must go by the field each method reads or writes. The jz fields have
 * plain matching getters and setters.
 */
package com.lanvovia.sd.mobileclient.model;

public class CustomerInfo {
	
	private String name;
	private String left;
	private String total;
	private String pkgName;
	private String unit;
	private String used;
	private String remain;
	private int progress;
	private String level;
	private String util;
	private String usedRate;
	private String isJz;
	private String jzFlag;
	private String jzTotal;
	private String jzUsed;
	private String jzRemain;
	private String jzUsedRate;
	
	public String getName() {
		return name;
	}
	
	public String getLeft() {
		return left;
	}
	
	/**
	 * getEmail returns total, which setEmail writes.
	 */
	public String getEmail() {
		return total;
	}
	
	public String getUnit() {
		return unit;
	}
	
	/**
	 * getPostCode returns used, which setPostCode writes.
	 */
	public String getPostCode() {
		return used;
	}
	
	/**
	 * getTitle and getAddress both return remain, which setTitle writes.
	 */
	public String getTitle() {
		return remain;
	}
	public String getAddress() {
		return remain;
	}
	
	/**
	 * getCount returns progress, which setCount writes.
	 */
	public int getCount() {
		return progress;
	}
	
	/**
	 * Returns level, which setNote writes.
	 */
	public String getLevel() {
		return level;
	}
	
	/**
	 * Returns usedRate, which setMemo writes.
	 */
	public String getUsedRate() {
		return usedRate;
	}
	
	/**
	 * Returns pkgName, which setPhone writes.
	 */
	public String getType() {
		return pkgName;
	}
	
	public String getUtil() {
		return util;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLeft(String left) {
		this.left = left;
	}
	
	public void setEmail(String total) {
		this.total = total;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setPhone(String pkgName) {
		this.pkgName = pkgName;
	}
	
	public void setPostCode(String used) {
		this.used = used;
	}

	public void setTitle(String remain) {
		this.remain = remain;
	}

	public void setCount(int progress) {
		this.progress = progress;
	}

	public void setNote(String level) {
		this.level = level;
	}

	public void setMemo(String usedRate) {
		this.usedRate = usedRate;
	}
	
	/**
	 * Writes left, just as setLeft does.
	 */
	public void seLeft(String left) {
		this.left = left;
		
	}

	public String getIsJz() {
		return isJz;
	}

	public void setIsJz(String isJz) {
		this.isJz = isJz;
	}

	public String getJzFlag() {
		return jzFlag;
	}

	public void setJzFlag(String jzFlag) {
		this.jzFlag = jzFlag;
	}

	public void setJzTotal(String jzTotal) {
		this.jzTotal = jzTotal;
	}

	public void setJzUsed(String jzUsed) {
		this.jzUsed = jzUsed;
	}

	public void setJzRemain(String jzRemain) {
		this.jzRemain = jzRemain;
	}

	public void setJzUsedRate(String jzUsedRate) {
		this.jzUsedRate = jzUsedRate;
	}

	public void setUtil(String util) {
		this.util = util;
	}

	public String getJzTotal() {
		return jzTotal;
	}

	public String getJzUsed() {
		return jzUsed;
	}

	public String getJzRemain() {
		return jzRemain;
	}

	public String getJzUsedRate() {
		return jzUsedRate;
	}
}
