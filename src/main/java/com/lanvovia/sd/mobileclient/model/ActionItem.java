/*
 * Describes one selectable entry: a title, an int resId, a cityId and a selected flag.
 */
package com.lanvovia.sd.mobileclient.model;

public class ActionItem {
	private String cityId;
	/**
	 * Starts false and changes only through setSelected.
	 */
	private boolean isSelected=false;
	private String title;
	/**
	 * Stays 0 unless it is set by the two-argument constructor or by setResId.
	 */
	private int resId;
	
	public ActionItem() {
		super();
	}

	public ActionItem(String title) {
		super();
		this.title = title;
	}
	
	public ActionItem(String title, int resId) {
		super();
		this.title = title;
		this.resId = resId;
	}

	public String getCityId() {
		return cityId;
	}

	public int getResId() {
		return resId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	

}
