/*
 * Builds a tel: URI from the stored phone string and starts ACTION_DIAL. This opens the dialer
 * with the number filled in rather than placing the call.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Dials the customer manager's number. */
class CallClickListener implements View.OnClickListener {
    final CustomerManagerActivity activity;
    final String phone;

    CallClickListener(CustomerManagerActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
