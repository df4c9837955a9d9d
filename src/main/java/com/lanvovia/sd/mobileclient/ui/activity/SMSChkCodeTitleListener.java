/*
 * Title bar listener for SMSChkCodeActivity that, for any title button, sets result code 10116 and
 * finishes the activity.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class SMSChkCodeTitleListener implements TitleBtnListener {
    @Override
    public void doTitleBtnEvent(final View view) {
        // The result is set before finish so it is the one returned to the caller.
        activity.setResult(10116);
        activity.finish();
    }

    SMSChkCodeTitleListener(final SMSChkCodeActivity activity) {
        this.activity = activity;
    }

    final SMSChkCodeActivity activity;
}
