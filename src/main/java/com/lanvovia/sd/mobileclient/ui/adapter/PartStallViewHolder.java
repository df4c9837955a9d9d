/*
 * Caches the nine text views of a part-stall row, reused through the row's tag.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class PartStallViewHolder {
    TextView nameTv, subNameTv/*子套餐*/, startDateTv, endDateTv,totalMoneyTv,
    timeTv,everyMoneyTv,isPartTv,nextDateTv;
}
