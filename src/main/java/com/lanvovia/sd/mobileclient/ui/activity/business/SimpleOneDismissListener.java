/*
 * Click handler that only closes SimpleOneBusinessActivity's loadingDialog and leaves the screen
 * open.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class SimpleOneDismissListener implements View.OnClickListener {
    final SimpleOneBusinessActivity activity;

    SimpleOneDismissListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
