/*
 * Holds one main-menu record: its name, sort number, target activity, icon, login requirement,
 * version and usable flag. Values come in through one of three constructors or the setters and are
 * read back unchanged through the getters, while getTitle and getIconName give a second way to
 * read the name and icon.
 */
package com.lanvovia.sd.mobileclient.db.dao.model;

/**
 * 主菜单项表
 */
public class MainMenu {
	/**
	 * 主键
	 */
	private int id;
	/**
	 * 菜单名
	 */
	private String menuName;
	/**
	 * 排序号
	 */
	private Integer menuSort;
	/**
	 * 跳转的activity
	 */
	private String menuActivity;
	/**
	 * 菜单对应的图标
	 */
	private String menuIcon;
	/**
	 * 是否需要登录
	 */
	private String needLogin;
	/**
	 * 版本号
	 */
	private Integer version;
	/**
	 * 可用标识
	 */
	private Integer a_usable;
	/**
	 * Leaves id at 0 and every other field null, so callers must fill it through the setters.
	 */
	public MainMenu() {
	}

	/**
	 * Sets only the key. The name, sort, activity, icon, login flag, version and usable flag stay
	 * null.
	 */
	public MainMenu(int id) {
		this.id = id;
	}

	/**
	 * Arguments are stored in this order, and the boxed Integer ones may be null.
	 */
	public MainMenu(int id, String menuName, Integer menuSort, String menuActivity, String menuIcon, String needLogin, Integer version, Integer a_usable) {
		this.id = id;
		this.menuName = menuName;
		this.menuSort = menuSort;
		this.menuActivity = menuActivity;
		this.menuIcon = menuIcon;
		this.needLogin = needLogin;
		this.version = version;
		this.a_usable = a_usable;
	}

	public Integer getA_usable() {
		return a_usable;
	}
	public int getId() {
		return id;
	}
	public String getMenuActivity() {
		return menuActivity;
	}
	public String getMenuIcon() {
		return menuIcon;
	}
	public String getMenuName() {
		return menuName;
	}
	public Integer getMenuSort() {
		return menuSort;
	}
	public String getNeedLogin() {
		return needLogin;
	}
	public Integer getVersion() {
		return version;
	}

	public void setA_usable(Integer a_usable) {
		this.a_usable = a_usable;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMenuActivity(String menuActivity) {
		this.menuActivity = menuActivity;
	}
	public void setMenuIcon(String menuIcon) {
		this.menuIcon = menuIcon;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public void setMenuSort(Integer menuSort) {
		this.menuSort = menuSort;
	}
	public void setNeedLogin(String needLogin) {
		this.needLogin = needLogin;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Returns the same value as getMenuName.
	 */
	public String getTitle() {
		return menuName;
	}
	/**
	 * Returns the same value as getMenuIcon.
	 */
	public String getIconName() {
		return menuIcon;
	}
}
