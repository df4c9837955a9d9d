/*
 * A plain record of eight strings that setters write and getters return unchanged. No value is
 * parsed, so dates and the fee keep whatever format the caller supplied.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 特殊费用
 */
public class MonthRentItem {

	private String endDate;     // 费用结束时间 
	private String oprateDate;  // 受理时间
	/**
	 * A string; parse it before any sum or comparison.
	 */
	private String payFee;      // 费用
	private String resInstace;  // 号码串
	private String servePaint;  // 费用描述
	private String speName;     // 费用名称
	private String startDate;   // 费用开始时间
	private String subtraTime;  // 减免时长
	
	public String getEndDate() {
		return endDate;
	}
	/**
	 * Setter and getter names differ here: setOprateDate pairs with getOperateDate, setResInstace
	 * with getResInstance, and setSubtraTime with getSubtractTime.
	 */
	public String getOperateDate() {
		return oprateDate;
	}
	public String getPayFee() {
		return payFee;
	}
	public String getResInstance() {
		return resInstace;
	}
	public String getServePaint() {
		return servePaint;
	}
	public String getSpeName() {
		return speName;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getSubtractTime() {
		return subtraTime;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setOprateDate(String oprateDate) {
		this.oprateDate = oprateDate;
	}
	public void setPayFee(String payFee) {
		this.payFee = payFee;
	}
	public void setResInstace(String resInstace) {
		this.resInstace = resInstace;
	}
	public void setServePaint(String servePaint) {
		this.servePaint = servePaint;
	}
	public void setSpeName(String speName) {
		this.speName = speName;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setSubtraTime(String subtraTime) {
		this.subtraTime = subtraTime;
	}
	
	
}
