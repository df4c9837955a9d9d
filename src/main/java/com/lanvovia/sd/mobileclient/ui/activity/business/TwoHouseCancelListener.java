/*
 * Click handler that only dismisses TwoHouseBusinessActivity's loadingDialog. Nothing is submitted
 * and the screen stays open.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class TwoHouseCancelListener implements View.OnClickListener {
    final TwoHouseBusinessActivity activity;

    TwoHouseCancelListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
