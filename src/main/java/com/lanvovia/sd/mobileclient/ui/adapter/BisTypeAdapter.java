/*
 * Backs a list view with category rows, using the platform's one-line list item layout and showing
 * each entry's YName. setItems replaces the whole list and then tells the view to redraw.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.db.dao.model.BisType;

import java.util.List;

/** Rows of business categories, each showing its name. */
public class BisTypeAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Null until setItems is called; getCount then reports 0, so the list asks for no rows.
	 */
	private List<BisType> items;

	public BisTypeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list reference is kept, not copied, so later changes to it show only after another
	 * notify.
	 */
	public void setItems(List<BisType> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Has no null check of its own, so it relies on setItems having been called first.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of simple_list_item_1 is a TextView, which is why the view is cast straight
			// to TextView below.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(items.get(position).getYName());
		return convertView;
	}
}
