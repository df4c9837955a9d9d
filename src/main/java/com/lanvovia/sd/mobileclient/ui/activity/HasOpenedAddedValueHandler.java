/*
 * Handles replies on the opened value-added services screen, using the activity's loading flag to
 * tell the first list load from later replies. A list under code 20 is stored as services and
 * given to the adapter, with the no-result state and text when it is empty. Codes 2236962 and
 * 1118481 report unsubscribe success and failure. Codes 99999 and 88888 set the error state while
 * loading; after that, 99999 shows a toast and 88888 is dropped.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;

import java.util.List;

class HasOpenedAddedValueHandler extends Handler {
    final HasOpenedAddedValueActivity activity;

    HasOpenedAddedValueHandler(HasOpenedAddedValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object obj = msg.obj;

        if (what == 99999) {
            // While loading is true the error state replaces the spinner and the flag is cleared;
            // a timeout arriving after that is only a toast.
            if (this.activity.loading) {
                this.activity.loadingLayout.setLoadingState(LoadState.ERROR);
                this.activity.loading = false;
            } else {
                this.activity.showToast("网络请求超时,请稍后再试!");
            }
        } else if (what == 88888) {
            if (this.activity.loading) {
                this.activity.loadingLayout.setLoadingState(LoadState.ERROR);
                this.activity.loading = false;
            }
        } else if (what == 20) {// 增值业务（退订）
            this.activity.services = (List) obj;
            // A null obj leaves loading true, so a later timeout or 88888 still shows the error
            // state.
            if (this.activity.services != null) {
                if (this.activity.services.size() == 0) {
                    this.activity.loadingLayout.setLoadingState(LoadState.NO_RESULT);
                    this.activity.loadingLayout.setNoResultText("抱歉，您没有开通增值业务的记录");
                } else {
                    this.activity.loadingLayout.setLoadingState(LoadState.FINISH);
                }

                this.activity.adapter.setItems(this.activity.services);
                this.activity.loading = false;
            }
        } else if (what == 21) {
            // Code 21 sets the error state but leaves the loading flag unchanged.
            this.activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (what == 2236962) {// 退订成功
            this.activity.showUnsubscribeResult("退订成功!");
        } else if (what == 1118481) {
            this.activity.showUnsubscribeResult("退订失败!");
        }
    }
}
