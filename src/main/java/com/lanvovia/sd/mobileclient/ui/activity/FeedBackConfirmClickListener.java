/*
 * Confirm button of the feedback-success dialog: it dismisses the dialog and then finishes the
 * feedback activity, reached through the handler's activity field.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.utils.DialogConfig;

class FeedBackConfirmClickListener implements View.OnClickListener {
    final FeedBackHandler activity;
    private final DialogConfig dialog;

    FeedBackConfirmClickListener(FeedBackHandler activity, DialogConfig dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.activity.finish();
    }
}
