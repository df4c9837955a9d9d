/*
 * Touch listener that keeps the banner from auto-advancing while the user is interacting with it.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * description: banner触碰事件，主要用来取消轮播
 */
class TouchListener implements View.OnTouchListener {
    final HomeFragment hostFragment;

    TouchListener(HomeFragment homeFragment) {
        hostFragment = homeFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch pauses auto-scroll; it resumes on ACTION_UP or ACTION_CANCEL.
        hostFragment.bannerAdapter.setAutoScroll(false);
        int action = event.getAction();
        // ACTION_DOWN and ACTION_MOVE leave scrolling paused.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            hostFragment.bannerAdapter.setAutoScroll(true);
        }
        // Returning false leaves the event unconsumed, so the banner still receives it for swiping
        // and clicks.
        return false;
    }
}
