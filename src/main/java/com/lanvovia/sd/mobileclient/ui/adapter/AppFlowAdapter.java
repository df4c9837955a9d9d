/*
 * Shows one list row per MenuItem from the flow monitor: icon, subtitle as name, detail as traffic
 * value, count as seconds, and a green or red arrow from the selected flag. Data arrives through
 * setApps, which FlowMoniHandler calls with each sample. Rows are recycled through an
 * AppFlowViewHolder stored in the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.MenuItem;

import java.util.List;

public class AppFlowAdapter extends BaseAdapter {

    private List apps;
    private Context context;

    public AppFlowAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * A null list is ignored, so the previous data stays shown; otherwise the given list reference
     * is kept and a redraw is requested.
     */
    public void setApps(List list) {
        if (null != list) {
            this.apps = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == apps ? 0 : apps.size();
    }

    @Override
    public Object getItem(int i) {
        // With no data this returns null instead of failing on the index.
        if (null == apps || apps.isEmpty()) return null;
        return (MenuItem) apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        AppFlowViewHolder holder;

        // Inflating with the parent but attachToRoot false keeps the layout's params; the holder
        // caches the five child views so recycled rows skip findViewById.
        if (null == convertView) {
            holder = new AppFlowViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.flow_moni_app_item,
                    parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.app_name_tv);
            holder.flowTv = (TextView) convertView.findViewById(R.id.app_flow);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.isdown_app_icon);
            holder.timeTv = (TextView) convertView.findViewById(R.id.app_time);

            convertView.setTag(holder);
        } else {
            holder = (AppFlowViewHolder) convertView.getTag();
        }

        if (null != apps && !apps.isEmpty()) {
            MenuItem menuItem = (MenuItem) apps.get(i);
            if (null != menuItem) {

                // icon
                Drawable icon = menuItem.getIcon();
                // Icon, name and traffic are written only when present; an absent value leaves the
                // view's current content in place.
                if (null != icon) {
                    holder.icon.setImageDrawable(icon);
                }

                // 名称
                String nameStr = menuItem.getSubtitle();
                if (!TextUtils.isEmpty(nameStr)) {
                    holder.nameTv.setText(nameStr);
                }

                // 流量值
                String flowStr = menuItem.getDetail();
                if (!TextUtils.isEmpty(flowStr)) {
                    holder.flowTv.setText(flowStr);
                }

                // 时间
                String time = String.valueOf(menuItem.getCount());
                if (!TextUtils.isEmpty(time)) {
                    holder.timeTv.setText(time + "S");
                }

                // Both branches set the arrow, so a recycled row never keeps the arrow of its
                // previous item.
                if (menuItem.isSelected()) {
                    holder.arrowIcon.setBackgroundResource(R.drawable.green_arrow);
                } else {
                    holder.arrowIcon.setBackgroundResource(R.drawable.red_arrow);
                }
            }
        }

        return convertView;
    }
}
