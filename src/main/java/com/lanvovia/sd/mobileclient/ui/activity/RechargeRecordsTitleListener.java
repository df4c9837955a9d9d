/*
 * Title bar listener for RechargeRecordsActivity; only the title_btn_back id finishes the
 * activity, and events from other title buttons are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class RechargeRecordsTitleListener implements TitleBtnListener {
    final RechargeRecordsActivity activity;

    RechargeRecordsTitleListener(RechargeRecordsActivity recordsActivity) {
        activity = recordsActivity;

    }

    @Override
	public void doTitleBtnEvent(View view) {
        // Matching on the view id lets one listener serve several title buttons.
        switch (view.getId()) {
            case R.id.title_btn_back: {
                activity.finish();
                break;
            }
        }
    }
}
