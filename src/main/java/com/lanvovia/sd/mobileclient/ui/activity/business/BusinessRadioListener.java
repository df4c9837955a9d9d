package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.sd.mobileclient.R;

class BusinessRadioListener implements RadioGroup.OnCheckedChangeListener {

    final SimpleOneBusinessActivity activity;

    BusinessRadioListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case makes exactly one of the two views visible; any other checked id leaves both
        // views as they were.
        switch (checkedId) {
            case R.id.single_business_radioBtn00:
                this.activity.todoView.setVisibility(View.VISIBLE);
                this.activity.detailView.setVisibility(View.GONE);
                break;
            case R.id.single_business_radioBtn01:
                this.activity.todoView.setVisibility(View.GONE);
                this.activity.detailView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
