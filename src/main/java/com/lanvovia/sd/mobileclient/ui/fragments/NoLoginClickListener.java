package com.lanvovia.sd.mobileclient.ui.fragments;

import android.view.View;

/**
 * Same action as the login button in MyMobileClickListener: both call refreshData.
 */
class NoLoginClickListener implements View.OnClickListener {
    final MyMobileFragment page;

    NoLoginClickListener(MyMobileFragment _page) {
        page = _page;
    }

    @Override
    public void onClick(View v) {
        page.refreshData();
    }
}
