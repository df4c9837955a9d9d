/*
 * Handles replies for the 4G+ home screen, and every message first dismisses the loading dialog.
 * Codes 1, 2 and 99999 end the pull-to-refresh with a status and a timestamp; code 3 fills the
 * screen from a map of floor lists. The lists under keys 21, 22 and 23 become the user, package
 * and business sections. Each list is stored on the activity and handed to its adapter, and its
 * first item fills the section header.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.sd.mobileclient.db.dao.model.SyncRecord;
import com.lanvovia.sd.mobileclient.model.FloorItem;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.List;
import java.util.Map;

/**
 * 4G+首页消息处理器<br>
 */
class FourGHomeHandler extends Handler {
    final FourGHomeActivity activity;

    FourGHomeHandler(FourGHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // The dialog is dismissed before the switch, so even unknown codes close it.
        DialogUtils.dismissDialog(this.activity.loadingDialog);

        switch(what) {
            case 1:
                // Codes 1 and 99999 pass status 2 and code 2 passes status 1; refreshHelper
                // decides what each status does.
                this.activity.refreshHelper.finishRefresh(2, this.currentTime());
                break;
            case 2:
                this.activity.refreshHelper.finishRefresh(1, this.currentTime());
                break;
            case 3:
                this.handleResultData(msg.obj);// 处理返回数据
                break;
            case 99999:
                this.activity.refreshHelper.finishRefresh(2, this.currentTime());
                break;
        }
    }

    /**
     * 处理返回数据
     *
     * @param obj 返回数据对象
     */
    private void handleResultData(Object obj) {
        // A null or non-Map obj is ignored and leaves every section unchanged.
        if (obj != null && obj instanceof Map) {
            Map<Integer, List<FloorItem>> result = (Map<Integer, List<FloorItem>>) obj;

            // 获取4G+ 顶部点击列表
            this.activity.userItems = result.get(21);
            this.activity.packageItems = result.get(22);
            this.activity.allItems = result.get(23);

            // 套餐数据处理
            this.activity.userGridAdapter.setItems(this.activity.userItems);

            // Only item 0 feeds the header, e.g. a three-item list shows the first item's name and
            // subtitle.
            if (this.activity.userItems != null && this.activity.userItems.size() > 0) {
                this.activity.userTitleView.setText(this.activity.userItems.get(0).getName());
                this.activity.userInfoView.setText(this.activity.userItems.get(0).getSubtitle());
            }

            this.activity.packageGridAdapter.setItems(this.activity.packageItems);

            if (this.activity.packageItems != null && this.activity.packageItems.size() > 0) {
                this.activity.packageTitleView.setText(this.activity.packageItems.get(0).getName());
                this.activity.packageInfoView.setText(this.activity.packageItems.get(0).getSubtitle());
            }

            this.activity.itemAdapter.setItems(this.activity.allItems);

            if (this.activity.allItems != null && this.activity.allItems.size() > 0) {
                this.activity.businessTitleView.setText(this.activity.allItems.get(0).getName());
                this.activity.businessInfoView.setText(this.activity.allItems.get(0).getSubtitle());
            }
        }
    }

    /**
     * Timestamp for finishRefresh: the sync time from requestSender's config record, or the
     * current clock when there is no record.
     */
    private long currentTime() {
        SyncRecord syncRecord = this.activity.requestSender.getConfig();
        return (syncRecord != null) ? syncRecord.getSyncTime() : System.currentTimeMillis();
    }
}
