package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.widget.RadioGroup;

import com.lanvovia.sd.mobileclient.R;

class BusinessRadioListener implements RadioGroup.OnCheckedChangeListener {

    final SimpleOneBusinessActivity activity;

    BusinessRadioListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.single_business_radioBtn00:
                this.activity.todoView.setVisibility(0);
                this.activity.detailView.setVisibility(8);
                break;
            case R.id.single_business_radioBtn01:
                this.activity.todoView.setVisibility(8);
                this.activity.detailView.setVisibility(0);
                break;
            default:
                break;
        }
    }
}
