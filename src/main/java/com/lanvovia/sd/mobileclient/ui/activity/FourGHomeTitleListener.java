/*
 * Title-bar listener for the 4G+ home screen that finishes the activity for any title button,
 * without checking which view fired.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class FourGHomeTitleListener implements TitleBtnListener {
    final FourGHomeActivity activity;

    FourGHomeTitleListener(FourGHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        this.activity.finish();
    }
}
