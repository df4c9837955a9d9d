package com.lanvovia.sd.mobileclient.ui.adapter;

import android.view.View;

/** A tap on a banner page (its tag is the pager position) opens that banner. */
class BannerItemClickListener implements View.OnClickListener {
    final AdatperBanner owner;

    BannerItemClickListener(AdatperBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleBannerClick(owner.context, owner.toRealPosition((Integer) v.getTag()));
    }
}
