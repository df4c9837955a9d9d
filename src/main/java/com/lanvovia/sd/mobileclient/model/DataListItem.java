/*
 * Describes one list entry: a type, a name, a title image URL and a list of FloorItem objects.
 * Each is kept as set and returned unchanged, and nothing is null until its setter runs.
 */
package com.lanvovia.sd.mobileclient.model;

import java.util.List;

public class DataListItem {
	private String type;
	private String name;
	private String titleImgUrl;
	/**
	 * Stored by reference: the setter keeps the list it is given and the getter returns that same
	 * list.
	 */
	private List<FloorItem> floorEntities;

	public List<FloorItem> getFloorEntities() {
		return floorEntities;
	}

	public String getName() {
		return name;
	}

	public String getTitleImgUrl() {
		return titleImgUrl;
	}

	public String getType() {
		return type;
	}

	public void setFloorEntities(List<FloorItem> floorEntities) {
		this.floorEntities = floorEntities;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitleImgUrl(String titleImgUrl) {
		this.titleImgUrl = titleImgUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

}
