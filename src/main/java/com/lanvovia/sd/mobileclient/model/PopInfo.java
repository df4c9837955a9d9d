/*
 * Holds six values set one at a time; only code, title and content can be read back.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * The home pop-up notice of the /home answer.
 */
public class PopInfo {
	private int code;
	private String title;
	private String content;
	private String flag;
	private String url;
	private long times;

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	/**
	 * flag, url and times have no getters here, so they are only stored; times starts at 0.
	 */
	public void setFlag(String flag) { this.flag = flag; }
	public void setUrl(String url) { this.url = url; }
	public void setTimes(long times) { this.times = times; }
}
