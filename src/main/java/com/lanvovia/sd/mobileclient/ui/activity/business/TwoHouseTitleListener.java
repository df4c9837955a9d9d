/*
 * Title bar handler for TwoHouseBusinessActivity, in which only the back button has an action.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.model.selection.Toggle;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class TwoHouseTitleListener implements TitleBtnListener {
    final TwoHouseBusinessActivity activity;

    TwoHouseTitleListener(TwoHouseBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                // As on the chooser screen, a Toggle with enabled set to true is posted on the
                // shared EventBus before the activity finishes.
                Toggle toggle = new Toggle();
                toggle.setEnabled(true);
                EventBus.getInstance().post(toggle);
                activity.finish();
                break;
        }
    }
}
