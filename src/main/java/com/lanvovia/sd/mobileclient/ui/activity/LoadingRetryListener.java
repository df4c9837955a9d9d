/*
 * Each click, whatever view was tapped, asks the charge activity to load its pay page again
 * through loadPayPage.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class LoadingRetryListener implements View.OnClickListener {
    final ChargeActivity activity;

    LoadingRetryListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPayPage();
    }
}
