/*
 * Click handler that calls loadShareDeposit on the part-stall activity for any clicked view.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class PartStallClickListener implements View.OnClickListener {
    final PartStallActivity activity;

    PartStallClickListener(PartStallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadShareDeposit();
    }
}
