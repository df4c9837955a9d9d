/*
 * Shows search results as text rows and accepts either NewsItem entries, shown by their URL, or
 * plain strings. Rows are inflated once and reused through a SearchViewHolder. The loading icon is
 * loaded when the row is created but hidden on every bind.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.NewsItem;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public SearchAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, and getItem then returns null.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.home_search_item, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.id_home_search_item_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.loading_icon);
			// Set once at inflation; recycled rows keep the image, and only its visibility changes
			// below.
			holder.iconView.setImageResource(R.drawable.loading_icon);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		holder.iconView.setVisibility(View.INVISIBLE);
		// Any other item type, or null, leaves the text of a recycled row unchanged.
		if (getItem(position) instanceof NewsItem) {
			final NewsItem item = (NewsItem) getItem(position);
			holder.nameText.setText(item.getUrl());
		} else if (getItem(position) instanceof String) {
			final String str = (String) getItem(position);
			holder.nameText.setText(str);
		}
		return convertView;
	}
}
