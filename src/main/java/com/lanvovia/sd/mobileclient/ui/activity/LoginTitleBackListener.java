/*
 * Title-bar handler for the login screen. The back button clears the activity's state and calls
 * resetLoginStatus with null, and it does not finish the activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class LoginTitleBackListener implements TitleBtnListener {
    final LoginActivity activity;

    LoginTitleBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Title buttons with any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.title_btn_back:
                activity.clearState();
                activity.resetLoginStatus(null);
                break;
        }
    }
}
