/*
 * Lays adapter items end to end in a row and scrolls them by sliding a window of child views along
 * it. Each onLayout pass turns the gap between the shown offset currentX and the target nextX into
 * a shift dx. It drops children that shift fully past either edge into removedViews, asks the
 * adapter for new items at the edges while reusing dropped views, then places every child from
 * displayOffset. A fling only arms the Scroller; layout passes read it, so the row moves only
 * while passes keep running. onFling and onLayout both lock the object while touching the scroll
 * state.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its items out left to right and scrolls sideways. Items that leave the view
 * are kept for reuse as convert views.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	/**
	 * Position just left of the first child, the next one to prepend; -1 while the first child is
	 * item 0.
	 */
	int leftViewIndex;
	/**
	 * Position of the next item to append, one past the last child.
	 */
	private int rightViewIndex;
	/**
	 * currentX is the offset the children show now; nextX is the one the next pass moves to.
	 */
	private int currentX;
	int nextX;
	/**
	 * Largest scroll offset; unbounded until the last item has been added and measured.
	 */
	private int maxX;
	/**
	 * Left coordinate of the first child; it goes negative as items scroll past the left edge.
	 */
	private int displayOffset;
	boolean dataChanged;
	AdapterView.OnItemSelectedListener onItemSelectedListener;
	AdapterView.OnItemClickListener onItemClickListener;
	AdapterView.OnItemLongClickListener onItemLongClickListener;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * Children dropped off-screen, handed back to the adapter in turn as convert views.
	 */
	private final Queue<View> removedViews = new LinkedList<View>();
	private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
		initView();
	}

	private synchronized void initView() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
	}

	synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering stops the old adapter's changes from reaching this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// The true flag adds the child without requesting another layout, since this runs inside
		// onLayout.
		addViewInLayout(child, viewPos, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// Rebuilds from item 0 but keeps the old offset as the target, so the row stays where it
		// was.
		if (dataChanged) {
			int oldCurrentX = currentX;
			initView();
			removeAllViewsInLayout();
			nextX = oldCurrentX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// Clamping here also stops a fling at either end.
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		// currentX 100 and nextX 130 give dx -30, so every child moves 30 px left.
		int dx = currentX - nextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		// computeScrollOffset is only called in this method, so a fling advances only while passes
		// keep coming.
		if (!scroller.isFinished()) {
			post(new LayoutRequestRunnable(this));
		}
	}

	private void fillList(int dx) {
		View child = getChildAt(getChildCount() - 1);
		int edge = child != null ? child.getRight() : 0;
		// Appends while the last child's shifted right edge is still inside the view.
		while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			child = adapter.getView(rightViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, -1);
			edge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				// With currentX 0, a 480 px view and the last item ending at 1000, maxX is 520; a
				// row narrower than the view gives 0.
				maxX = Math.max(currentX + edge - getWidth(), 0);
			}
			rightViewIndex++;
		}
		child = getChildAt(0);
		edge = child != null ? child.getLeft() : 0;
		// Prepends while there is a gap left of the first child and an earlier item exists.
		while (edge + dx > 0 && leftViewIndex >= 0) {
			child = adapter.getView(leftViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, 0);
			edge -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			// Adding the dropped width keeps displayOffset on the new first child.
			displayOffset += child.getMeasuredWidth();
			removedViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViews.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		// Children sit end to end from the shifted offset, each at its measured width and height.
		displayOffset += dx;
		int left = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first, and the gesture detector still sees every event, even one
		// a child consumed.
		boolean handled = super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev) || handled;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// velocityX is negated: a leftward swipe, which is negative, raises the offset and
			// shows later items, bounded to 0..maxX.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	boolean onDown(MotionEvent e) {
		// A new touch stops a running fling where it is.
		scroller.forceFinished(true);
		return true;
	}
}
