/*
 * Shows a list of key/value pairs as title and description rows. Each row is inflated once and
 * then reused through a HelpViewHolder stored in the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.KeyValue;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.ArrayList;

public class HelpScoreAdapter extends BaseAdapter {
	private ArrayList items;
	private Context context;

	public HelpScoreAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null or empty list, as judged by AppUtils.isListEmpty, yields zero rows, so no row is
		// ever requested.
		return AppUtils.isListEmpty(items) ? 0 : items.size();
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
		HelpViewHolder holder;
		if (convertView == null) {
			holder = new HelpViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_lv_score_help, parent, false);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_m_help_title);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_m_help_desc);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in the tag, so its views are not looked up
			// again.
			holder = (HelpViewHolder) convertView.getTag();
		}
		// Each item must be a KeyValue with a non-null key and value, since both are trimmed
		// before display.
		holder.titleText.setText(((KeyValue) items.get(position)).getKey().trim());
		holder.descText.setText(((KeyValue) items.get(position)).getValue().trim());
		return convertView;
	}

}
