/*
 * Holds an app update answer: a type code, a description and a download path, with alias getters
 * over the same three fields.
 */
package com.lanvovia.sd.mobileclient.model;

/**
*保存更新应用相关信息
* 
*/
public class ResultRecord {
	
	/**
	 * Strings, so compare them to type with equals, not ==.
	 */
	public static final String NOT_UPDATE_APP = "1";//可以直接使用，不需要更新
	public static final String SUGGEST_UPDATE_APP = "2";//建议更新，如不更新仍然可用
	public static final String FORCE_UPDATE_APP = "3";//强制性更新，未更新APP无法使用
	
	private String type;		//	1 可以直接使用，不需要更新； 2 建议更新，如不更新仍然可用；  3 强制性更新，未更新APP无法使用
	private String updateInfo; //版本更新内容描述
	private String apkUrl; 		//下载APK地址，全路径 
	public String getApkUrl() {
		return apkUrl;
	}
	public String getType() {
		return type;
	}
	public String getUpdateInfo() {
		return updateInfo;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}
	/**
	 * getCode and getUrl both return apkUrl, getData returns type, and getMessage returns
	 * updateInfo.
	 */
	public String getCode() { return apkUrl; }
	public String getUrl() { return apkUrl; }
	public String getData() { return type; }
	public String getMessage() { return updateInfo; }
}
