/*
 * Handler owned by MyMobileFragment that closes the pull-to-refresh spinner for center-info
 * results. The success code finishes with state 1 and hands msg.obj to handleUserUpdate. The
 * failure code, which requestCenterInfo also posts when offline, finishes with state 2. Both codes
 * stamp the refresh with getServerTime.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;

class RefreshHandler extends Handler {
    final MyMobileFragment page;

    RefreshHandler(MyMobileFragment pageParam) {
        page = pageParam;
    }

    /**
     * Prefers the callback's stored sync time and falls back to the device clock when there is no
     * callback or no record.
     */
    private long getServerTime() {
        if (page.centerInfoCallback == null) {
            return System.currentTimeMillis();
        }
        SyncRecord lastRecord = page.centerInfoCallback.getConfig();
        if (lastRecord != null) {
            return lastRecord.getUpdateTime().longValue();
        } else {
            return System.currentTimeMillis();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2004318071: // 请求成功
                page.pullRefreshHelper.finishRefresh(1, getServerTime());
                page.handleUserUpdate(msg.obj);
                break;
            case 1002159035: // 请求失败
                page.pullRefreshHelper.finishRefresh(2, getServerTime());

                break;
        }
        super.handleMessage(msg);
    }
}
