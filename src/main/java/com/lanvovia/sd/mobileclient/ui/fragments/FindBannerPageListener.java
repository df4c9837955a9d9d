package com.lanvovia.sd.mobileclient.ui.fragments;

import android.support.v4.view.ViewPager;

/** Pauses FindFragment's banner auto-scroll while the user drags it. */
class FindBannerPageListener implements ViewPager.OnPageChangeListener {
    final FindFragment fragment;

    FindBannerPageListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.bannerAdapter.stopAutoScroll();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.bannerAdapter.startAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
