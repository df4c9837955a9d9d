/*
 * Turns a tap on a cell's icon into an item click on the grid. The grid's OnItemClickListener
 * receives the stored position, with the grid passed as both the parent and the view, and 0 as the
 * id.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

class CategoryGridItemClickListener implements View.OnClickListener {

	int position = 0;
	ViewGroup grid;

	public CategoryGridItemClickListener(int position, ViewGroup parent) {
		this.position = position;
		this.grid = parent;

	}

	public void onClick(View v) {
		// The parent must be a GridView with an item-click listener set; otherwise the cast or the
		// call fails.
		GridView grid = (GridView) this.grid;
		grid.getOnItemClickListener().onItemClick(grid, grid, this.position,
				0L);
	}
}
