/*
 * Shows the history of ordered services as rows holding the service text and a reformatted time.
 * The list starts empty, and setItems replaces it with the caller's list and then tells the view
 * to refresh. getView recycles rows through HasOpenedHolder tags; the holder field only ever keeps
 * the holder of the row most recently bound.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.BisHistoryItem;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已订购业务历史查询Adapter
 */
public class HasOpenedAdapter extends BaseAdapter {
    private List items = new ArrayList();
    private LayoutInflater inflater;
    private HasOpenedHolder holder;

    public HasOpenedAdapter(Context context) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_has_opened_business, parent,
                    false);
            holder = new HasOpenedHolder(this);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.has_opened_item_content_tv00);
            holder.effectTimeText = (TextView) convertView
                    .findViewById(R.id.has_opened_item_effect_time_tv01);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.has_opened_item_cancel_btn);
            holder.operateTimeText = (TextView) convertView
                    .findViewById(R.id.tv_operate_time);
            convertView.setTag(holder);
        } else {
            holder = (HasOpenedHolder) convertView.getTag();
        }
        // These are reset on every bind because a recycled row may come from any position. The
        // cancel control is always hidden and the label text is always the same.
        holder.cancelButton.setVisibility(View.GONE);
        holder.operateTimeText.setText("办理日期：");
        BisHistoryItem item = (BisHistoryItem) items.get(position);
        if (item != null) {
            holder.contentText.setText(item.getContent());
            // 日期格式转换：yyyyMMdd -> yyyy-MM-dd，时间部分原样保留
            String date = item.getTime();
            date = AppUtils.isNullOrEmpty(date.trim()) ? "无" : date;
            // Example: "12345678 0930" splits into "12345678" and "0930". The first part becomes
            // "1234-56-78", and the result is "1234-56-78  0930" with two spaces. A blank time
            // becomes "无", which is shown unchanged. Parts after the second are dropped, and two
            // spaces in a row make the second part empty.
            String[] times = date.trim().split(" ");
            String time1 = times[0].trim();
            // Only a first part of exactly 8 characters is split 4-2-2; any other length is shown
            // as it is.
            if (!AppUtils.isNullOrEmpty(time1) && time1.length() == 8) {
                time1 = time1.substring(0, 4) + "-" + time1.substring(4, 6) + "-" + time1.substring(6);
            }
            if (times.length > 1)
                time1 = time1 + "  " + times[1].trim();
            holder.effectTimeText.setText(time1);
        }
        return convertView;
    }
}
