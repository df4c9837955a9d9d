/*
 * Handles taps on the number query screen's title bar; only the back button reacts, by finishing
 * the activity, and any other title button is ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class PhoneQueryTitleListener implements TitleBtnListener {
    final PhoneNumQueryActivity activity;

    PhoneQueryTitleListener(PhoneNumQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        if (v.getId() == R.id.title_btn_back) {
            activity.finish();
        }
    }
}
