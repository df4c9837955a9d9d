/*
 * Calls the activity's loadDetails on every click, whichever view was clicked.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class DetailLoadingRetryListener implements View.OnClickListener {
    final CommonDetailActivity activity;

    DetailLoadingRetryListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetails();
    }
}
