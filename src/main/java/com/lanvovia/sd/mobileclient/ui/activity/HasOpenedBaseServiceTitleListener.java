/*
 * Title-bar button handler for HasOpenedBaseServiceActivity; only the back button id is matched,
 * and it finishes the activity, while any other button is ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

/**
 * 标题栏按钮
 */
class HasOpenedBaseServiceTitleListener implements TitleBtnListener {
    final HasOpenedBaseServiceActivity activity;

    HasOpenedBaseServiceTitleListener(HasOpenedBaseServiceActivity activity) {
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
