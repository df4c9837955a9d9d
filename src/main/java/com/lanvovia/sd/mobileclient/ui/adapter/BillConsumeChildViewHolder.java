/*
 * Holds the two text views of one child row, so a recycled row is rebound without looking its
 * views up again.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class BillConsumeChildViewHolder {
    TextView typeTv;
    TextView moneyTv;
    final BillConsumeExpandableAdapter owner;

    BillConsumeChildViewHolder(BillConsumeExpandableAdapter billConsumeExpandableAdapter) {
        this.owner = billConsumeExpandableAdapter;
    }
}
