/*
 * Serializable record of an int yid plus nullable yName, yDes, ySort, yIcon, version and a_usable
 * values, with plain getters and setters.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

import java.io.Serializable;

public class BisType implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable for as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = -6919461967497580381L;
	
	private int yid;
	private String yName;
	private String yDes;
	private Integer ySort;
	private String yIcon;
	private Integer version;
	private Integer a_usable;
	
	public BisType() {
	}

	/**
	 * yid is primitive, so the empty constructor leaves it at 0 while every boxed field stays
	 * null.
	 */
	public BisType(int yid) {
		this.yid = yid;
	}

	public BisType(int yid, String yName, String yDes, Integer ySort,
			String yIcon, Integer version, Integer a_usable) {
		this.yid = yid;
		this.yName = yName;
		this.yDes = yDes;
		this.ySort = ySort;
		this.yIcon = yIcon;
		this.version = version;
		this.a_usable = a_usable;
	}

	public Integer getA_usable() {
		return a_usable;
	}

	public Integer getVersion() {
		return version;
	}

	public String getYDes() {
		return yDes;
	}

	public String getYIcon() {
		return yIcon;
	}

	public String getYName() {
		return yName;
	}

	public Integer getYSort() {
		return ySort;
	}

	public int getYid() {
		return yid;
	}

	public void setA_usable(Integer a_usable) {
		this.a_usable = a_usable;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setYDes(String yDes) {
		this.yDes = yDes;
	}

	public void setYIcon(String yIcon) {
		this.yIcon = yIcon;
	}

	public void setYName(String yName) {
		this.yName = yName;
	}

	public void setYSort(Integer ySort) {
		this.ySort = ySort;
	}

	public void setYid(int yid) {
		this.yid = yid;
	}

	/**
	 * getName and getTypeName both return yName, so all three accessors read the same field.
	 */
	public String getName() {
		return yName;
	}

	public String getTypeName() {
		return yName;
	}
}
