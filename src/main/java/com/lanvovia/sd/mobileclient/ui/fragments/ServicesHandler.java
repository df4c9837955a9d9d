/*
 * Routes the reply of the hot business request back into ServicesFragment on the handler's thread.
 * Every message clears the fragment's isLoading flag; a message whose what is 2 hands msg.obj to
 * onHotBusinessLoaded, and any other code shows the error state.
 */
package com.lanvovia.sd.mobileclient.ui.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

/**
 * Delivers the hot business query result to the services fragment
 */
class ServicesHandler extends Handler {
    final ServicesFragment owner;
    ServicesHandler(ServicesFragment owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        // Cleared before dispatch, even for an unknown code, so a later retry is not blocked.
        owner.isLoading = false;
        switch (what) {
            case REQUEST_GET_HOT_BUSINESS: // 热门业务的查询
                owner.onHotBusinessLoaded(msg.obj);
                break;

            default:
                owner.loadingLayout.setLoadingState(LoadState.ERROR);
                break;
        }
    }

    private static final int REQUEST_GET_HOT_BUSINESS = 2;

}
