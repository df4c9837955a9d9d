/*
 * Upgrade button handler for the mandatory update dialog built by HomeMessageHandler: it dismisses
 * the dialog and starts downloading the update described by the stored ResultRecord, reaching
 * HomeActivity through the handler.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.model.ResultRecord;
import com.lanvovia.sd.mobileclient.utils.DialogConfig;

/**
 * 升级事件
 */
class HomeUpdateClickListener implements View.OnClickListener {
    final HomeMessageHandler handler;
    private final DialogConfig dialog;
    private final ResultRecord info;

    HomeUpdateClickListener(HomeMessageHandler handler, DialogConfig dialog,
            ResultRecord info) {
        this.handler = handler;
        this.dialog = dialog;
        this.info = info;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 开始下载
        handler.activity.startUpdateDownload(info);
    }
}
