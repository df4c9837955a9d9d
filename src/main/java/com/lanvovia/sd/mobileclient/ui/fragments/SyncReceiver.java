/*
 * Broadcast receiver that asks the home fragment to show its tips with argument 0 each time a
 * registered broadcast arrives, ignoring the intent.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * description: 收到广播后更新提示
 */
class SyncReceiver extends BroadcastReceiver {
    final HomeFragment hostFragment;

    SyncReceiver(HomeFragment homeFragment) {
        hostFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        hostFragment.showTips(0);
    }
}
