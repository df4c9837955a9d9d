package com.lanvovia.sd.mobileclient.model;

/**
 * An opened service row: pkgName as title, beginDate as url, the service id as icon.
 */
public class OpenServiceItem {
	private String title;
	private String url;
	private String icon;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setPkgName(String pkgName) { this.title = pkgName; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public void setBeginDate(String beginDate) { this.url = beginDate; }
	public String getIcon() { return icon; }
	public void setIcon(String icon) { this.icon = icon; }
	public String getValue() { return icon; }
}
