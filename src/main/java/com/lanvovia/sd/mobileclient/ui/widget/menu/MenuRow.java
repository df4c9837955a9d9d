/*
 * Horizontal row that splits its width equally among the given MenuItems, adding them in list
 * order with the same vertical margins.
 */
package com.lanvovia.sd.mobileclient.ui.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lanvovia.sd.mobileclient.R;

import java.util.Iterator;
import java.util.List;

/**
 * 每页包含5个菜单类别，可以根据总个数自适应布局
 */
public class MenuRow extends LinearLayout {
	
	private int verticalMargin;
	private List items;
	
	public MenuRow(Context context, List items) {
		super(context);
		this.items = items;
		this.verticalMargin = getResources().getDimensionPixelOffset(R.dimen.menu_item_margin_top_bottom);
		layoutItems();
	}
	
	private void layoutItems() {
		if (items == null || items.isEmpty()) {
			return;
		}
		
		setOrientation(HORIZONTAL);
		// Zero width with weight 1 gives each child an equal share: four items take a quarter each
		// unless a weight sum is set.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.weight = 1;
		p.topMargin = verticalMargin;
		p.bottomMargin = verticalMargin;
		p.gravity = Gravity.CENTER_VERTICAL;
		
		Iterator it = items.iterator();
		while (it.hasNext()) {
			addView((MenuItem)it.next(), p);
		}
	}

}
