/*
 * Serializable per-app flow record: an app id, the key string packageNameCountTime, app name,
 * icon, package name, a count-time string and six Float counters. The counters split into totals
 * and increments, by sending (Tx) or receiving (Rx), and by wifi or mobile. Besides the plain
 * accessors, alias methods in another vocabulary read or write the same six counters, so two names
 * can change one field.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

import java.io.Serializable;

public class FlowCountBean implements Serializable{
	private static final long serialVersionUID = -2400759831347879133L;
	private Integer appId;
	/**
	 * The one-argument constructor sets only this field, and getPackageDateName and
	 * setPackageDateName also read and write it.
	 */
	private String packageNameCountTime;
	private String appIcon;
	private String appName;
	private Float appTxFlow;
	private Float appRxFlow;
	private Float appTxIncremWifiFlow;
	private Float appTxIncremMobileFlow;
	private Float appRxIncremWifiFlow;
	private Float appRxIncremMobileFlow;
	private String appCountTime;
	private String packageName;

	/**
	 * Every field is boxed, so a fresh bean has all counters null; the getters return null rather
	 * than 0 until a value is set.
	 */
	public FlowCountBean() {
	}

	public FlowCountBean(Integer appId, String packageNameCountTime,
			String appIcon, String appName, Float appTxFlow, Float appRxFlow,
			Float appTxIncremWifiFlow, Float appTxIncremMobileFlow,
			Float appRxIncremWifiFlow, Float appRxIncremMobileFlow,
			String appCountTime, String packageName) {
		this.appId = appId;
		this.packageNameCountTime = packageNameCountTime;
		this.appIcon = appIcon;
		this.appName = appName;
		this.appTxFlow = appTxFlow;
		this.appRxFlow = appRxFlow;
		this.appTxIncremWifiFlow = appTxIncremWifiFlow;
		this.appTxIncremMobileFlow = appTxIncremMobileFlow;
		this.appRxIncremWifiFlow = appRxIncremWifiFlow;
		this.appRxIncremMobileFlow = appRxIncremMobileFlow;
		this.appCountTime = appCountTime;
		this.packageName = packageName;
	}

	public FlowCountBean(String packageNameCountTime) {
		this.packageNameCountTime = packageNameCountTime;
	}

	public String getAppCountTime() {
		return appCountTime;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public Integer getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public Float getAppRxFlow() {
		return appRxFlow;
	}

	public Float getAppRxIncremMobileFlow() {
		return appRxIncremMobileFlow;
	}

	public Float getAppRxIncremWifiFlow() {
		return appRxIncremWifiFlow;
	}

	public Float getAppTxFlow() {
		return appTxFlow;
	}

	public Float getAppTxIncremMobileFlow() {
		return appTxIncremMobileFlow;
	}

	public Float getAppTxIncremWifiFlow() {
		return appTxIncremWifiFlow;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageNameCountTime() {
		return packageNameCountTime;
	}

	public void setAppCountTime(String appCountTime) {
		this.appCountTime = appCountTime;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppId(Integer appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppRxFlow(Float appRxFlow) {
		this.appRxFlow = appRxFlow;
	}

	public void setAppRxIncremMobileFlow(Float appRxIncremMobileFlow) {
		this.appRxIncremMobileFlow = appRxIncremMobileFlow;
	}

	public void setAppRxIncremWifiFlow(Float appRxIncremWifiFlow) {
		this.appRxIncremWifiFlow = appRxIncremWifiFlow;
	}

	public void setAppTxFlow(Float appTxFlow) {
		this.appTxFlow = appTxFlow;
	}

	public void setAppTxIncremMobileFlow(Float appTxIncremMobileFlow) {
		this.appTxIncremMobileFlow = appTxIncremMobileFlow;
	}

	public void setAppTxIncremWifiFlow(Float appTxIncremWifiFlow) {
		this.appTxIncremWifiFlow = appTxIncremWifiFlow;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPackageNameCountTime(String packageNameCountTime) {
		this.packageNameCountTime = packageNameCountTime;
	}

	/**
	 * setUid writes appId and setDate writes appCountTime; they are second names for those
	 * setters.
	 */
	public void setUid(int uid) {
		this.appId = uid;
	}

	public void setDate(String date) {
		this.appCountTime = date;
	}

	public String getPackageDateName() {
		return packageNameCountTime;
	}

	public void setPackageDateName(String packageDateName) {
		this.packageNameCountTime = packageDateName;
	}

	/**
	 * getLastUpload and setLastUpload alias appTxFlow, and getLastDownload and setLastDownload
	 * alias appRxFlow; these float setters box their argument, so they cannot store null.
	 */
	public Float getLastUpload() {
		return appTxFlow;
	}

	public void setLastUpload(float lastUpload) {
		this.appTxFlow = lastUpload;
	}

	public Float getLastDownload() {
		return appRxFlow;
	}

	public void setLastDownload(float lastDownload) {
		this.appRxFlow = lastDownload;
	}

	/**
	 * Upload totals map to Tx increments and download totals to Rx increments: mobile upload to
	 * appTxIncremMobileFlow, mobile download to appRxIncremMobileFlow, and the wifi pair to the
	 * wifi increments.
	 */
	public Float getMobileUploadTotal() {
		return appTxIncremMobileFlow;
	}

	public void setMobileUploadTotal(float mobileUploadTotal) {
		this.appTxIncremMobileFlow = mobileUploadTotal;
	}

	public Float getMobileDownloadTotal() {
		return appRxIncremMobileFlow;
	}

	public void setMobileDownloadTotal(float mobileDownloadTotal) {
		this.appRxIncremMobileFlow = mobileDownloadTotal;
	}

	public Float getWifiUploadTotal() {
		return appTxIncremWifiFlow;
	}

	public void setWifiUploadTotal(float wifiUploadTotal) {
		this.appTxIncremWifiFlow = wifiUploadTotal;
	}

	public Float getWifiDownloadTotal() {
		return appRxIncremWifiFlow;
	}

	public void setWifiDownloadTotal(float wifiDownloadTotal) {
		this.appRxIncremWifiFlow = wifiDownloadTotal;
	}

	/**
	 * These six setters write existing counters: setMobileFlow writes appTxFlow, setTotalFlow
	 * appRxFlow, setWifiFlow appRxIncremWifiFlow, setRoamFlow appTxIncremWifiFlow, setWifiFlowExt
	 * appRxIncremMobileFlow and setRoamFlowExt appTxIncremMobileFlow. Calling setWifiFlow(5f) and
	 * then setWifiDownloadTotal(7f) leaves 7 in that one field.
	 */
	public void setMobileFlow(float mobileFlow) {
		this.appTxFlow = mobileFlow;
	}

	public void setTotalFlow(float totalFlow) {
		this.appRxFlow = totalFlow;
	}

	public void setWifiFlow(float wifiFlow) {
		this.appRxIncremWifiFlow = wifiFlow;
	}

	public void setRoamFlow(float roamFlow) {
		this.appTxIncremWifiFlow = roamFlow;
	}

	public void setWifiFlowExt(float wifiFlowExt) {
		this.appRxIncremMobileFlow = wifiFlowExt;
	}

	public void setRoamFlowExt(float roamFlowExt) {
		this.appTxIncremMobileFlow = roamFlowExt;
	}
}
