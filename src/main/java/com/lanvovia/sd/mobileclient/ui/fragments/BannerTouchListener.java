package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

/** Keeps a swipe on DiscoverFragment's banner from being taken by the pull-to-refresh scroll view. */
class BannerTouchListener implements View.OnTouchListener {
    final DiscoverFragment fragment;

    BannerTouchListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
