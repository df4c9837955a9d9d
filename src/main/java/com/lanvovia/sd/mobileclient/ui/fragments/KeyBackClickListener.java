package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.activity.MyKeyBackActivity;

/**
 * Opens MyKeyBackActivity. The key-ring icon reaches the same page through MyMobileClickListener.
 */
class KeyBackClickListener implements View.OnClickListener {
    final MyMobileFragment page;

    KeyBackClickListener(MyMobileFragment _page) {
        page = _page;
    }

    @Override
    public void onClick(View v) {
        page.startActivity(page.getActivity(), MyKeyBackActivity.class);
    }
}
