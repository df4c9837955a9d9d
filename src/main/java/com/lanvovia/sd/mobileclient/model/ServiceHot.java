/*
 * A plain record of six strings for one promotion, read back through getters, some of which use
 * names unlike their fields.
 */
package com.lanvovia.sd.mobileclient.model;

/**
*保存优惠活动主题内容
* 
*/
public class ServiceHot {

	private String id;  		//	优惠活动详情ID
	private String actTitle; 	//优惠活动内容标题
	private String actShortDesc; 	//优惠活动内容描述
	private String actImageUrl;  	//优惠活动内容图片URL
	private String actUrl; 		//	优惠活动内容跳转地址
	private String city; 		//  城市代码
	
	/**
	 * getImageUrl returns actImageUrl, getDesc returns actShortDesc, and getName returns actTitle;
	 * the matching setters write the same fields.
	 */
	public String getImageUrl() {
		return actImageUrl;
	}
	public String getDesc() {
		return actShortDesc;
	}
	public String getName() {
		return actTitle;
	}
	public String getActUrl() {
		return actUrl;
	}
	public String getCity() {
		return city;
	}
	public String getId() {
		return id;
	}
	public void setImageUrl(String actImageUrl) {
		this.actImageUrl = actImageUrl;
	}
	public void setDesc(String actShortDesc) {
		this.actShortDesc = actShortDesc;
	}
	public void setName(String actTitle) {
		this.actTitle = actTitle;
	}
	public void setActUrl(String actUrl) {
		this.actUrl = actUrl;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Prints field names, not accessor names; unset fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "ServiceHot [id=" + id + ", actTitle="
				+ actTitle + ", actShortDesc=" + actShortDesc
				+ ", actImageUrl=" + actImageUrl + ", actUrl=" + actUrl
				+ ", city=" + city + "]";
	}
	
	
	
}
