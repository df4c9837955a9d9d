package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.sd.mobileclient.R;

class SimpleListRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SimpleListBusinessActivity activity;

    SimpleListRadioListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves both views as they are.
        switch (checkedId) {
            case R.id.single_business_radioBtn00:
                activity.todoView.setVisibility(View.VISIBLE);
                activity.detailView.setVisibility(View.GONE);
                break;
            case R.id.single_business_radioBtn01:
                activity.todoView.setVisibility(View.GONE);
                activity.detailView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
