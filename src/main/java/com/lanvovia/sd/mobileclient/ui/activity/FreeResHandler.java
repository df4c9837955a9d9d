/*
 * Maps replies for the resource-package list onto the loading layout. Under code 1, a non-empty
 * list marks loading finished and is handed to the adapter, while an empty list shows the
 * no-result state. Codes 99999, 88888 and 2 show the error state, and other codes are ignored.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.ui.widget.LoadState;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

/**
 * 免开户资源包消息处理器
 */
class FreeResHandler extends Handler {
    final FreeResActivity activity;

    FreeResHandler(FreeResActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object obj = msg.obj;

        if (what == 99999) {     // 网络超时
            this.activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (what == 88888) {
            this.activity.loadingLayout.setLoadingState(LoadState.ERROR);
        } else if (what == 1) {               // 资源包
            List resourcePackageEntities = (List) obj;
            // On an empty result the adapter is not called, so it keeps whatever items it had
            // before.
            if (!AppUtils.isListEmpty(resourcePackageEntities)) {
                this.activity.loadingLayout.setLoadingState(LoadState.FINISH);
                this.activity.adapter.setItems(resourcePackageEntities);
            } else {
                this.activity.loadingLayout.setLoadingState(LoadState.NO_RESULT);
            }
        } else if (what == 2) {
            this.activity.loadingLayout.setLoadingState(LoadState.ERROR);
        }
    }
}
