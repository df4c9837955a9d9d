/*
 * One opened service, with its name, its sId and its effect and close times, all held as unparsed
 * strings.
 */
package com.lanvovia.sd.mobileclient.model;

public class OpenService {
	private String closeTime;
	private String effectTime;
	private String name;
	private String sId;

	public String getCloseTime() {
		return closeTime;
	}

	public String getEffectTime() {
		return effectTime;
	}

	public String getName() {
		return name;
	}

	/**
	 * The accessors are named getsId and setsId after the field sId, so callers must use exactly
	 * those names.
	 */
	public String getsId() {
		return sId;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}
}
