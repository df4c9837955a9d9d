/*
 * Button listener for a dialog on the opened value-added services screen that only dismisses the
 * dialog and changes nothing else.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

class HasOpenedAddedValueDismissClickListener implements View.OnClickListener {
    final HasOpenedAddedValueActivity activity;
    private final DialogConfig dialog;

    HasOpenedAddedValueDismissClickListener(HasOpenedAddedValueActivity activity, DialogConfig dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
