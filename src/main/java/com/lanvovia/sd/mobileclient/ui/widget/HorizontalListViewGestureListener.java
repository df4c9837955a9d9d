/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling go straight to the
 * list, and scrolls add to its nextX under the list's lock and then request layout. Taps and long
 * presses are matched to a child by its screen bounds and reported to the list's item listeners.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView list;

	HorizontalListViewGestureListener(HorizontalListView horizontalListView) {
		this.list = horizontalListView;
	}

	/**
	 * Both sides use screen coordinates, from getRawX, getRawY and getLocationOnScreen.
	 * Rect.contains counts the left and top edges as inside and the right and bottom edges as
	 * outside.
	 */
	private boolean isTouchInside(MotionEvent event, View view)
	{
		Rect rect = new Rect();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int right = left + view.getWidth();
		int top = location[1];
		int bottom = top + view.getHeight();
		rect.set(left, top, right, bottom);
		int rawX = (int)event.getRawX();
		int rawY = (int)event.getRawY();

		return rect.contains(rawX, rawY);
	}

	public boolean onDown(MotionEvent event) {
		return this.list.onDown(event);
	}

	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY)	{
		return this.list.onFling(event1, event2, velocityX, velocityY);
	}

	public void onLongPress(MotionEvent event) {
		for (int i = 0; i < this.list.getChildCount(); i++) {
			View child = this.list.getChildAt(i);
			if (isTouchInside(event, child)) {
				if (this.list.onItemLongClickListener != null) {
					HorizontalListView horizontalListView = this.list;
					AdapterView.OnItemLongClickListener listener = this.list.onItemLongClickListener;
					// Child i maps to position leftViewIndex + 1 + i, so with leftViewIndex 4 the
					// first child is position 5.
					int position = i + 1 + this.list.leftViewIndex;
					int idPosition = i + 1 + this.list.leftViewIndex;
					AdapterView adapterView = horizontalListView;
					listener.onItemLongClick(adapterView, child, position, this.list.adapter.getItemId(idPosition));
				}
				// The first child containing the point ends the search, whether or not a listener
				// is set.
				break;
			}
		}
	}

	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		synchronized (this.list) {
			HorizontalListView horizontalListView = this.list;
			// distanceX is truncated toward zero before it is added, so a 3.7 pixel step adds 3.
			horizontalListView.nextX += (int)distanceX / 1;
		}
		this.list.requestLayout();

		return true;
	}

	public boolean onSingleTapConfirmed(MotionEvent event) {
		// Returns true in every case, consuming the tap even when no child is hit.
		for (int i = 0; ; i++) {
			if (i >= this.list.getChildCount()) {
				return true;
			}
			View child = this.list.getChildAt(i);
			if (isTouchInside(event, child)) {
				if (this.list.onItemClickListener != null) {
					HorizontalListView horizontalListView1 = this.list;
					AdapterView.OnItemClickListener listener1 = this.list.onItemClickListener;
					int position = i + 1 + this.list.leftViewIndex;
					int idPosition = i + 1 + this.list.leftViewIndex;
					AdapterView adapterView1 = horizontalListView1;
					listener1.onItemClick(adapterView1, child, position, this.list.adapter.getItemId(idPosition));
				}
				// A hit child fires the click listener first, then the selected listener, each
				// only if set and both with the same position.
				if (this.list.onItemSelectedListener != null) {
					HorizontalListView horizontalListView2 = this.list;
					AdapterView.OnItemSelectedListener listener2 = this.list.onItemSelectedListener;
					int position = i + 1 + this.list.leftViewIndex;
					AdapterView adapterView2 = horizontalListView2;
					listener2.onItemSelected(adapterView2, child, position, this.list.adapter.getItemId(position));
				}
				break;
			}

		}
		return true;
	}
}
