/*
 * Handler for DoBusinessHistoryActivity. When what is 2 it hands msg.obj to showHistory. Any other
 * code, including network failures, switches the activity's loading layout to the ERROR state.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

class DoBusinessHistoryHandler extends Handler {
    final DoBusinessHistoryActivity activity;

    DoBusinessHistoryHandler(DoBusinessHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            activity.showHistory(msg.obj);
        } else {
            activity.loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }
}
