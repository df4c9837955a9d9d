/*
 * Handler that turns result codes posted from asynchronous work into updates on the HomeFragment.
 * Each message first closes the progress dialog, then its what code picks a branch. Codes 1, 2 and
 * 99999 end the pull-to-refresh with a last-update time. Codes 2, 3, 4 and 5 pass msg.obj to the
 * fragment's banner, home-data, popup and startup callbacks.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

/**
 * description: Handler for processing messages from asynchronous methods.
 */
class FragmentMessageHandler extends Handler {
    final HomeFragment hostFragment;

    FragmentMessageHandler(HomeFragment homeFragment) {
        hostFragment = homeFragment;
    }

    /**
     * 获取最后更新时间
     */
    private long getCurrentTime() {
        // Falls back to the current clock when there is no data handler or it has no sync record,
        // so finishRefresh always gets a time.
        if (hostFragment.homeDataHandler == null) {
            return System.currentTimeMillis();
        }
        SyncRecord syncRecord = hostFragment.homeDataHandler.getConfig();
        return syncRecord != null ? syncRecord.getUpdateTime() : System.currentTimeMillis();
    }

    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        // Done before the switch, so every code, including unknown ones, closes the progress
        // dialog.
        DialogUtils.dismissDialog(hostFragment.progressDialog);
        switch (what) {
            case 1:
                hostFragment.pullRefreshHelper.finishRefresh(2, getCurrentTime());
                break;
            case 2:
                hostFragment.pullRefreshHelper.finishRefresh(1, getCurrentTime());
                hostFragment.onBannerData(msg.obj);
                break;
            case 3:
                // Code 3 replaces all content, so the three lists are emptied before
                // onHomeDataMap refills them.
                hostFragment.topBlockItems.clear();
                hostFragment.preferentialItems.clear();
                hostFragment.marketItems.clear();
                hostFragment.onHomeDataMap(msg.obj);
                break;
            case 4:
                hostFragment.onPopupData(msg.obj);
                break;
            case 5:
                hostFragment.onStartupData(msg.obj);
                break;
            case 99999:
                hostFragment.pullRefreshHelper.finishRefresh(2, getCurrentTime());
                break;
            default:
                break;
        }
    }
}
