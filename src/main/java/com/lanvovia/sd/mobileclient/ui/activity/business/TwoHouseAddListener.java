/*
 * Confirm handler for the two-house screen. It closes the loading dialog and submits an ADD
 * request with the message of the region at selectedRegionIndex, the effect mode as a string and
 * the user's phone number. selectedRegionIndex must lie within regionItems.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.model.StatusInfo;

class TwoHouseAddListener implements View.OnClickListener {
    final TwoHouseBusinessActivity activity;

    TwoHouseAddListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.submitBusiness("ADD",
                ((StatusInfo) activity.regionItems.get(activity.selectedRegionIndex)).getMessage(),
                activity.effectMode + "", MainApplication.getInstance().getUserPhone());
    }
}
