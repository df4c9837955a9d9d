/*
 * Lists recharge records, each row showing pay mode, amount and time from a RechargeRecord. Items
 * start as an empty list and are replaced through setItems. Rows are inflated once and reused
 * through a RechargeRecordViewHolder kept in the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.RechargeRecord;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {
    /**
     * Starts empty so that getCount works before setItems is called.
     */
    private List items = new ArrayList();
    private Context context;

    public RechargeRecordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        // A null list keeps the current items but still triggers a redraw.
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must be within getCount; an out-of-range position throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	RechargeRecordViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_recharge_records, parent, false);
            holder = new RechargeRecordViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.item_records_tv_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_records_tv_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.item_records_tv_money);
            convertView.setTag(holder);
        } else {
            holder = (RechargeRecordViewHolder) convertView.getTag();
        }
        // Guards against an empty list. A null entry leaves the recycled row showing its previous
        // record.
        if (items != null && !items.isEmpty()) {
        	RechargeRecord entity = (RechargeRecord)items.get(position);
            if (entity != null) {
            	holder.nameText.setText(entity.getPayMode());
            	holder.moneyText.setText(entity.getPayMoney());
            	holder.timeText.setText(entity.getPayTime());
            }
        }
        return convertView;
    }
}
