/*
 * Click handler that only dismisses the activity's loading dialog and leaves the activity open,
 * unlike DismissAndFinishListener.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final SimpleOneBusinessActivity activity;
	DismissDialogListener(SimpleOneBusinessActivity simpleOneBusinessActivity) {
		this.activity = simpleOneBusinessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
	}
}
