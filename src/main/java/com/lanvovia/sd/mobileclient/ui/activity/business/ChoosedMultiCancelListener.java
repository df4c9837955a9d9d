/*
 * Click handler that only dismisses the chooser activity's loadingDialog. Nothing is submitted and
 * the screen stays open.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class ChoosedMultiCancelListener implements View.OnClickListener {
    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiCancelListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
