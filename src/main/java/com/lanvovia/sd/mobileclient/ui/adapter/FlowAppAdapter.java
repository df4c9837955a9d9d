/*
 * Feeds a list of app icons, where each row is a flow_app_item view whose ImageView shows one
 * MenuItem's drawable. The list stays null until setItems receives a non-null list, and until then
 * getCount reports 0. Rows are recycled through AppIconHolder tags.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.MenuItem;

import java.util.List;

/**
 * 流量应用图标Adapter
 */
public class FlowAppAdapter extends BaseAdapter {
    private List items;
    private Context context;

    public FlowAppAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null argument is ignored and the current list is kept, so the view is not told to refresh
     * in that case.
     */
    public void setItems(List items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a missing or empty list; an index past the end of a non-empty list
        // still throws.
        if (items != null && !items.isEmpty()) {
            return (MenuItem) items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        AppIconHolder holder = null;
        if (view == null) {
            holder = new AppIconHolder();
            view = LayoutInflater.from(context).inflate(R.layout.flow_app_item, viewgroup,
                    false);
            holder.icon = (ImageView) view.findViewById(R.id.flow_app_icon);
            view.setTag(holder);
        } else {
            holder = (AppIconHolder) view.getTag();
        }
        if (items != null && !items.isEmpty()) {
            MenuItem item = (MenuItem) items.get(i);
            // A null element leaves whatever icon the recycled row already showed.
            if (item != null) {
                holder.icon.setImageDrawable(item.getIcon());
            }
        }
        return view;
    }
}
