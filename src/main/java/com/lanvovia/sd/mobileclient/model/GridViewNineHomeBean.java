/*
 * Describes one menu entry as a serializable bean: id, name, title, type, action, icon, version
 * and an apk package string, each held in a private field.
 */
package com.lanvovia.sd.mobileclient.model;

import java.io.Serializable;

public class GridViewNineHomeBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Integer, so an unset id stays null and prints as null in toString.
	 */
	private Integer id;
	// 菜单名字
	private String name;
	// menutitle
	private String menuTitle;
	// menuType
	private String menuType;
	// MenuAction
	private String menuAction;
	// menuIcon
	private String menuIcon;
	/**
	 * Has a getter but no setter here, so it stays null unless filled by deserialization or
	 * reflection.
	 */
	private String apkPackage;
	// 版本号
	private String version;
	
	public String getApkPackage() {
		return apkPackage;
	}

	public Integer getId() {
		return id;
	}

	public String getMenuAction() {
		return menuAction;
	}

	public String getMenuIcon() {
		return menuIcon;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	public String getMenuType() {
		return menuType;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMenuAction(String menuAction) {
		this.menuAction = menuAction;
	}

	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	public void setMenuType(String menuType) {
		this.menuType = menuType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	

	/**
	 * Builds a bracketed field=value list under the label ChildrenMenuBean; apkPackage is left
	 * out, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "ChildrenMenuBean [id=" + id + ", name=" + name + ", menuTitle=" + menuTitle + ", menuType=" + menuType + ", menuAction=" + menuAction + ", menuIcon=" + menuIcon + ", version=" + version + "]";
	}

}
