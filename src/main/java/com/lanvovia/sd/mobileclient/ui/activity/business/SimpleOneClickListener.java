package com.lanvovia.sd.mobileclient.ui.activity.business;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;

public class SimpleOneClickListener implements View.OnClickListener {
    final SimpleOneBusinessActivity activity;

    public SimpleOneClickListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_business_todo:
                this.activity.confirmSubmit();
                break;
            default:
                break;
        }
    }
}
