package com.lanvovia.sd.mobileclient.model;

/**
 * 积分兑换详情
 */
public class ScoreMBean {
	/**
	 * All values are strings as set; exchange time and used points are not parsed here.
	 */
	private String channel;
	private String exchangeTime;
	private String gift;
	private String usedIntegral;
  
	public String getChannel() {
		return channel;
	}

	public String getExchangeTime() {
		return exchangeTime;
	}

	public String getGift() {
		return gift;
	}

	public String getUsedIntegral() {
		return usedIntegral;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setExchangeTime(String exchangeTime) {
		this.exchangeTime = exchangeTime;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	public void setUsedIntegral(String usedIntegral) {
		this.usedIntegral = usedIntegral;
	}

	}
