package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class MyKeyBackCloseListener implements View.OnClickListener {
    final MyKeyBackActivity activity;

    MyKeyBackCloseListener(MyKeyBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
