/*
 * Forwards adapter notifications to HorizontalListView. A change sets dataChanged under the list's
 * lock, the same lock onScroll takes, and an invalidation calls reset. Both then invalidate the
 * list and request layout.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
	final HorizontalListView list ;

	HorizontalListViewDataObserver(HorizontalListView horizontalListView) {
		this.list = horizontalListView;
	}

	public void onChanged()
	{
		synchronized (this.list) {
			this.list.dataChanged = true;
		}
		this.list.invalidate();
		this.list.requestLayout();
	}

	public void onInvalidated() {
		this.list.reset();
		this.list.invalidate();
		this.list.requestLayout();
	}
}
