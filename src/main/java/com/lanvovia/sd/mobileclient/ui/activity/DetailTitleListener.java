/*
 * Finishes the detail activity on any title button click; unlike ChargeTitleListener, it does not
 * check the view id.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class DetailTitleListener implements TitleBtnListener {
    final CommonDetailActivity activity;

    DetailTitleListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        activity.finish();
    }
}
