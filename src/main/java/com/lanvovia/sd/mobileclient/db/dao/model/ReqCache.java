package com.lanvovia.sd.mobileclient.db.dao.model;

public class ReqCache {

	/**
	 * reqId is a primitive long and is 0 after the no-argument constructor; reqTime and timeout
	 * are boxed and can be null.
	 */
	private long reqId;
	private String url;
	private String param;
	private String rspContent;
	private Long reqTime;
	private Long timeout;

	public ReqCache() {
	}

	public ReqCache(long reqId) {
		this.reqId = reqId;
	}

	/**
	 * Arguments follow field order; this class fixes no unit for reqTime or timeout.
	 */
	public ReqCache(long reqId, String url, String param, String rspContent, Long reqTime, Long timeout) {
		this.reqId = reqId;
		this.url = url;
		this.param = param;
		this.rspContent = rspContent;
		this.reqTime = reqTime;
		this.timeout = timeout;
	}

	public String getParam() {
		return param;
	}
	public long getReqId() {
		return reqId;
	}
	public Long getReqTime() {
		return reqTime;
	}
	public String getRspContent() {
		return rspContent;
	}
	public Long getTimeout() {
		return timeout;
	}
	public String getUrl() {
		return url;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setReqId(long reqId) {
		this.reqId = reqId;
	}

	public void setReqTime(Long reqTime) {
		this.reqTime = reqTime;
	}

	public void setRspContent(String rspContent) {
		this.rspContent = rspContent;
	}

	public void setTimeout(Long timeout) {
		this.timeout = timeout;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
