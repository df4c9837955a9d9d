/*
 * Lists month rent records, one row per MonthRentItem with eight text fields. setItems keeps the
 * caller's list and redraws. getView inflates each row once and caches its views in a
 * MonthRentHolder on the tag. On each bind it writes every field, so a recycled row is left with
 * no text from an earlier item.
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
import com.lanvovia.sd.mobileclient.model.MonthRentItem;

import java.util.List;

public class MonthRentAdapter extends BaseAdapter{
	private List items;
	private Context context;

	public MonthRentAdapter(Context context) {
		super();
		
		this.context = context;
	}
	
	/**
	 * Null or empty text clears the view.
	 */
	private void setTextIfPresent(TextView v, String text) {
		v.setText(TextUtils.isEmpty(text) ? "" : text);
	}

	/**
	 * A null list is ignored and the earlier items stay shown; an empty list is accepted and
	 * empties the view.
	 */
	public void setItems(List items) {
		if (null != items) {
			this.items = items;
			this.notifyDataSetChanged();			
		}
	}

	public int getCount() {
		return null == items ? 0 : items.size();
	}

	public Object getItem(int position) {
		// With no list set this returns null instead of throwing; with a list set, an out-of-range
		// position still throws IndexOutOfBoundsException.
		return null == items ? null : (MonthRentItem) items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MonthRentHolder holder;
		
		if (null == convertView) {
			holder = new MonthRentHolder();
			
			// The parent is passed so the row gets layout params suited to the list, and
			// attachToRoot is false because the list adds the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.spe_month_rent_item, parent, false);
			holder.speName = (TextView) convertView.findViewById(R.id.spe_name_tv);
			holder.payFee = (TextView) convertView.findViewById(R.id.pay_fee_tv);
			holder.subtractTime = (TextView) convertView.findViewById(R.id.subtra_time_tv);
			holder.startDate = (TextView) convertView.findViewById(R.id.start_date_tv);
			holder.endDate = (TextView) convertView.findViewById(R.id.end_date_tv);
			holder.operateDate = (TextView) convertView.findViewById(R.id.oprate_date_tv);
			holder.servePaint = (TextView) convertView.findViewById(R.id.serve_paint_tv);
			holder.resInstance = (TextView) convertView.findViewById(R.id.res_instace_tv);
			convertView.setTag(holder);
		} else {
			holder = (MonthRentHolder) convertView.getTag();
		}
		
		// Binding is skipped when the list is missing or empty, or when the entry is null; in
		// those cases a recycled row keeps the text it had.
		if (null != items && !items.isEmpty()) {
			MonthRentItem item = (MonthRentItem) items.get(position);
			if (null != item) {
				this.setTextIfPresent(holder.speName, item.getSpeName());
				this.setTextIfPresent(holder.payFee, item.getPayFee());
				this.setTextIfPresent(holder.subtractTime, item.getSubtractTime());
				this.setTextIfPresent(holder.startDate, item.getStartDate());
				this.setTextIfPresent(holder.endDate, item.getEndDate());
				this.setTextIfPresent(holder.operateDate, item.getOperateDate());
				this.setTextIfPresent(holder.servePaint, item.getServePaint());
				this.setTextIfPresent(holder.resInstance, item.getResInstance());
			}
		}
		
		return convertView;
	}
	
	
}
