/*
 * Holds the six text views of one special fund row for reuse through the view tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

/**
 * 特殊资费资金段model项持有者空间
 *
 */
class SpecialFundHolder {
	TextView typeName,useSurplus,toAccountTime,toAccountMoney,effectiveDate,disabledDate;
}
