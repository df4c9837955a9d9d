/*
 * Fills a list with at most the first two entries of the host activity's flowItems. Each row is
 * built from the item_flow_detial layout and shows the name, used and remaining amounts, a date
 * range, a percentage and a colored progress bar. Each row's views are first stored in fields of
 * the activity and then filled, so after a pass those fields point at the last row built. The
 * activity owns the list, and this adapter only reads it.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

class HousekeeperFlowAdapter extends BaseAdapter {

    final HousekeeperActivity activity;

    HousekeeperFlowAdapter(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Caps the row count at two, so a list of five items gives 2 and a list of one gives 1.
        // Later entries are reached only through the detail listeners, which open a separate
        // screen when the list has more than two items.
        return activity.flowItems.size() <= 2 ? activity.flowItems.size() : 2;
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
        LayoutInflater mInflater = LayoutInflater.from(activity.getApplicationContext());
        View view = mInflater.inflate(R.layout.item_flow_detial, null);
        activity.lineBottom = view.findViewById(R.id.line_bottom);
        activity.detailName = (TextView) view.findViewById(R.id.flow_detial_name);
        activity.detailPercent = (TextView) view.findViewById(R.id.flow_detial_percent);
        activity.detailUsed = (TextView) view.findViewById(R.id.flow_detial_used);
        activity.detailRemain = (TextView) view.findViewById(R.id.flow_detial_remain);
        activity.detailDate = (TextView) view.findViewById(R.id.flow_detial_date);
        activity.flowProgressBar = (ProgressBar) view.findViewById(R.id.flow_detial_progressBar);
        activity.detailName.setText(activity.flowItems.get(position).getName());
        // Any lowercase m in the unit becomes uppercase M before the unit is appended, so a unit
        // of mb is shown as Mb.
        activity.detailUsed.setText("已用:" + activity.flowItems.get(position).getUsed() + activity.flowItems.get(position).getUnit().replace("m", "M"));
        activity.detailRemain.setText("剩余:" + activity.flowItems.get(position).getRemain() + activity.flowItems.get(position).getUnit().replace("m", "M"));
        // The date range is shown only when both the start and end dates are present; otherwise
        // the field is set to empty text.
        if (activity.flowItems.get(position).getStartDate() == null || activity.flowItems.get(position).getEndDate() == null) {
            activity.detailDate.setText("");
        } else {
            activity.detailDate.setText(activity.flowItems.get(position).getStartDate() + "--" + activity.flowItems.get(position).getEndDate());
        }
        // The same used-to-total ratio is computed three times: as a rounded percent label here,
        // and below as a fraction and as a whole-number percent for setProgressWithColor.
        activity.detailPercent.setText(Math.round((float) (activity.flowItems.get(position).getUsed() / activity.flowItems.get(position).getTotal()) * 100.0F) + "%");
        activity.setProgressWithColor(activity.flowProgressBar, (float) (activity.flowItems.get(position).getUsed() / activity.flowItems.get(position).getTotal()), (int) (activity.flowItems.get(position).getUsed() / activity.flowItems.get(position).getTotal() * 100));
        // 最后一条和第二条不显示底部分割线
        if (position == activity.flowItems.size() - 1 || position == 1) {
            activity.lineBottom.setVisibility(View.GONE);
        }
        return view;
    }
}
