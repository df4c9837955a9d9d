/*
 * Title-bar listener for HouseReportActivity that finishes the activity for any title button,
 * without checking which one was pressed.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;

class HouseReportTitleListener implements TitleBtnListener {
    final HouseReportActivity activity;

    HouseReportTitleListener(HouseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // 关闭Activity退回首页
        activity.finish();
    }
}
