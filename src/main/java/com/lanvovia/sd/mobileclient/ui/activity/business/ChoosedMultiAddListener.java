/*
 * Confirm handler for ChoosedMultiBusinessActivity. It closes the loading dialog, then submits an
 * ADD request with an empty second argument, effectType as a string and the user's phone number.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;

class ChoosedMultiAddListener implements View.OnClickListener {
    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiAddListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.transactBusiness("ADD", "",
                activity.effectType + "", MainApplication.getInstance().getUserPhone());
    }
}
