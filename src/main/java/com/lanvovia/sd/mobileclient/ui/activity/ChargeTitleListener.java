/*
 * Finishes the charge activity when the title bar's back button is clicked; clicks on any other
 * title button are ignored here.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class ChargeTitleListener implements TitleBtnListener {
    final ChargeActivity activity;

    ChargeTitleListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        if (view.getId() == R.id.title_btn_back) {
            activity.finish();
        }
    }
}
