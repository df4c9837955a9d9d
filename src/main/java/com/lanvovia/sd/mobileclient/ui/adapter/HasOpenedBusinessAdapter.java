/*
 * Lists OpenServiceItem entries in a plain list view, reusing row views through a holder kept in
 * each row's tag. setItems replaces the list and refreshes. getView then binds the item at each
 * position and decides whether the row's cancel button is shown.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.OpenServiceItem;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

/**
 * Shows OpenServiceItem rows. The title goes to the content text and the url field goes to the
 * effect-time text.
 */
public class HasOpenedBusinessAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	/**
	 * Shared across calls: getView reassigns it for each row before binding, so it only reflects
	 * the row currently being bound.
	 */
	private HasOpenedViewHolder viewHolder;
	
	public HasOpenedBusinessAdapter(Context context) {
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@SuppressWarnings("rawtypes")
	public void setItems(List items) {
		// A null argument keeps the previous list, but the list is still told to refresh.
		if (items != null) {
			this.items = items;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when AppUtils reports the list empty, otherwise the item cast to
		// OpenServiceItem.
		return AppUtils.isListEmpty(items)?null:(OpenServiceItem)items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_has_opened_business, parent, false);
			viewHolder = new HasOpenedViewHolder(this);
			viewHolder.contentTv = (TextView) convertView.findViewById(R.id.has_opened_item_content_tv00);
			viewHolder.effectTimeTv = (TextView) convertView.findViewById(R.id.has_opened_item_effect_time_tv01);
			viewHolder.cancelBtn = (TextView) convertView.findViewById(R.id.has_opened_item_cancel_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HasOpenedViewHolder) convertView.getTag();
		}
		
		if (items != null && !items.isEmpty()) {
			OpenServiceItem item = (OpenServiceItem) items.get(position);
			String title = item.getTitle();
			String timeStr = item.getUrl();
			// A null title or url skips the setText, so a recycled row keeps the text of the item
			// it showed before.
			if (title != null) {
				viewHolder.contentTv.setText(title);
			}
			if (timeStr != null) {
				viewHolder.effectTimeTv.setText(timeStr);
			}
			
			// The cancel button is hidden when the item has no icon, or when the title contains
			// the fixed package-name text below; otherwise it is shown.
			if (item.getIcon() == null) {
				viewHolder.cancelBtn.setVisibility(View.GONE);
			} else {
				if (title.contains("手机上网加油包")) {
					viewHolder.cancelBtn.setVisibility(View.GONE);
				} else {
					
					viewHolder.cancelBtn.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

}
