/*
 * Click handler that delegates to the owning AttributionActivity, clearing its input field
 * whenever the attached view is tapped.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

class AttributionClickListener2 implements View.OnClickListener {
    final AttributionActivity activity;

    AttributionClickListener2(AttributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清除输入框
        activity.clearInput();
    }
}
