/*
 * Adapts pull-to-refresh to an ObservableScrollView. The base class builds the inner view with
 * createRefreshableView. It then asks isReadyForPullStart and isReadyForPullEnd whether a pull may
 * begin at the top or the bottom, and scrolling is vertical only.
 */
package com.lanvovia.sd.mobileclient.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.ObservableScrollView;

public class PullToRefreshObservableScrollView extends PullToRefreshBase {
	
	public PullToRefreshObservableScrollView(Context context) {
		super(context);
	}

	public PullToRefreshObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshObservableScrollView(Context context, PullToRefreshMode mode) {
		super(context, mode);
	}

	public PullToRefreshObservableScrollView(Context context, PullToRefreshMode mode,
			int headerLayoutResId) {
		super(context, mode, headerLayoutResId);
	}
	
	@Override
	protected final View createRefreshableView(Context context, AttributeSet attrs) {
		ObservableScrollView scrollView = new ObservableScrollView(context, attrs);
		scrollView.setId(R.id.scrollview);
		scrollView.setOverScrollMode(PullToRefreshObservableScrollView.OVER_SCROLL_NEVER);
		scrollView.setFadingEdgeLength(0);
		scrollView.setVerticalFadingEdgeEnabled(false);
		return scrollView;
	}
	
	@Override
	protected final boolean isReadyForPullStart() {
		// A pull from the start is allowed only when the scroll view sits at its very top.
		return ((ObservableScrollView) refreshableView).getScrollY() == 0;
	}

	@Override
	protected final boolean isReadyForPullEnd() {
		View scrollViewChild = ((ObservableScrollView) refreshableView).getChildAt(0);
		if (null != scrollViewChild) {
			// At the bottom once the scroll reaches the child's height minus this view's height. A
			// 2000 px child in an 800 px view is ready at scrollY 1200 or more. With no child a
			// pull from the end is never allowed.
			return ((ObservableScrollView) refreshableView).getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		return false;
	}

	@Override
	public final int getPullToRefreshScrollDirection() {
		return ScrollDirection.VERTICAL;
	}

}
