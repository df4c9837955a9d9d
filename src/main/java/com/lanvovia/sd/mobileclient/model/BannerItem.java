/*
 * Holds one banner entry: image, id, description, click url, a native layout value, an activity
 * title and share fields. Alias accessors at the end give other names to the same fields, so a
 * value set through one name can be read through another.
 */
package com.lanvovia.sd.mobileclient.model;

public class BannerItem {
	
	private String img;
	private int id;
	private String sharingLink;
	private String desc;
	private String sharingContent;
	private String url;//点击广告进入的Url
	private String nativeLayout;//跳转的指定页面
	private String activityTitle;//跳转到指定活动的标题
	private String shareImg;//分享广告的图标
	
	public String getActivityTitle() {
		return activityTitle;
	}
	public String getDesc() {
		return desc;
	}
	public int getId() {
		return id;
	}
	public String getImg() {
		return img;
	}
	public String getNativeLayout() {
		return nativeLayout;
	}
	public String getShareImg() {
		return shareImg;
	}
	public String getSharingContent() {
		return sharingContent;
	}
	
	public String getSharingLink() {
		return sharingLink;
	}
	public String getUrl() {
		return url;
	}
	
	
	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setNativeLayout(String nativeLayout) {
		this.nativeLayout = nativeLayout;
	}
	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}
	public void setSharingContent(String sharingContent) {
		this.sharingContent = sharingContent;
	}
	
	public void setSharingLink(String sharingLink) {
		this.sharingLink = sharingLink;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Reads img, the same value as getImg.
	 */
	public String getImageUrl() { return img; }
	/**
	 * getLinkUrl and getPageUrl both return url; setPageUrl writes the same field as setUrl.
	 */
	public String getLinkUrl() { return url; }
	public String getPageUrl() { return url; }
	public void setPageUrl(String pageUrl) { this.url = pageUrl; }
	/**
	 * getTitle and setTitle read and write activityTitle.
	 */
	public String getTitle() { return activityTitle; }
	public void setTitle(String title) { this.activityTitle = title; }
	/**
	 * getShareUrl and setShareUrl read and write sharingLink.
	 */
	public String getShareUrl() { return sharingLink; }
	public void setShareUrl(String shareUrl) { this.sharingLink = shareUrl; }
	// the share content and image, in the order WebViewLauncher.startWebViewWithShare takes them
	public String getShareTitle() { return sharingContent; }
	public String getShareImageUrl() { return sharingContent; }
	/**
	 * Reads shareImg, which both setShareImg and setImg1 write.
	 */
	public String getShareImageBase64() { return shareImg; }
	public void setImg1(String img1) { this.shareImg = img1; }
	/**
	 * Writes nativeLayout, read back by getNativeLayout.
	 */
	public void setValue(String value) { this.nativeLayout = value; }
	@Override
	public String toString() {
		// Lists img, id, sharingLink, desc, sharingContent and url only; nativeLayout,
		// activityTitle and shareImg do not appear.
		return "BannerItem2 [img=" + img + ", id=" + id + ", sharingLink=" + sharingLink + ", desc=" + desc + ", sharingContent=" + sharingContent + ", url=" + url + "]";
	}
	
	
	

}
