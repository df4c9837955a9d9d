/*
 * Handles a tap on one grid cell: it records the cell's position as the adapter's selection,
 * forwards the click to the parent grid's item listener and redraws the grid.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.lanvovia.sd.mobileclient.ui.widget.MaxGridView;

class GridItemClickListener implements OnClickListener {
	public GridItemClickListener(GridAdapter outer, int position, ViewGroup parent) {
		this.outer = outer;
		this.position = position;
		this.parent = parent;
	}
	
	final GridAdapter outer;
	ViewGroup parent;
	int position;

	@Override
	public void onClick(View v) {
		// The position is stored before forwarding, so a getSelectedPosition call made inside the
		// item listener already sees it. The parent must be a MaxGridView with an item listener
		// set, and the position is also passed as the id.
		this.outer.selectedPosition = position;
		((MaxGridView) parent).getOnItemClickListener().onItemClick((MaxGridView) parent, 
				(MaxGridView) parent, position, position);
		outer.notifyDataSetChanged();
	}

}
