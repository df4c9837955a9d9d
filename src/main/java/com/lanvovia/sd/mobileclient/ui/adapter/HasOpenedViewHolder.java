/*
 * Holds one opened-service row's content, effect-time and cancel views, cached in the row's tag
 * between getView calls.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class HasOpenedViewHolder {
	final HasOpenedBusinessAdapter adapter;

	HasOpenedViewHolder(HasOpenedBusinessAdapter hasOpenedBusinessAdapter) {
        this.adapter = hasOpenedBusinessAdapter;
    }

	TextView contentTv;
	TextView effectTimeTv, cancelBtn;
}
