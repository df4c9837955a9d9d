/*
 * Holds one day's data use: the day number, a day total and 2G, 3G and 4G amounts as text.
 */
package com.lanvovia.sd.mobileclient.model;

public class DailyGprsFlow {
	
    private String dayTotal;	
	private int dayNum;//天数
	private String gprsDayFlux2G;//2G流量
	private String gprsDayFlux3G;//3G流量
	private String gprsDayFlux4G;//4G流量
	/**
	 * Returns dayTotal, which setDayTotal writes.
	 */
	public String getUsage() {
		return dayTotal;
	}
	public int getDay() {
		return dayNum;
	}
	public String getGprsDayFlux2G() {
		return gprsDayFlux2G;
	}
	public String getGprsDayFlux3G() {
		return gprsDayFlux3G;
	}
	public String getGprsDayFlux4G() {
		return gprsDayFlux4G;
	}
	public void setDayTotal(String dayTotal) {
		this.dayTotal = dayTotal;
	}
	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}
	/**
	 * setGprs2GFlux, setGprs3GFlux and setGprs4GFlux write the fields that getGprsDayFlux2G, 3G
	 * and 4G read.
	 */
	public void setGprs2GFlux(String gprsDayFlux2G) {
		this.gprsDayFlux2G = gprsDayFlux2G;
	}
	public void setGprs3GFlux(String gprsDayFlux3G) {
		this.gprsDayFlux3G = gprsDayFlux3G;
	}
	public void setGprs4GFlux(String gprsDayFlux4G) {
		this.gprsDayFlux4G = gprsDayFlux4G;
	}
	
	

}
