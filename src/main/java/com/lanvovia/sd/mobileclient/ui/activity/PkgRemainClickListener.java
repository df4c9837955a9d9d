package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class PkgRemainClickListener implements View.OnClickListener {
    final PkgRemainActivity activity;

    PkgRemainClickListener(PkgRemainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.loadPkgUsedInfo();
    }
}
