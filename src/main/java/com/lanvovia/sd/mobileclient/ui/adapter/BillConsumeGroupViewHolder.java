/*
 * Caches the type and money text views of one group row, kept as the row view's tag for reuse.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class BillConsumeGroupViewHolder {
	final BillConsumeExpandableAdapter owner;

    BillConsumeGroupViewHolder(BillConsumeExpandableAdapter billConsumeExpandableAdapter) {
        this.owner = billConsumeExpandableAdapter;
    }

	TextView typeTv;
	TextView moneyTv;
}
