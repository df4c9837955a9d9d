/*
 * List adapter for free resource allowances, where each FreeResItem fills a row with its name,
 * total and remaining amount. setItems supplies the data, getView binds through a
 * FreeResViewHolder kept in the row tag, and with no list the adapter reports zero rows.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.FreeResItem;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

/**
 * 免费资源 适配器
 *
 */
public class FreeResAdapter extends BaseAdapter {
    private List items;
    private Context context;

    public FreeResAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Null or empty text skips setText, leaving whatever the row showed before.
     */
    private void bindText(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    /**
     * A null list is ignored; otherwise the given reference is kept and a refresh is requested.
     */
    public void setItems(List list) {
        if (null != list) {
            this.items = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when AppUtils.isListEmpty reports no data; otherwise the item at i.
        return AppUtils.isListEmpty(items) ? null : (FreeResItem) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is 0 before any data arrives and the position afterwards.
        return null == items ? 0 : i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        FreeResViewHolder holder;

        if (null == convertView) {
            holder = new FreeResViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.free_res, parent, false);
            holder.nameTv = (TextView) convertView.findViewById(R.id.free_name_tv);
            holder.totalTv = (TextView) convertView.findViewById(R.id.total_num_tv);
            holder.surplusTv = (TextView) convertView.findViewById(R.id.surplus_num_tv);

            convertView.setTag(holder);
        } else {
            holder = (FreeResViewHolder) convertView.getTag();
        }

        // With no data the row is returned unbound.
        if (null != items && !items.isEmpty()) {
            FreeResItem freeResItem = (FreeResItem) items.get(i);
            if (null != freeResItem) {
                // 名称
                bindText(holder.nameTv, freeResItem.getName());

                // 总量
                bindText(holder.totalTv, freeResItem.getTotal());

                // 剩余值
                bindText(holder.surplusTv, freeResItem.getSurplus());
            }
        }

        return convertView;
    }
}
