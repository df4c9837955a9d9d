/*
 * Confirm handler for the clear-history dialog: it posts the clearing to the activity's handler as
 * a runnable, then dismisses the dialog right away.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class HomeSearchDialogClickListener implements View.OnClickListener {
    final HomeSearchActivity activity;

    HomeSearchDialogClickListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 执行业务清除
        activity.handler.post(new HomeSearchDismissRunnable(this));
        activity.clearDialog.dismiss();
    }
}
