/*
 * One slice of a spending breakdown: a name, an integer percent and the amount used as a float,
 * serializable so it can be passed whole.
 */
package com.lanvovia.sd.mobileclient.model;

import java.io.Serializable;

public class PieceBean implements Serializable {
	/**
	 * A fixed id keeps earlier serialized instances readable after compatible changes. Changing it
	 * makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -2555120872145674035L;
	private String name;
	private int percent;
	private float useMoney;

	public String getName() {
		return name;
	}

	public int getPercent() {
		return percent;
	}

	public float getUseMoney() {
		return useMoney;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public void setUseMoney(float useMoney) {
		this.useMoney = useMoney;
	}

}
