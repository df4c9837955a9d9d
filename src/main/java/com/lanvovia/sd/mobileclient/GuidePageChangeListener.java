/*
 * Keeps the guide's dot indicators in step with the ViewPager by passing each newly selected page
 * to LoadingActivity.selectIndicator, and gives the enter button focus whenever the scroll state
 * changes.
 */
package com.lanvovia.sd.mobileclient;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final LoadingActivity activity;

    GuidePageChangeListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectIndicator(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {
        activity.enterLayout.requestFocus();
    }

}
