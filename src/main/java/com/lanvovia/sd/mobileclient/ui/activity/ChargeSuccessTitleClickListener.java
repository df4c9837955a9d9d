/*
 * Passes each clicked view straight to the activity's doTitleBtnEvent, leaving the choice of
 * action to that method.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class ChargeSuccessTitleClickListener implements View.OnClickListener {
    final ChargeSuccessActivity activity;

    ChargeSuccessTitleClickListener(ChargeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doTitleBtnEvent(view);
    }
}
