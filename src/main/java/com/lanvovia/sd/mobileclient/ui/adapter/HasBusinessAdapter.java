/*
 * List adapter for services the user already has: each UserActivity becomes a row with its content
 * and effective time, and the layout's cancel button is hidden on every bind. setItems replaces
 * the list and refreshes; rows reuse a HasBusinessViewHolder stored in the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.UserActivity;
import com.lanvovia.sd.mobileclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通的业务列表
 *
 */
public class HasBusinessAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so getCount works before setItems.
	 */
	private List items = new ArrayList();
	/**
	 * Reassigned on each getView; it holds only the holder of the row currently being bound.
	 */
	private HasBusinessViewHolder holder;
	private LayoutInflater inflater;

	public HasBusinessAdapter(Context ctx) {
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItems(List list) {
		// Null or empty lists are only logged, then assigned like any other list.
		if (null == list || list.isEmpty()) {
			LogUtils.d("HasBusinessListAdapter",
					"--------list_data is null or Empty-------");
		}
		this.items = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
			// Inflated with no parent, so the layout root's own layout_ attributes are not
			// applied.
			convertView = inflater.inflate(R.layout.item_has_opened_business, null);
			holder = new HasBusinessViewHolder(this);
			holder.contentTv = (TextView) convertView
					.findViewById(R.id.has_opened_item_content_tv00);
			holder.effectTimeTv = (TextView) convertView
					.findViewById(R.id.has_opened_item_effect_time_tv01);
			holder.cancelBtn = (TextView) convertView
					.findViewById(R.id.has_opened_item_cancel_btn);
			convertView.setTag(holder);
		} else {
			holder = (HasBusinessViewHolder) convertView.getTag();
		}
		// 隐藏退订按钮
		holder.cancelBtn.setVisibility(View.GONE);

		UserActivity activity = (UserActivity) items.get(position);
		// A null entry leaves the recycled row's earlier texts in place.
		if (activity != null) {
			holder.contentTv.setText(activity.getContent());
			holder.effectTimeTv.setText(activity.getEffectTime());
		}
		return convertView;
	}

}
