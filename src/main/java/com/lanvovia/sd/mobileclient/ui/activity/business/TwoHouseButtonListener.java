/*
 * Sends the two-house screen's left, right and action buttons to showPrevious, showNext and
 * showConfirmDialog. Unlike the chooser listener, the action button opens a confirm dialog here
 * instead of calling a confirm method directly.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;

class TwoHouseButtonListener implements View.OnClickListener {
    final TwoHouseBusinessActivity activity;

    TwoHouseButtonListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cMulti_business_btn_left:
                activity.showPrevious();
                break;
            case R.id.cMulti_business_btn_right:
                activity.showNext();
                break;
            case R.id.btn_business_todo:
                activity.showConfirmDialog();
                break;
        }
    }
}
