/*
 * Sends clicks on the chooser screen's left, right and action buttons to showPrevious, showNext
 * and confirmBusiness. A single instance can serve all three buttons because it switches on the
 * view id.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;

class ChoosedMultiButtonListener implements View.OnClickListener {
    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiButtonListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.cMulti_business_btn_left:
                activity.showPrevious();
                break;
            case R.id.cMulti_business_btn_right:
                activity.showNext();
                break;
            case R.id.btn_business_todo:
                activity.confirmBusiness();
                break;
        }
    }
}
