package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.View;

/** A tap on the flow ball's right area opens the shown banner, as a tap on the page does. */
class WaveRightClickListener implements View.OnClickListener {
    final AdatperBanner owner;

    WaveRightClickListener(AdatperBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleBannerClick(owner.context, owner.toRealPosition(owner.viewPager.getCurrentItem()));
    }
}
