/*
 * Broadcast receiver that makes the home fragment reload its banner data whenever a broadcast it
 * is registered for arrives; the intent contents are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final HomeFragment hostFragment;

    ReloadReceiver(HomeFragment homeFragment) {
        hostFragment = homeFragment;
    }

    /**
     * 收到广播后重新加载数据
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        hostFragment.refreshBannerData();
    }
}
