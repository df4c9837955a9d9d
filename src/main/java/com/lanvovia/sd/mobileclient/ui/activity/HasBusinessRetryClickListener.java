/*
 * Retry button of the handled-business screen; each click calls loadRecords on the activity again.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class HasBusinessRetryClickListener implements View.OnClickListener {
    final HasBusinessActivity activity;

    HasBusinessRetryClickListener(HasBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadRecords();
    }
}
