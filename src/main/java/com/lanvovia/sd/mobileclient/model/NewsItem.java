/*
 * Holds one search result's text fields as strings; category, image and tag can be set but have no
 * getters here, so only title, subtitle, url and date can be read back.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * One search result.
 */
public class NewsItem {
	private String title;
	private String subtitle;
	private String url;
	private String date;
	private String category;
	private String image;
	private String tag;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSubtitle() { return subtitle; }
	public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	/**
	 * The date is kept as given, with no parsing or format check.
	 */
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public void setCategory(String category) { this.category = category; }
	public void setImage(String image) { this.image = image; }
	public void setTag(String tag) { this.tag = tag; }
}
