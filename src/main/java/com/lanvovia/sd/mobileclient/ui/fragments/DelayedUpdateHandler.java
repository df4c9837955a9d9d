package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

class DelayedUpdateHandler extends Handler {
    final MyMobileFragment page;

    DelayedUpdateHandler(MyMobileFragment _page) {
        page = _page;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 1, sent by DataPollTask, binds the cache. A null cache or a null getActivity() skips
        // it.
        if (msg.what == 1 && page.cachedUserInfo != null && page.getActivity() != null) {
            page.bindUserInfo(page.cachedUserInfo);
        }
    }
}
