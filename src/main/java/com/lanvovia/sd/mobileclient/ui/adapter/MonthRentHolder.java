/*
 * Holds the eight text views of one month rent row for reuse through the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

/**
 * 月租费model项持有者对象
 *
 */
class MonthRentHolder {
	TextView speName,payFee,subtractTime,startDate,endDate,
				operateDate,servePaint,resInstance;
}
