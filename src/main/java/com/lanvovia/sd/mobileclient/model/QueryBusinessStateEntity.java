/*
 * Holds the state a business query returns for one service: its identifiers, how opening and
 * closing take effect, which checks are needed, whether the customer has it open, its timing and
 * its remaining count. Every field is a raw string set through its setter, and only the
 * child-business flag is normalized, with null turned into "0". The class is Serializable so
 * instances can travel as serialized objects, and toString prints every field.
 */
package com.lanvovia.sd.mobileclient.model;

import java.io.Serializable;

/**
 * 保存请求业务返回信息
 * 
 */


public class QueryBusinessStateEntity  implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized data readable while the fields stay compatible;
	 * changing it makes older serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -6919461967497580384L;
	
	private String sid;             //业务ID
	private String bid;			    //业务ID对应的办理形式
	private String openEffectWay; 	//开业务生效方式
	private String closeEffectWay;  //关业务生效方式 
	private String needSMSCode; 	//是否需要验证短信密码
	private String needValiPwd; 	//是否需要验证服务密码
	private String isOpen; 			//该业务客户当前是否开通
	private String effectTime; 		//生效时间
	private String closeTime; 		//关闭时间
	private String isChildBusiness; //是否子业务, 默认为0
	private String openNum; // 该业务可办理次数	
	


	public String getBid() {
		return bid;
	}
	public String getCloseEffectWay() {
		return closeEffectWay;
	}
	public String getCloseTime() {
		return closeTime;
	}
	public String getEffectTime() {
		return effectTime;
	}
	
	public String getIsChildBusiness() {
		return isChildBusiness;
	}
	public String getIsOpen() {
		return isOpen;
	}
	public String getNeedSMSCode() {
		return needSMSCode;
	}
	public String getNeedValiPwd() {
		return needValiPwd;
	}
	
	public String getOpenEffectWay() {
		return openEffectWay;
	}
	public String getOpenNum() {
		return openNum;
	}
	public String getSid() {
		return sid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public void setCloseEffectWay(String closeEffectWay) {
		this.closeEffectWay = closeEffectWay;
	}
	
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public void setEffectTime(String effectTime) {
		this.effectTime = effectTime;
	}
	/**
	 * Null becomes "0", so once this setter has run the flag is never null; an empty string is
	 * kept as is, and a field never set still reads null.
	 */
	public void setIsChildBusiness(String isChildBusiness) {
		if (isChildBusiness==null) {
			this.isChildBusiness = "0";
		} else {
			this.isChildBusiness = isChildBusiness;
		}
	}
	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
	public void setNeedSMSCode(String needSMSCode) {
		this.needSMSCode = needSMSCode;
	}
	public void setNeedValiPwd(String needValiPwd) {
		this.needValiPwd = needValiPwd;
	}
	public void setOpenEffectWay(String openEffectWay) {
		this.openEffectWay = openEffectWay;
	}
	public void setOpenNum(String openNum) {
		this.openNum = openNum;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}


	@Override
	public String toString() {
		return "QueryBusinessStateEntity [sid=" + sid + ", bid=" + bid
				+ ", openEffectWay=" + openEffectWay + ", closeEffectWay="
				+ closeEffectWay + ", needSMSCode=" + needSMSCode
				+ ", needValiPwd=" + needValiPwd + ", isOpen=" + isOpen
				+ ", effectTime=" + effectTime + ", closeTime=" + closeTime
				+ ", isChildBusiness=" + isChildBusiness + ", openNum="
				+ openNum + "]";
	}



	
	
	
}
