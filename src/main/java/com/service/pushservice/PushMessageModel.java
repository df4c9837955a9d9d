/*
 * Serializable holder for one push message: phone number, content fields, delivery timing,
 * product, channel, package, marketing fields and message identity. Several fields, such as
 * hasProceed, webCode and messageId, have setters but no getters, so they can be read back only
 * through toString.
 */
package com.service.pushservice;

import java.io.Serializable;

/**
 * Serializable lets instances be written with Java object serialization; every field is a String
 * or an int.
 */
public class PushMessageModel implements Serializable {
	private String telNumber;
	private String contentId;
	private String contentTitle;
	private String contentLink;
	private String jumpClientClass;
	private String content;
	/**
	 * Because the field is named getTimes, its setter is setGetTimes and toString prints it as
	 * gettimes.
	 */
	private String getTimes;
	private String effectiveTimes;
	private String productType;
	private String channel;
	private String	packageName;
	/**
	 * The only int field; it is set through setHasProceed and printed as hasProseed.
	 */
	private int hasProceed;

	private String webCode;
	private String url;
	private String marketingSource;
	private String marketingType;
	private String actCode;
	/**
	 * Printed under the label id in toString.
	 */
	private String messageId;
	private String time;
	private String msgCategory;

	public String getTelNumber() {
		return telNumber;
	}

	public void setHasProceed(int hasProceed) {
		this.hasProceed = hasProceed;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContentLink() {
		return contentLink;
	}

	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	public String getJumpClientClass() {
		return jumpClientClass;
	}

	public void setJumpClientClass(String jumpClientClass) {
		this.jumpClientClass = jumpClientClass;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getChannel() {
		return channel;
	}
	public void setGetTimes(String getTimes) {
		this.getTimes = getTimes;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setEffectiveTimes(String effectiveTimes) {
		this.effectiveTimes = effectiveTimes;
	}

	public String getUrl() {
		return url;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getTime() {
		return time;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMsgCategory() {
		return msgCategory;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setWebCode(String webCode) {
		this.webCode = webCode;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMarketingSource(String marketingSource) {
		this.marketingSource = marketingSource;
	}

	public void setMarketingType(String marketingType) {
		this.marketingType = marketingType;
	}

	public void setActCode(String actCode) {
		this.actCode = actCode;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setMsgCategory(String msgCategory) {
		this.msgCategory = msgCategory;
	}

	@Override
	public String toString() {
		// Some labels differ from the field names: telNumber appears as telnumber, messageId as id
		// and hasProceed as hasProseed. Every field is listed, including those without getters.
		return "PushMessageModel [telnumber=" + telNumber + ", contentId="
				+ contentId + ", contenttitle=" + contentTitle
				+ ", contentlink=" + contentLink + ", jumpClientClass="
				+ jumpClientClass + ", content=" + content + ", gettimes="
				+ getTimes + ", effectivetimes=" + effectiveTimes
				+ ", producttype=" + productType + ", channel=" + channel
				+ ", packageName=" + packageName 
				+ ", hasProseed=" + hasProceed + ", webCode=" + webCode +
				", url=" + url + ", marketingSource=" + marketingSource + ", marketingType="
				+ marketingType + ", actCode=" + actCode + ", id=" + messageId +", time="
				+ time + ", msgCategory=" + msgCategory + "]";
	}
}
