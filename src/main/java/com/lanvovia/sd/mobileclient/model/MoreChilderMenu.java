/*
 * A ChildrenMenu whose name and menu action are both preset to the fixed label "更多".
 */
package com.lanvovia.sd.mobileclient.model;

import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;

public class MoreChilderMenu extends ChildrenMenu {

	public MoreChilderMenu() {
		setName("更多");
		setMenuAction("更多");
	}
}
