package com.lanvovia.sd.mobileclient;

import android.support.v4.view.bn;

class GuidePageChangeListener implements bn {

    final LoadingActivity activity;

    GuidePageChangeListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(int position) {
        activity.selectIndicator(position);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        activity.enterLayout.requestFocus();
    }

}
