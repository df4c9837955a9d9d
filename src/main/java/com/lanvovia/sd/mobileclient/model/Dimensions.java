/*
 * Holds a label and three int values, with setters that return this so calls can be chained.
 */
package com.lanvovia.sd.mobileclient.model;

public class Dimensions {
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

	/**
	 * Returns resIcon, which setHeight writes.
	 */
	public int getHeight() {
		return resIcon;
	}

	/**
	 * Returns payType, which setDepth writes.
	 */
	public int getDepth() {
		return payType;
	}

	public Dimensions setLabel(String label) {
		this.label = label;
		return this;
	}

	/**
	 * Writes resCheck, read back by getResCheck; there is no getWidth.
	 */
	public Dimensions setWidth(int resCheck) {
		this.resCheck = resCheck;
		return this;
	}

	public Dimensions setHeight(int resIcon) {
		this.resIcon = resIcon;
		return this;
	}

	public Dimensions setDepth(int type) {
		this.payType = type;
		return this;
	}

}
