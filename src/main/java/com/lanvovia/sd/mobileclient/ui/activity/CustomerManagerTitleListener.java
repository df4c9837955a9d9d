/*
 * Title-bar listener for CustomerManagerActivity: the back button finishes the activity, and any
 * other button id falls to the default branch and does nothing.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class CustomerManagerTitleListener implements TitleBtnListener {
    final CustomerManagerActivity activity;

    CustomerManagerTitleListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                activity.finish();
                break;

            default:
                break;
        }
    }
}
