package com.lanvovia.sd.mobileclient.model;

/**
 * Setters return this, so calls can be chained when one option is built.
 */
public class PayType {
	private int payType;
	private String label;
	private int resCheck;
	private int resIcon ;
	
	public String getLabel() {
		return label;
	}
	
	public int getResCheck() {
		return resCheck;
	}

	public int getResIcon() {
		return resIcon;
	}

	/**
	 * Reads the payType field, despite the shorter name.
	 */
	public int getType() {
		return payType;
	}

	public PayType setLabel(String label) {
		this.label = label;
		return this;
	}

	public PayType setResCheck(int resCheck) {
		this.resCheck = resCheck;
		return this;
	}

	public PayType setResIcon(int resIcon) {
		this.resIcon = resIcon;
		return this;
	}

	public PayType setType(int type) {
		this.payType = type;
		return this;
	}

}
