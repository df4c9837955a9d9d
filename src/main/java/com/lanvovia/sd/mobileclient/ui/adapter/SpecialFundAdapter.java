/*
 * Lists special deposit fund records, one row per SpecialDepositedInfo with six text fields.
 * setItems keeps the caller's list and triggers a redraw. getView builds each row view once and
 * stores its text views in a SpecialFundHolder on the tag. It rewrites all six fields on every
 * bind, so recycled rows show only the current record.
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
import com.lanvovia.sd.mobileclient.model.SpecialDepositedInfo;
import com.lanvovia.sd.mobileclient.utils.AppUtils;

import java.util.List;

public class SpecialFundAdapter extends BaseAdapter{
	private List items;
	private Context context;
	
	public SpecialFundAdapter(Context context) {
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
	 * A null argument is ignored and the earlier list stays in use; an empty list is accepted and
	 * shows no rows.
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
		// Returns null when no list is set or the list is empty; a position past the end of a
		// non-empty list throws.
		return AppUtils.isListEmpty(items) ? null : (SpecialDepositedInfo) items.get(position);
	}

	public long getItemId(int position) {
		// The id is 0 while no list is set; otherwise it is the position.
		return null == items ? 0 : position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SpecialFundHolder holder;
		if (null == convertView) {
			holder = new SpecialFundHolder();
			
			// attachToRoot is false because the list view adds the row itself; the parent still
			// supplies the layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.special_fund_item, parent, false);
			holder.typeName = (TextView) convertView.findViewById(R.id.type_name_tv);
			holder.useSurplus = (TextView) convertView.findViewById(R.id.use_surplus_tv);
			holder.toAccountTime = (TextView) convertView.findViewById(R.id.to_account_time_tv);
			holder.toAccountMoney = (TextView) convertView.findViewById(R.id.to_account_money_tv);
			holder.effectiveDate = (TextView) convertView.findViewById(R.id.eff_date_tv);
			holder.disabledDate = (TextView) convertView.findViewById(R.id.disabled_date_tv);
			convertView.setTag(holder);
		} else {
			holder = (SpecialFundHolder) convertView.getTag();
		}
		
		// A missing or empty list, or a null record, skips binding, and the row keeps whatever
		// text it last had.
		if (null != items && !items.isEmpty()) {
			SpecialDepositedInfo item = (SpecialDepositedInfo) items.get(position);
			if (null != item) {
				this.setTextIfPresent(holder.typeName, item.getTypeName());
				this.setTextIfPresent(holder.useSurplus, item.getUseSurplus());
				this.setTextIfPresent(holder.toAccountTime, item.getToAccountTime());
				this.setTextIfPresent(holder.toAccountMoney, item.getToAccountMoney());
				this.setTextIfPresent(holder.effectiveDate, item.getEffectiveDate());
				this.setTextIfPresent(holder.disabledDate, item.getDisabledDate());
			}
		}
		
		return convertView;
	}
	
	
}
