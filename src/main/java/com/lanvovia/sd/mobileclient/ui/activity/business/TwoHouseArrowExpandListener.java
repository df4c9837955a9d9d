/*
 * Opens the region popup. It turns the arrow icon upward, refills the popup from regionItems on
 * every open, and shows it anchored to the clicked view with selectedRegionIndex passed along.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.StatusInfo;

class TwoHouseArrowExpandListener implements View.OnClickListener {
    final TwoHouseBusinessActivity activity;

    TwoHouseArrowExpandListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityButtonIcon.setImageResource(R.drawable.arrow_home_up);
        // Cleared before refilling, so the items added below reflect regionItems at the moment of
        // this click.
        activity.cityPopup.clear();
        for (int i = 0; i < activity.regionItems.size(); i++) {
            activity.cityPopup.addItem((StatusInfo) activity.regionItems.get(i));
        }
        activity.cityPopup.showAt(v, activity.selectedRegionIndex);
    }
}
