/*
 * Confirm-button handler for a DialogConfig dialog in HasOpenedAddedValueActivity; a tap only
 * dismisses that dialog and does nothing with the activity reference it holds.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

/**
 * 退出Dialog的确定按钮事件
 */
class HasOpenedAddedValueDismissListener implements View.OnClickListener {
    private final DialogConfig dialog;
    final HasOpenedAddedValueActivity activity;

    HasOpenedAddedValueDismissListener(HasOpenedAddedValueActivity activity, DialogConfig dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
