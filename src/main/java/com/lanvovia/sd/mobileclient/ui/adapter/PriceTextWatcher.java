/*
 * Reacts to edits of the amount field for one charge item. It caps the typed value at 5000 and
 * stores it on the item fetched from the owning adapter, together with its discount and a
 * recomputed total. It then passes the item's minus and present values to the adapter's listener,
 * if one is set.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.model.ChargeItem;
import com.lanvovia.sd.mobileclient.utils.ScreenUtils;

class PriceTextWatcher implements TextWatcher {

	final ChargeLimitAdapter outer;
	TextView view;
	int position;
	
	public PriceTextWatcher(ChargeLimitAdapter outer, TextView view, int position) {
		this.outer = outer;
		this.view = view;
		this.position = position;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Empty text counts as 0; any other text is parsed as a decimal integer.
		int value = Integer.valueOf(TextUtils.isEmpty(s.toString()) ? "0" : s.toString());
		// Typing 6000 rewrites the field to "5000" and stores 5000.
		if (value > 5000) {
			view.setText("5000");
			value = 5000;
		}
		ChargeItem item = outer.getChargeItem(position);
		if (item != null) {
			item.setInputAmount(value);
			item.setDiscount(outer.getDiscount(value));
			// The total is faceValue times present times 0.1, then rounded. For example, faceValue
			// 100 and present 9.5 give 95.0 before rounding.
			item.setTotal(ScreenUtils.round(item.getFaceValue() * item.getPresent() * 0.1));
			if (outer.listener != null) {
				outer.listener.onValueChanged(item.getMinus(), item.getPresent());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
