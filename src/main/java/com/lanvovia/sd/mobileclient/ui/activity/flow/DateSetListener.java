/*
 * Turns a date picked in the calendar widget into the tapped TextView's "year/month/day" text,
 * then parses a zero-padded yyyyMMdd string into a Date. It stores that Date in the activity's
 * startDate when target is 1, or in endDate when target is 2.
 */
package com.lanvovia.sd.mobileclient.ui.activity.flow;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.ui.widget.OnDateSelectedListener;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期设置
 *
 */
class DateSetListener implements OnDateSelectedListener {
    /**
     * Only 1 and 2 store a Date; any other value only updates the text.
     */
    private int target = 0;
    final AppFlowSeqActivity activity;

    public DateSetListener(AppFlowSeqActivity ctx, int i) {
        this.activity = ctx;
        this.target = i;//区别是开始还是结束时间
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onDateSelected(View view, int year, int monthOfYear,
                               int dayOfMonth) {
        TextView tv = (TextView) view;
        StringBuilder builder = new StringBuilder();
        // monthOfYear is zero-based, so 1 is added; the shown text is unpadded, e.g. month index 0
        // and day 5 end in "/1/5".
        builder.append(year).append("/").append((monthOfYear + 1)).append("/")
                .append(dayOfMonth);
        tv.setText(builder.toString());

        SimpleDateFormat formats = new SimpleDateFormat("yyyyMMdd");

        // Padding to two digits makes the string match yyyyMMdd, e.g. month index 0 and day 5 give
        // "01" and "05".
        String month = (monthOfYear + 1) < 10 ? "0"
                + String.valueOf(monthOfYear + 1) : String
                .valueOf(monthOfYear + 1);
        String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth)
                : String.valueOf(dayOfMonth);
        String dateStr = String.valueOf(year) + month + day;
        LogUtils.d(AppFlowSeqActivity.TAG, "dateStr = " + dateStr);
        // A parse failure is only logged, so the previous start or end Date stays in place.
        if (target == 1) {
            try {
                activity.startDate = formats.parse(dateStr);
            } catch (ParseException e) {
                LogUtils.d(AppFlowSeqActivity.TAG, e.toString());
            }
        }
        if (target == 2) {
            try {
                activity.endDate = formats.parse(dateStr);
            } catch (ParseException e) {
                LogUtils.d(AppFlowSeqActivity.TAG, e.toString());
            }
        }
    }
}
