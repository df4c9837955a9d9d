/*
 * Orders ChildrenMenu items by ascending sortOrder for ChildrenMenuManager's sort.
 */
package com.lanvovia.sd.mobileclient.db.manager;

import com.lanvovia.sd.mobileclient.db.dao.model.ChildrenMenu;

import java.util.Comparator;

class MenuItemComparator implements Comparator{

	final ChildrenMenuManager owner;
	
    MenuItemComparator(ChildrenMenuManager aThis) {
		owner = aThis;
	}
    
	public int compareItems(ChildrenMenu item1, ChildrenMenu item2) {
		if (item1 != null && item2 != null) {
			int order1 = item1.getSortOrder();
			int order2 = item2.getSortOrder();
			// The difference gives ascending order. For example, 3 and 5 give -2. If either item
			// is null, the pair counts as equal.
			return order1 - order2;
		}
		return 0;
	}
    
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((ChildrenMenu)lhs, (ChildrenMenu)rhs);
	}

	
}
