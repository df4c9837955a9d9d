/*
 * Applies each reply on the handler's thread. Code 2 sets the loading layout to FINISH and hands
 * the object to showResult, code 3 goes to the banner adapter, and every other code, 1 included,
 * sets the loading layout to ERROR.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.model.BannerItem;
import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

/**
 * Replies of payPageInit (ChargeInitResolver): 1 error, 2 the charge items, 3 the banner.
 */
class ChargeQueryHandler extends Handler {
    final ChargeActivity activity;

    ChargeQueryHandler(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.loadingLayout.setLoadingState(LoadState.FINISH);
                activity.showResult(msg.obj);
                break;
            case 3:
                // Leaves the loading state unchanged; an object that is not a BannerItem throws
                // ClassCastException.
                activity.bannerAdapter.setBanner((BannerItem) msg.obj);
                break;
            default:
                activity.loadingLayout.setLoadingState(LoadState.ERROR);
                break;
        }
    }
}
