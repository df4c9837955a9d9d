/*
 * Receives from MenuController the id of a clicked menu item.
 */
package com.lanvovia.sd.mobileclient.ui.widget.menu;

public interface MenuItemClickListener {
	
	/**
	 * 菜单项点击事件回调
	 * 
	 * @param menuId
	 */
	public void onItemClick(int menuId);
	
}
