/*
 * Watches the banner pager's scroll state: auto-scroll stops when a drag begins and starts again
 * once the pager comes to rest. banner() fetches the adapter again on every change, so a subclass
 * can point at another fragment's adapter, and that adapter must be set before the first drag.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.support.v4.view.ViewPager;

import com.lanvovia.sd.mobileclient.ui.adapter.AdatperBanner;

/** Pauses DiscoverFragment's banner auto-scroll while the user drags it. */
class BannerPageListener implements ViewPager.OnPageChangeListener {
    final DiscoverFragment fragment;

    BannerPageListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    AdatperBanner banner() {
        return fragment.bannerAdapter;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // SCROLL_STATE_SETTLING, the glide after release, changes nothing; the restart waits for
        // IDLE.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            banner().stopAutoScroll();
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            banner().startAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
