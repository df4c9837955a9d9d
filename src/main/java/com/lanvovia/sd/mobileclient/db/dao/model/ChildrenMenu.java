/*
 * Plain record for a menu entry: a long id, display fields (name, title, icon, action, sort,
 * type), config flags and APK fields. Several getters turn a null Integer into 0, and a second set
 * of alias accessors exposes the same fields under other names. For example, getTitle reads
 * menuTitle, while getUrl and getTarget both read menuAction, so callers using either naming see
 * one value.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

public class ChildrenMenu {
	private long id;
	private String name;
	private String menuTitle;
	private Integer menuType;
	private String menuAction;
	private String menuIcon;
	private Integer menuSort;
	private Integer menuVersion;
	private Integer sysCfg;
	private Integer userCfg;

	private String apkDownUrl;
	private String apkPackage;
	private String apkStartactivity;
	private Integer apkVersion;
	private Integer apkSize;
	private String apkUpdateinfo;
	private Integer version;
	private Integer a_usable;

	public ChildrenMenu() {
	}

	/**
	 * id is a primitive long, so the empty constructor leaves it at 0 and every boxed field null.
	 */
	public ChildrenMenu(long id) {
		this.id = id;
	}

	public ChildrenMenu(long id, String name, String menuTitle,
			Integer menuType, String menuAction, String menuIcon,
			Integer menuSort, Integer menuVersion, Integer sysCfg,
			Integer userCfg, String apkDownUrl, String apkPackage,
			String apkStartactivity, Integer apkVersion, Integer apkSize,
			String apkUpdateinfo, Integer version, Integer a_usable) {
		this.id = id;
		this.name = name;
		this.menuTitle = menuTitle;
		this.menuType = menuType;
		this.menuAction = menuAction;
		this.menuIcon = menuIcon;
		this.menuSort = menuSort;
		this.menuVersion = menuVersion;
		this.sysCfg = sysCfg;
		this.userCfg = userCfg;
		this.apkDownUrl = apkDownUrl;
		this.apkPackage = apkPackage;
		this.apkStartactivity = apkStartactivity;
		this.apkVersion = apkVersion;
		this.apkSize = apkSize;
		this.apkUpdateinfo = apkUpdateinfo;
		this.version = version;
		this.a_usable = a_usable;
	}

	public Integer getA_usable() {
		return a_usable;
	}

	public String getApkDownUrl() {
		return apkDownUrl;
	}

	public String getApkPackage() {
		return apkPackage;
	}

	/**
	 * An unset apkSize reads as 0 instead of failing on unboxing; getApkVersion and getMenuSort
	 * follow the same rule.
	 */
	public int getApkSize() {
		return apkSize == null ? 0 : apkSize;
	}

	public String getApkStartactivity() {
		return apkStartactivity;
	}

	public String getApkUpdateinfo() {
		return apkUpdateinfo;
	}

	public int getApkVersion() {
		return apkVersion == null ? 0 : apkVersion;
	}

	public long getId() {
		return id;
	}

	public String getMenuAction() {
		return menuAction;
	}

	public String getMenuIcon() {
		return menuIcon;
	}

	public int getMenuSort() {
		return menuSort == null ? 0 : menuSort;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	/**
	 * Returns Integer but still maps null to 0, so getMenuType, getType and getLinkType never
	 * yield null.
	 */
	public Integer getMenuType() {
		return menuType == null ? 0 : menuType;
	}

	/**
	 * Unlike the defaulting getters, getMenuVersion, getSysCfg, getUserCfg, getVersion and
	 * getA_usable pass null through unchanged.
	 */
	public Integer getMenuVersion() {
		return menuVersion;
	}

	public String getName() {
		return name;
	}

	public Integer getSysCfg() {
		return sysCfg;
	}

	public Integer getUserCfg() {
		return userCfg;
	}

	public Integer getVersion() {
		return version;
	}

	public void setA_usable(Integer a_usable) {
		this.a_usable = a_usable;
	}

	public void setApkDownUrl(String apkDownUrl) {
		this.apkDownUrl = apkDownUrl;
	}

	public void setApkPackage(String apkPackage) {
		this.apkPackage = apkPackage;
	}

	public void setApkSize(Integer apkSize) {
		this.apkSize = apkSize;
	}

	public void setApkStartactivity(String apkStartactivity) {
		this.apkStartactivity = apkStartactivity;
	}

	public void setApkUpdateinfo(String apkUpdateinfo) {
		this.apkUpdateinfo = apkUpdateinfo;
	}

	public void setApkVersion(Integer apkVersion) {
		this.apkVersion = apkVersion;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMenuAction(String menuAction) {
		this.menuAction = menuAction;
	}

	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}

	public void setMenuSort(Integer menuSort) {
		this.menuSort = menuSort;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	public void setMenuType(Integer menuType) {
		this.menuType = menuType;
	}

	public void setMenuVersion(Integer menuVersion) {
		this.menuVersion = menuVersion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSysCfg(Integer sysCfg) {
		this.sysCfg = sysCfg;
	}

	public void setUserCfg(Integer userCfg) {
		this.userCfg = userCfg;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Alias of getMenuSort, so a missing sort value sorts as 0.
	 */
	public int getSortOrder() {
		return getMenuSort();
	}

	public String getTitle() {
		return menuTitle;
	}

	public String getFullName() {
		return name;
	}

	public String getIconUrl() {
		return menuIcon;
	}

	public Integer getType() {
		return getMenuType();
	}

	public Integer getLinkType() {
		return getMenuType();
	}

	public String getTarget() {
		return menuAction;
	}

	public String getUrl() {
		return menuAction;
	}

	/**
	 * Unboxes userCfg with no null default, so userCfg must be set before getOpenMode or
	 * getLoginFlag is called; both methods return the same value.
	 */
	public int getOpenMode() {
		return userCfg;
	}

	public int getLoginFlag() {
		return userCfg;
	}
}
