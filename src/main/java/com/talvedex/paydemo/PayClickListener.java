package com.talvedex.paydemo;

import android.view.View;

/** Pay: signs the pay request from the prepay id and sends it to WeChat. */
class PayClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PayActivity.genPayReq(activity);
    }
}
