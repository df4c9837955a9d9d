package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

/** DiscoverFragment's banner messages: 0 (a banner needing login) starts login; others carry banner lists. */
class BannerHandler extends Handler {
    final DiscoverFragment fragment;

    BannerHandler(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.requestLogin();
        } else {
            DiscoverFragment.setBannerData(fragment, msg.obj);
        }
    }
}
