package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.model.BannerItem;

/**
 * description: 记录待处理的活动并跳转登录
 */
class ResultHandler extends Handler {
    final HomeFragment hostFragment;

    ResultHandler(HomeFragment homeFragment) {
        hostFragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 0 carries a BannerItem in obj; it is kept and login starts with request code 5.
        // Other codes are ignored.
        if (msg.what == 0) {
            hostFragment.pendingActivity = (BannerItem) msg.obj;
            hostFragment.startLoginForResult(5);
        }
    }
}
