/*
 * Plain holder for one entry's name, link URL and image URL, all strings that stay null until
 * their setters run.
 */
package com.lanvovia.sd.mobileclient.model;

/**
 * The discover page's entries.
 */
public class DiscoverFindFloorBean {
	/**
	 * Static nested, so it can be created without an instance of the outer class.
	 */
	public static class Data {
		private String name;
		private String url;
		private String imageUrl;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getUrl() { return url; }
		public void setUrl(String url) { this.url = url; }
		public String getImageUrl() { return imageUrl; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	}
}
