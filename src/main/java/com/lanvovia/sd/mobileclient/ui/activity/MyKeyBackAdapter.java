/*
 * Builds one row for each entry of the activity's rows list by inflating keybackcontent and
 * filling four text views from a CustomerInfo. The views are stored in fields of the activity, so
 * after a pass those fields refer to the last row built. Two of the lines are formatted through
 * string resources.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.CustomerInfo;

class MyKeyBackAdapter extends BaseAdapter {
    final MyKeyBackActivity activity;

    MyKeyBackAdapter(MyKeyBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // rows must be non-null by the time the list asks for its count.
        return activity.rows.size();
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

        // Every call inflates a new row, and convertView is not used.
        View view = mInflater.inflate(R.layout.keybackcontent, null);

        activity.firstInfoText = (TextView) view.findViewById(R.id.mykeybackcode);
        activity.secondInfoText = (TextView) view.findViewById(R.id.bugname);
        activity.thirdInfoText = (TextView) view.findViewById(R.id.bugdate);
        activity.fourthInfoText = (TextView) view.findViewById(R.id.bugdatebottom);
        CustomerInfo info = activity.rows.get(position);
        activity.firstInfoText.setText(info.getType());
        // getEmail and getName are joined into one string and passed as the single format argument
        // of remain_balance_total_unit. The fourth line does the same with getTitle and getName in
        // remain_balance_remain_unit.
        activity.secondInfoText.setText(activity.getString(R.string.remain_balance_total_unit, info.getEmail() + info.getName()));
        activity.thirdInfoText.setText(info.getUsedRate());
        activity.fourthInfoText.setText(activity.getString(R.string.remain_balance_remain_unit, info.getTitle() + info.getName()));

        return view;

    }

}
