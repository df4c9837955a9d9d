/*
 * Receives the real banner index each time the pager selects a page.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

public abstract interface BannerSelectionListener {
	public abstract void onItemSelected(int position);
}
