/*
 * Retry button of the resource-package screen; each click calls requestFreeResources on the
 * activity again.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class FreeResRetryClickListener implements View.OnClickListener {
    final FreeResActivity activity;

    FreeResRetryClickListener(FreeResActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重试
        this.activity.requestFreeResources();
    }
}
