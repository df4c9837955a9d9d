/*
 * Holds points-exchange details as four strings. The setter names do not match the fields they
 * fill, so use the mapping below.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * 积分兑换详情
 */
public class RequestParams {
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

	/**
	 * setTimestamp fills channel, setToken fills exchangeTime, setUserId fills gift, and setSign
	 * fills usedIntegral.
	 */
	public void setTimestamp(String channel) {
		this.channel = channel;
	}

	public void setToken(String exchangeTime) {
		this.exchangeTime = exchangeTime;
	}

	public void setUserId(String gift) {
		this.gift = gift;
	}

	public void setSign(String usedIntegral) {
		this.usedIntegral = usedIntegral;
	}

	}
