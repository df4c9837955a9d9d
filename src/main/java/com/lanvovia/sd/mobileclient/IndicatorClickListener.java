/*
 * Lets a tap on a dot indicator jump the guide pager to that page; the page index comes from the
 * view tag that initIndicators sets.
 */
package com.lanvovia.sd.mobileclient;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    IndicatorClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        activity.showPage(position);
        activity.selectIndicator(position);
    }

}
