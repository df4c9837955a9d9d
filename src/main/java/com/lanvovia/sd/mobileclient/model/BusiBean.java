/*
 * Holds four strings for one item: a title, a flow name, a flow count and a URL. Each is stored
 * and returned as given.
 */
package com.lanvovia.sd.mobileclient.model;

public class BusiBean {

	private String title;
	private String flowName;
	/**
	 * The count is a String, so no numeric check is done here.
	 */
	private String flowCount;
	private String url;

	public String getFlowCount() {
		return flowCount;
	}

	public String getFlowName() {
		return flowName;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setFlowCount(String flowCount) {
		this.flowCount = flowCount;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
