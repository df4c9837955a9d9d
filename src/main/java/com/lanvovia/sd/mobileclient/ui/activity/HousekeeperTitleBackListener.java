/*
 * Title-bar handler that finishes the housekeeper activity, whichever title button triggers it,
 * since the view id is not checked.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class HousekeeperTitleBackListener implements TitleBtnListener {
    final HousekeeperActivity activity;

    HousekeeperTitleBackListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        activity.finish();
    }
}
