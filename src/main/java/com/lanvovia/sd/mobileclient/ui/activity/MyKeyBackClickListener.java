/*
 * Click handler that calls loadPkgUsedInfo on the key-back activity, whichever view was clicked.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class MyKeyBackClickListener implements View.OnClickListener {

    final MyKeyBackActivity activity;

    MyKeyBackClickListener(MyKeyBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPkgUsedInfo();
    }
}
