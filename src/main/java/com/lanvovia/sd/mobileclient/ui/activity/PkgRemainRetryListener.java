/*
 * Each click, whatever view was tapped, reloads the package usage data by calling the activity's
 * loadPkgUsedInfo.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class PkgRemainRetryListener implements View.OnClickListener {
    final PkgRemainActivity activity;

    PkgRemainRetryListener(PkgRemainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.loadPkgUsedInfo();
    }
}
