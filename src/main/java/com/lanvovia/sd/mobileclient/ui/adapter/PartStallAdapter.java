/*
 * Lists OrderDetail records in a plain list view, one row per record. setData swaps in a new list
 * and refreshes. getView reuses the cached holder and copies the order fields into the row's nine
 * text views through setTextIfNotEmpty.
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
import com.lanvovia.sd.mobileclient.model.OrderDetail;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

public class PartStallAdapter extends BaseAdapter {

	private Context context;
	@SuppressWarnings("rawtypes")
	private List items;
	
	public PartStallAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Null or empty values skip setText, so a recycled row keeps the previous record's text in
	 * that view.
	 */
	private void setTextIfNotEmpty(TextView tv,String value){
		if (!TextUtils.isEmpty(value)) {
			tv.setText(value);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public void setData(List items){
		// A null list is ignored entirely: the list is not replaced and the view is not refreshed.
		if (null != items) {
			this.items = items;
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns null when AppUtils reports the list empty; otherwise the cast throws if the
		// element is not an OrderDetail.
		return AppUtils.isListEmpty(items)?null:(OrderDetail)items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return items == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartStallViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new PartStallViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.part_stall_item, parent,false);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.subNameTv = (TextView) convertView.findViewById(R.id.sub_name_tv);
			viewHolder.startDateTv = (TextView) convertView.findViewById(R.id.start_date_tv);
			viewHolder.endDateTv = (TextView) convertView.findViewById(R.id.end_date_tv);
			viewHolder.totalMoneyTv = (TextView) convertView.findViewById(R.id.total_money_tv);
			viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
			viewHolder.everyMoneyTv = (TextView) convertView.findViewById(R.id.every_money_tv);
			viewHolder.isPartTv = (TextView) convertView.findViewById(R.id.is_part_tv);
			viewHolder.nextDateTv = (TextView) convertView.findViewById(R.id.next_date_tv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (PartStallViewHolder) convertView.getTag();
		}
		
		if (items != null && !items.isEmpty()) {
			OrderDetail detail = (OrderDetail) items.get(position);
			// A null entry in the list leaves the row untouched.
			if (null!=detail) {
				// The getters fill the views exactly as written; for example, the order id goes
				// into nameTv and the price into startDateTv.
				setTextIfNotEmpty(viewHolder.nameTv, detail.getOrderId());
				setTextIfNotEmpty(viewHolder.subNameTv, detail.getProductName());
				setTextIfNotEmpty(viewHolder.startDateTv, detail.getPrice());
				setTextIfNotEmpty(viewHolder.endDateTv, detail.getStatus());
				try {
					// The currency suffix is appended before the emptiness check, so the string is
					// never empty and both views are always set; a null field shows as the text
					// null followed by the suffix.
					setTextIfNotEmpty(viewHolder.totalMoneyTv, detail.getStartTime()+"元");
					setTextIfNotEmpty(viewHolder.everyMoneyTv, detail.getRemark()+"元");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				setTextIfNotEmpty(viewHolder.timeTv, detail.getEndTime());
				setTextIfNotEmpty(viewHolder.isPartTv, detail.getType());
				setTextIfNotEmpty(viewHolder.nextDateTv, detail.getCode());
			}
		}
		return convertView;
	}

}
