/*
 * Scroll listener for the result list that hides HomeSearchActivity's keyboard when scrolling
 * stops or the visible range reaches past the adapter's count.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.widget.AbsListView;

class HomeSearchScrollListener implements AbsListView.OnScrollListener {
    final HomeSearchActivity activity;

    HomeSearchScrollListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int position = view.getFirstVisiblePosition();
        int itemNums = view.getChildCount();

        // E.g. first visible position 8 with 5 child views gives 13, beyond an adapter of 12
        // items, so the keyboard hides even mid-scroll.
        if (scrollState == SCROLL_STATE_IDLE || position + itemNums > activity.resultAdapter.getCount()) {
            // 停止滚动时隐藏键盘
            activity.hideKeyboard();
        }
    }
}
