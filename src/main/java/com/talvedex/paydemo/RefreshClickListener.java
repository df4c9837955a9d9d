/*
 * Each click starts a new PrepayTask for the activity; an AsyncTask can execute only once, so a
 * fresh one is built for every request.
 */
package com.talvedex.paydemo;

import android.view.View;

/** Refresh: asks for a new prepay id. */
class RefreshClickListener implements View.OnClickListener {
    final PayActivity activity;

    RefreshClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new PrepayTask(activity, (byte) 0).execute();
    }
}
