/*
 * Caches the time, money and name views of one recharge-record row.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class RechargeRecordViewHolder {
	TextView timeText;
	TextView moneyText;
	TextView nameText;
}
