/*
 * Holds the login response as strings plus an error code and a login state. Many setters use short
 * names (setBal, setSc, setUan) or names unlike their getters, so a field is often written under
 * one name and read under another. Several accessors also share one field, and serialization keeps
 * every instance field.
 */
package com.lanvovia.sd.mobileclient.model;

import java.io.Serializable;

/**
 * 封装 登陆成功的响应信息
 * 
 * 
 */
public class LoginInfo implements Serializable {
	 /**
	  * Keeps the stream version fixed when fields change. On deserialization the field
	  * initializers do not run, so a field absent from an older stream comes back as 0 or null,
	  * not -1 or "".
	  */
	 private static final long serialVersionUID = 4490854774956646592L;
	/**
	 * Three values for setLoginType; that setter accepts any int and checks none of them.
	 */
	public static final int SER_LOGIN_STATE = 1;	//已输入用户名密码登陆
	/**
	 * Equals the initial clientLoginState, so a new instance reads as not logged in.
	 */
	public static final int NO_LOGIN_STATE = -1;	//未登陆
	public static final int MSG_LOGIN_STATE = 0;
	
	private String balance;
	private String brand;  //身份类别
	private String brandBusiNum;
	private String brandJbNum;
	private String brandJbNumName;
	private String cityBusiNum;
	private String cityJbNum;
	private String contactName;   
	private String errorMessage;
	private String is4G;
	private String mobile;
	private String mpoint;
	private String needJJKUserInfo;   
	private String payMode;
	private String score;   
	private String secretPwd;
	private String upm;
	private String usd;
	private String userApplyDate;
	private String userAreaName;
	private String userAreaNum;
	private String userBrandNum;
	private String userCounty;
	private String userId; //用户号码
	private String userName;
	private String userPayMode;
	private String userState;
	private String userType;


	
	public String getBalance() {
		return balance;
	}

	public String getBrand() {
		return brand;
	}

	public String getBrandBusiNum() {
		return brandBusiNum;
	}

	public String getBrandJbNum() {
		return brandJbNum;
	}

	public String getBrandJbNumName() {
		return brandJbNumName;
	}

	public String getCityBusiNum() {
		return cityBusiNum;
	}

	public String getCityJbNum() {
		return cityJbNum;
	}

	/**
	 * Returns -1 (NO_LOGIN_STATE) until setLoginType is called.
	 */
	public int getClientLoginState() {
		return clientLoginState;
	}

	public String getContactName() {
		return contactName;
	}

	/**
	 * Returns -1 until setErrorCode is called.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getIs4G() {
		return is4G;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * getMobile, getPhone and getPhoneNumber all return the same field; setMobile and
	 * setLoginAccount both write it.
	 */
	public String getPhone() {
		return mobile;
	}

	public String getPhoneNumber() {
		return mobile;
	}

	public String getMpoint() {
		return mpoint;
	}

	public String getNeedJJKUserInfo() {
		return needJJKUserInfo;
	}

	public String getPayMode() {
		return payMode;
	}

	/**
	 * Returns the value stored by setSc.
	 */
	public String getIntegral() {
		return score;
	}

	/**
	 * Returns the value setPassword stored unchanged.
	 */
	public String getSecretPwd() {
		return secretPwd;
	}

	public String getUpm() {
		return upm;
	}

	public String getUsd() {
		return usd;
	}

	/**
	 * Returns "" rather than null until setUserAge is called.
	 */
	public String getUserAge() {
		return userAge;
	}

	public String getUserApplyDate() {
		return userApplyDate;
	}

	public String getUserAreaName() {
		return userAreaName;
	}

	public String getUserAreaNum() {
		return userAreaNum;
	}

	public String getUserBrandNum() {
		return userBrandNum;
	}

	public String getUserCounty() {
		return userCounty;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPayMode() {
		return userPayMode;
	}

	public String getUserState() {
		return userState;
	}

	public String getUserType() {
		return userType;
	}

	/**
	 * setBal fills the field getBalance returns.
	 */
	public void setBal(String balance) {
		this.balance = balance;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * setBbn, setBjn, setBjnn, setCbn and setCjn fill the brand and city number fields that
	 * getBrandBusiNum, getBrandJbNum, getBrandJbNumName, getCityBusiNum and getCityJbNum return.
	 */
	public void setBbn(String brandBusiNum) {
		this.brandBusiNum = brandBusiNum;
	}

	public void setBjn(String brandJbNum) {
		this.brandJbNum = brandJbNum;
	}

	public void setBjnn(String brandJbNumName) {
		this.brandJbNumName = brandJbNumName;
	}

	public void setCbn(String cityBusiNum) {
		this.cityBusiNum = cityBusiNum;
	}

	public void setCjn(String cityJbNum) {
		this.cityJbNum = cityJbNum;
	}

	/**
	 * Writes the value getClientLoginState returns; any int is stored as given.
	 */
	public void setLoginType(int clientLoginState) {
		this.clientLoginState = clientLoginState;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setIs4G(String is4g) {
		is4G = is4g;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Writes the same field as setMobile, so whichever of the two runs last wins.
	 */
	public void setLoginAccount(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * setMp fills the field getMpoint returns.
	 */
	public void setMp(String mpoint) {
		this.mpoint = mpoint;
	}

	public void setNeedJJKUserInfo(String needJJKUserInfo) {
		this.needJJKUserInfo = needJJKUserInfo;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public void setSc(String score) {
		this.score = score;
	}

	public void setPassword(String secretPwd) {
		this.secretPwd = secretPwd;
	}

	public void setUpm(String upm) {
		this.upm = upm;
	}

	public void setUsd(String usd) {
		this.usd = usd;
	}

	public void setUserAge(String userAge) {
		this.userAge = userAge;
	}

	/**
	 * setUad fills the field getUserApplyDate returns.
	 */
	public void setUad(String userApplyDate) {
		this.userApplyDate = userApplyDate;
	}

	public void setUserAreaName(String userAreaName) {
		this.userAreaName = userAreaName;
	}

	/**
	 * setUan, setUbn, setUc and later setUs fill userAreaNum, userBrandNum, userCounty and
	 * userState, read by the matching getUser... getters.
	 */
	public void setUan(String userAreaNum) {
		this.userAreaNum = userAreaNum;
	}

	public void setUbn(String userBrandNum) {
		this.userBrandNum = userBrandNum;
	}

	public void setUc(String userCounty) {
		this.userCounty = userCounty;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Writes userName, read by getUserName, not contactName.
	 */
	public void setName(String userName) {
		this.userName = userName;
	}

	public void setUserPayMode(String userPayMode) {
		this.userPayMode = userPayMode;
	}

	public void setUs(String userState) {
		this.userState = userState;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * These initialisers run at construction even though they are declared after the accessors. A
	 * new LoginInfo() therefore has errorCode -1, userAge non-null and clientLoginState -1 before
	 * any setter runs.
	 */
	private int errorCode = -1;
	private String userAge = "";
	private int clientLoginState = -1;

}
