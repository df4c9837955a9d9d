/*
 * Dismisses the chooser activity's loadingDialog and then finishes the activity, so the dialog is
 * closed before the screen goes away.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class ChoosedMultiFinishListener implements View.OnClickListener {
    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiFinishListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.finish();
    }
}
