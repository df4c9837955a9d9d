/*
 * Holds one promotion theme as an integer code with a title and subtitle, set and read through
 * plain accessors without checks; unset strings stay null and the code stays 0.
 */
package com.lanvovia.sd.mobileclient.model;

/**
*保存优惠活动主题类型
* 
*/
public class PreferentialTypeEntity {
	private int pType; //优惠活动详情的标识码
	private String pTypeName;  //优惠活动主体的名称
	private String pTypeSubName;  // 优惠活动主体的副标题
	public int getpType() {
		return pType;
	}
	public String getpTypeName() {
		return pTypeName;
	}
	public String getpTypeSubName() {
		return pTypeSubName;
	}
	public void setpType(int pType) {
		this.pType = pType;
	}
	public void setpTypeName(String pTypeName) {
		this.pTypeName = pTypeName;
	}
	public void setpTypeSubName(String pTypeSubName) {
		this.pTypeSubName = pTypeSubName;
	}
}
