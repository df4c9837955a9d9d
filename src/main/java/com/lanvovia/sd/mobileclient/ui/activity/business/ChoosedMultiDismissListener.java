/*
 * Click handler that only dismisses ChoosedMultiBusinessActivity's loadingDialog, the same action
 * as the cancel listener.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class ChoosedMultiDismissListener implements View.OnClickListener {
    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiDismissListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
