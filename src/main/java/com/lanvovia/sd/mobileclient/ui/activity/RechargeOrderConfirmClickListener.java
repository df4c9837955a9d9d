/*
 * Click listener for the two buttons of RechargeOrderConfirmActivity: order_btn_cancel finishes
 * the activity and order_btn_ok calls its onRefresh.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;

public class RechargeOrderConfirmClickListener implements View.OnClickListener {

    public RechargeOrderConfirmClickListener(RechargeOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks on views with any other id do nothing.
        switch(view.getId()) {
            case R.id.order_btn_cancel:{
                activity.finish();
                break;
            }
            case R.id.order_btn_ok:{
                activity.onRefresh();
                break;
            }
        }
    }

    final RechargeOrderConfirmActivity activity;
}
