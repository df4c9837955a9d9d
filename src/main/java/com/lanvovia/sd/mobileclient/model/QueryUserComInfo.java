/*
 * Describes one display item by name and description, with an image reference held both as an int
 * resource id and as a URL string; the int defaults to 0 and the strings to null.
 */
package com.lanvovia.sd.mobileclient.model;

public class QueryUserComInfo {
	private int imgResId; //图片资源ID
	private String imgUrl;
	private String name;
	private String desc;
	
	public String getDesc() {
		return desc;
	}
	public int getImgResId() {
		return imgResId;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getName() {
		return name;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	

}
