/*
 * Pairs a platform string with a version number. getValue reads the same version field as
 * getVersion.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

public class SysConf {

	private String platform;
	private Integer version;

	public SysConf() {
	}

	public SysConf(String platform, Integer version) {
		this.platform = platform;
		this.version = version;
	}

	public String getPlatform() {
		return platform;
	}

	public Integer getVersion() {
		return version;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Same result as getVersion, and null if no version was given.
	 */
	public Integer getValue() {
		return version;
	}
}
