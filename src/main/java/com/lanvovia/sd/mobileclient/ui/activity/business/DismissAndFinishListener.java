/*
 * Click handler that dismisses the activity's loading dialog and then finishes the activity, so
 * the dialog is closed before the activity goes away.
 */
package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

	final SimpleOneBusinessActivity activity;
	DismissAndFinishListener(SimpleOneBusinessActivity simpleOneBusinessActivity) {
		this.activity = simpleOneBusinessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog.dismiss();
		activity.finish();
	}
}
