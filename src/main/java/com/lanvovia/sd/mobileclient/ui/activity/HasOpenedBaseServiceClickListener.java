/*
 * Click handler that asks HasOpenedBaseServiceActivity to run loadServices again, so a tapped view
 * retries fetching the service list.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

/**
 * 重新加载服务列表
 */
class HasOpenedBaseServiceClickListener implements View.OnClickListener {
    final HasOpenedBaseServiceActivity activity;

    HasOpenedBaseServiceClickListener(HasOpenedBaseServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadServices();
    }
}
