/*
 * Click handler for the HousekeeperActivity tiles: the three market layouts open business items by
 * fixed code, and any other view opens the package page.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;

class HousekeeperClickListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    HousekeeperClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_layout1) {
            activity.openBusinessItem("YCXJYB");
        } else if (v.getId() == R.id.market_layout2) {// 流量冻结
            activity.openBusinessItem("LLDJB");
        } else if (v.getId() == R.id.market_layout3) {// 流量安心
            activity.openBusinessItem("LLAXB");

        } else {// 我的套餐
            activity.openHouseTaoCan();
        }
    }

}
