/*
 * Serializable record of an int cid plus nullable cbId, clbId, version and a_usable values, with
 * plain getters and setters.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

import java.io.Serializable;

public class LinkedBis implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -6919461967497580383L;
	
	private int cid;
	private Integer cbId;
	private Integer clbId;
	private Integer version;
	private Integer a_usable;

	public LinkedBis() {
	}

	/**
	 * cid is primitive, so it defaults to 0 when the empty constructor is used, while the boxed
	 * fields stay null.
	 */
	public LinkedBis(int cid) {
		this.cid = cid;
	}

	public LinkedBis(int cid, Integer cbId, Integer clbId, Integer version, Integer a_usable) {
		this.cid = cid;
		this.cbId = cbId;
		this.clbId = clbId;
		this.version = version;
		this.a_usable = a_usable;
	}

	public Integer getA_usable() {
		return a_usable;
	}

	public Integer getCbId() {
		return cbId;
	}

	public int getCid() {
		return cid;
	}

	public Integer getClbId() {
		return clbId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setA_usable(Integer a_usable) {
		this.a_usable = a_usable;
	}

	public void setCbId(Integer cbId) {
		this.cbId = cbId;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setClbId(Integer clbId) {
		this.clbId = clbId;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * getBid is a second name for clbId, not cbId, so getBid and getClbId always return the same
	 * value.
	 */
	public Integer getBid() {
		return clbId;
	}
}
