/*
 * Handles a tap on one charge-option row. It selects the row in ChargeLimitAdapter, redraws the
 * list, reprices a typed-in amount, and reports the pay amount and discount to the adapter's
 * listener.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvovia.sd.mobileclient.model.ChargeItem;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

class ItemClickListener implements View.OnClickListener {
	int position;
	InputItemHolder holder;
	final ChargeLimitAdapter owner;
	public ItemClickListener(ChargeLimitAdapter val, int index, InputItemHolder src) {
		owner = val;
		position = index;
		holder = src;
	}
	
	@Override
	public void onClick(View v) {
		if (position != owner.selected) {
			owner.selected = position;
			owner.notifyDataSetChanged();
			ChargeItem item = owner.getChargeItem(owner.selected);
			if (item != null) {
				// Rows of charge type 1 read their amount from the text field; other rows only
				// hide the keyboard.
				if (item.getChargeType() != 1) {
					owner.hideKeyboard(holder.value);
				} else {
					EditText val = (EditText) holder.value;
					String value = TextUtils.isEmpty(val.getText().toString()) ? "0" : val.getText().toString();
					int limit = Integer.valueOf(value);
					item.setFaceValue(limit);
					item.setDiscount(owner.getDiscount(limit));
					// An empty field counts as 0. For example, 100 at discount 9 pays 100 × 9 ×
					// 0.1 = 90.
					item.setPayAmount(ScreenUtils.formatDecimal(item.getFaceValue() * item.getDiscount() * 0.1));
				}
				if (owner.listener != null)
					owner.listener.onValueChanged(item.getPayAmount(), item.getDiscount());
			}
		}
	}
}
