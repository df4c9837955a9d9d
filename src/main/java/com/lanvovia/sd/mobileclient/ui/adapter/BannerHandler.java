package com.lanvovia.sd.mobileclient.ui.adapter;

import android.os.Handler;
import android.os.Message;

/** Auto-scroll of AdatperBanner: message 1 moves one page on and queues the next in 5 seconds. */
class BannerHandler extends Handler {
    final AdatperBanner owner;

    BannerHandler(AdatperBanner owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && owner.autoPlay && owner.viewPager != null) {
            owner.viewPager.setCurrentItem((owner.viewPager.getCurrentItem() + 1) % owner.getCount());
            sendEmptyMessageDelayed(1, 5000);
        }
    }
}
