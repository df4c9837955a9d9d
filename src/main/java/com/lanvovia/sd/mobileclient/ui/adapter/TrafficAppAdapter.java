/*
 * Fills one row per app from a list of string-keyed maps: the icon drawable, the app name, and
 * three data values formatted into one line through a string resource. Rows are recycled, and each
 * call looks up the three child views again because no holder is kept.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;

import java.util.HashMap;
import java.util.List;

/** Rows of installed apps: icon, name, and the MiB each received, sent and in all. */
public class TrafficAppAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Each map must hold appsimage as a Drawable and appsname as a String; rxdata, txdata and
	 * alldata go to the format string unchanged.
	 */
	private final List<HashMap<String, Object>> items;

	public TrafficAppAdapter(Context context, List<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The list must not be null, because the constructor stores it without a check.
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
			// Inflated against the parent without attaching it, as an adapter row must be.
			convertView = LayoutInflater.from(context).inflate(R.layout.widget_traffic_app_item, parent, false);
		}
		// A value of the wrong type under appsimage or appsname fails at the casts below with a
		// ClassCastException.
		HashMap<String, Object> item = items.get(position);
		((ImageView) convertView.findViewById(R.id.traffic_app_icon)).setImageDrawable((Drawable) item.get("appsimage"));
		((TextView) convertView.findViewById(R.id.traffic_app_name)).setText((String) item.get("appsname"));
		((TextView) convertView.findViewById(R.id.traffic_app_data)).setText(context.getString(R.string.widget_traffic_data,
				item.get("rxdata"), item.get("txdata"), item.get("alldata")));
		return convertView;
	}
}
