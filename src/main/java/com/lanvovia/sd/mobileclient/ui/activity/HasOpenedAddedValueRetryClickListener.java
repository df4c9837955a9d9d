/*
 * Retry button of the opened value-added services screen; each click calls loadServices on the
 * activity to request the list again.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class HasOpenedAddedValueRetryClickListener implements View.OnClickListener {
    final HasOpenedAddedValueActivity activity;

    HasOpenedAddedValueRetryClickListener(HasOpenedAddedValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadServices();
    }
}
