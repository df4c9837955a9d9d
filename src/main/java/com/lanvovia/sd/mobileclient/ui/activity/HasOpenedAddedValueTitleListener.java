/*
 * Title-bar listener for the opened value-added services screen. It finishes the activity only
 * when the clicked view has the back button's id and ignores every other title button.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class HasOpenedAddedValueTitleListener implements TitleBtnListener {
    final HasOpenedAddedValueActivity activity;

    HasOpenedAddedValueTitleListener(HasOpenedAddedValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        switch(view.getId()) {
            case R.id.title_btn_back:       // 返回键事件处理
                this.activity.finish();
                break;
        }
    }
}
