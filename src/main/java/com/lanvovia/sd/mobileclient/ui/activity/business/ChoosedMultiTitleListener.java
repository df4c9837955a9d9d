/*
 * Handles title bar buttons on the chooser screen. Only the back button has an action; clicks on
 * other ids are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.eventbus.EventBus;
import com.lanvovia.sd.mobileclient.model.selection.Toggle;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class ChoosedMultiTitleListener implements TitleBtnListener {
    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiTitleListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                // Posts a Toggle with enabled set to true on the shared EventBus before finishing,
                // so subscribers get that event whenever the user leaves this screen through the
                // back button.
                Toggle toggle = new Toggle();
                toggle.setEnabled(true);
                EventBus.getInstance().post(toggle);
                activity.finish();
                break;
        }
    }
}
