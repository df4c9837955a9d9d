package com.lanvovia.sd.mobileclient.ui.fragments;

import com.lanvovia.sd.mobileclient.ui.adapter.AdatperBanner;

/** Pauses FindFragment's banner auto-scroll while the user drags it, as BannerPageListener does for DiscoverFragment. */
class FindBannerPageListener extends BannerPageListener {
    final FindFragment findFragment;

    FindBannerPageListener(FindFragment fragment) {
        super(null);
        this.findFragment = fragment;
    }

    @Override
    AdatperBanner banner() {
        return findFragment.bannerAdapter;
    }
}
