/*
 * One payment record: PayMonth, monthTotalFee, outNumber, payDate, payFee and payPlatform, all
 * kept as plain strings with no parsing.
 */
package com.lanvovia.sd.mobileclient.model;

public class PayRecoedBean {

	/**
	 * The field name starts with a capital letter, so setPayMonth assigns it without "this". The
	 * accessors still use the usual getPayMonth and setPayMonth names.
	 */
	private String PayMonth;
	private String monthTotalFee;
	private String outNumber;
	private String payDate;
	private String payFee;
	private String payPlatform;

	public String getMonthTotalFee() {
		return monthTotalFee;
	}

	public String getOutNumber() {
		return outNumber;
	}

	public String getPayDate() {
		return payDate;
	}

	public String getPayFee() {
		return payFee;
	}

	public String getPayMonth() {
		return PayMonth;
	}

	public String getPayPlatform() {
		return payPlatform;
	}
	
	public void setMonthTotalFee(String monthTotalFee) {
		this.monthTotalFee = monthTotalFee;
	}
	
	public void setOutNumber(String outNumber) {
		this.outNumber = outNumber;
	}
	
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setPayFee(String payFee) {
		this.payFee = payFee;
	}

	public void setPayMonth(String payMonth) {
		PayMonth = payMonth;
	}

	public void setPayPlatform(String payPlatform) {
		this.payPlatform = payPlatform;
	}
}
