/*
 * Shows the names of BusinessEntity records in a list, one text view per row, reusing rows through
 * a BisItemHolder stored in each view's tag. setItems replaces the list and refreshes the view.
 * Entries that are null, or that have an empty name, leave a recycled row's previous text in
 * place.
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
import com.lanvovia.sd.mobileclient.db.dao.model.BusinessEntity;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

public class BisListAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public BisListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list is ignored, so earlier items remain shown.
	 */
	public void setItems(List items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public Object getItem(int position) {
		// Returns null when the list is empty according to AppUtils.isListEmpty; otherwise it
		// returns the entity at that position.
		return AppUtils.isListEmpty(this.items) ? null : (BusinessEntity) items.get(position);
	}

	public long getItemId(int position) {
		return position;

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BisItemHolder holder;
		// The text view is looked up once, at inflation; later binds read it from the tag.
		if (convertView == null) {
			holder = new BisItemHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_bis_4g_list, parent, false);
			holder.text = ((TextView) convertView
					.findViewById(R.id.item_bis_4g_tv00));
			convertView.setTag(holder);
			
		} else {
			holder = (BisItemHolder) convertView.getTag();
		}
		
		if (this.items != null && !this.items.isEmpty()) {
			BusinessEntity item = (BusinessEntity) items.get(position);
			
			if (item != null) {
				String text = item.getName();
				// An empty name skips setText, so a reused row keeps its old label.
				if (!(TextUtils.isEmpty(text))) {
					holder.text.setText(text);

				}

			}
		}
		return convertView;
	}

}
