/*
 * Forwards each message to the activity: a known number passes msg.obj to handleQueryResult, the
 * unknown case passes null, and any other what code goes to ignoreResult with its object.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Replies of getUserInfo (LoginStatusHandler): 65536 with the number's state, 65537 when it is unknown.
 */
class ChargeInfoHandler extends Handler {
    final ChargeActivity activity;

    ChargeInfoHandler(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65536:
                activity.handleQueryResult(msg.obj);
                break;
            case 65537:
                activity.handleQueryResult(null);
                break;
            default:
                activity.ignoreResult(msg.obj);
                break;
        }
    }
}
