package com.talvedex.paydemo;

import android.view.View;

/** Query: shows the log of the prepay and pay steps. */
class QueryClickListener implements View.OnClickListener {
    final PayActivity activity;

    QueryClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resultView.setText(activity.logBuffer.toString());
    }
}
