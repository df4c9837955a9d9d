/*
 * Supplies one row for each entry of the activity's onlineList to a list view. Each row shows the
 * entry's name, used and remaining amounts with their unit, a start--end period, a usage
 * percentage and a styled progress bar. Row views are written into the activity's own view fields
 * before being filled, so those fields point at the row built last.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

class FlowDetailAdapter extends BaseAdapter {
    final FlowDetialActivity activity;

    FlowDetailAdapter(FlowDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.onlineList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View convertView_ = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_flow_detial, null);
        activity.totalFlowView = (TextView) convertView_.findViewById(R.id.flow_detial_name);
        activity.usedFlowView = (TextView) convertView_.findViewById(R.id.flow_detial_percent);
        activity.remainFlowView = (TextView) convertView_.findViewById(R.id.flow_detial_used);
        activity.dateView = (TextView) convertView_.findViewById(R.id.flow_detial_remain);
        activity.percentView = (TextView) convertView_.findViewById(R.id.flow_detial_date);
        activity.progressBar = (ProgressBar) convertView_.findViewById(R.id.flow_detial_progressBar);
        // The field names differ from what they show: totalFlowView gets the name, remainFlowView
        // the used amount, dateView the remaining amount, percentView the period and usedFlowView
        // the percentage.
        activity.totalFlowView.setText(activity.onlineList.get(position).getName());
        // Every lowercase "m" in the unit is made uppercase, e.g. used 20 with unit "mb" gives
        // "已用:20Mb".
        activity.remainFlowView.setText("已用:" + activity.onlineList.get(position).getUsed() + activity.onlineList.get(position).getUnit().replace("m", "M"));
        activity.dateView.setText("剩余:" + activity.onlineList.get(position).getRemain() + activity.onlineList.get(position).getUnit().replace("m", "M"));
        // If either time is null the period text is blank rather than showing a null value.
        if (activity.onlineList.get(position).getStartTime() == null || activity.onlineList.get(position).getEndTime() == null) {
            activity.percentView.setText("");
        } else activity.percentView.setText(activity.onlineList.get(position).getStartTime() + "--" + activity.onlineList.get(position).getEndTime());
        // The progress value truncates the ratio times 100 while the label rounds it, e.g. a ratio
        // of 0.256 gives progress 25 and label "26%"; the raw ratio also goes to
        // updateProgressStyle.
        activity.progressBar.setProgress((int) ((activity.onlineList.get(position).getUsed() / activity.onlineList.get(position).getTotal()) * 100));
        activity.usedFlowView.setText(Math.round((float) (activity.onlineList.get(position).getUsed() / activity.onlineList.get(position).getTotal()) * 100) + "%");
        activity.updateProgressStyle(activity.progressBar, (float) (activity.onlineList.get(position).getUsed() / activity.onlineList.get(position).getTotal()));
        return convertView_;
    }
}
