/*
 * Lists status messages in a popup, one text row per StatusInfo. The row's title shows the status
 * text, and its selected state is set from isSuccess.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.StatusInfo;

import java.util.ArrayList;

public class PopListAdapter extends BaseAdapter {

	@SuppressWarnings("rawtypes")
	private ArrayList items;
	private LayoutInflater inflater;

	@SuppressWarnings("unchecked")
	public PopListAdapter(Context context, @SuppressWarnings("rawtypes") ArrayList items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the StatusInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PopListHolder holder;

		if (null == convertView) {
			// The row is inflated with a null parent, so the layout params declared on its root
			// view are not applied.
			convertView = inflater.inflate(R.layout.item_lv_pop,
					null);
			holder = new PopListHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (PopListHolder) convertView.getTag();
		}

		holder.title.setText(((StatusInfo) items.get(position)).getStatus());
		// The selected state is set on every bind, so a recycled row takes the success state of
		// its new entry.
		holder.title.setSelected(((StatusInfo) items.get(position)).isSuccess());

		return convertView;
	}

}
