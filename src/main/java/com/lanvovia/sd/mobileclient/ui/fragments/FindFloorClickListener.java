package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

/** A tap on a floor image opens its page; logged out, the page is kept and login starts (request code 4). */
class FindFloorClickListener implements View.OnClickListener {
    final FindFragment fragment;
    private final String url, title;

    FindFloorClickListener(FindFragment fragment, String url, String title) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (MainApplication.getInstance().isLoggedIn()) {
            WebViewLauncher.startWebView(fragment.mContext, title, url, true);
        } else {
            fragment.pendingUrl = url;
            fragment.pendingTitle = title;
            fragment.startLoginForResult(4);
        }
    }
}
