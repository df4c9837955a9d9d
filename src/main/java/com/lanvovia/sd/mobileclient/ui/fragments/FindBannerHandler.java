package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.model.BannerItem;

/** A banner tapped while logged out (message 0): kept in pendingBanner and login starts; onUserUpdate opens it. */
class FindBannerHandler extends Handler {
    final FindFragment fragment;

    FindBannerHandler(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.pendingBanner = (BannerItem) msg.obj;
            fragment.requestLogin();
        }
    }
}
