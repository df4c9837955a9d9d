/*
 * Stores one request record (url, param, response text, a request time and a timeout) with nothing
 * but field access. Alias accessors share these fields: getReqUrl and setReqUrl use url,
 * getReqParams and setReqParams use param, and getResponse and setResponse use rspContent. Writing
 * through one name changes what every other name for that field returns.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

public class SyncRecord {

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

	public SyncRecord() {
	}

	/**
	 * Sets only reqId; url, param, rspContent, reqTime and timeout stay null.
	 */
	public SyncRecord(long reqId) {
		this.reqId = reqId;
	}

	/**
	 * Arguments follow field order; this class fixes no unit for reqTime or timeout.
	 */
	public SyncRecord(long reqId, String url, String param, String rspContent, Long reqTime, Long timeout) {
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

	public String getReqUrl() {
		return url;
	}

	public void setReqUrl(String reqUrl) {
		this.url = reqUrl;
	}

	public String getReqParams() {
		return param;
	}

	public void setReqParams(String reqParams) {
		this.param = reqParams;
	}

	public String getResponse() {
		return rspContent;
	}

	public void setResponse(String response) {
		this.rspContent = response;
	}

	/**
	 * getCacheTime, getSyncTime and getUpdateTime all read reqTime. setCacheTime writes that same
	 * field, so it also changes getReqTime.
	 */
	public Long getCacheTime() {
		return reqTime;
	}

	public void setCacheTime(Long cacheTime) {
		this.reqTime = cacheTime;
	}

	public Long getSyncTime() {
		return reqTime;
	}

	public Long getUpdateTime() {
		return reqTime;
	}

	/**
	 * getKeepTime and setKeepTime are the same field as getTimeout and setTimeout.
	 */
	public Long getKeepTime() {
		return timeout;
	}

	public void setKeepTime(Long keepTime) {
		this.timeout = keepTime;
	}
}
