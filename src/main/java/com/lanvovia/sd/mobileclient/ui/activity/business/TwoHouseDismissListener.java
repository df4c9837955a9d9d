/*
 * Dismisses TwoHouseBusinessActivity's loadingDialog without finishing, the same action as the
 * cancel listener.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class TwoHouseDismissListener implements View.OnClickListener {
    final TwoHouseBusinessActivity activity;

    TwoHouseDismissListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
