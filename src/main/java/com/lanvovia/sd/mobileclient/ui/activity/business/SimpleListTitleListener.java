/*
 * Title bar handler for SimpleListBusinessActivity. Only the back button has an action, finishing
 * the screen; other title buttons are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class SimpleListTitleListener implements TitleBtnListener {
    final SimpleListBusinessActivity activity;

    SimpleListTitleListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                activity.finish();
                break;
        }
    }
}
